/*
 * Wires ClientsListAdapter's two @Inject fields into Dagger's object graph. attach must run first:
 * it asks the linker for the ClientsDatasource and Bus bindings by their type keys.
 * getDependencies then reports both as member-injection dependencies, and injectMembers copies a
 * value from each binding into the adapter's package-visible fields.
 */
package es.braratra.bebeyond.ui.adapters;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.data.repository.ClientsDatasource;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding} implementation which acts like a {@link javax.inject.Provider} for member
 * injection of {@link ClientsListAdapter} instances.
 */
public final class ClientsListAdapter$$InjectAdapter extends Binding<ClientsListAdapter> implements MembersInjector<ClientsListAdapter> {

    private Binding<ClientsDatasource> clientsDatasource;

    private Binding<Bus> bus;

    public ClientsListAdapter$$InjectAdapter() {
        // The arguments are no provide key, the members key for the adapter, not a singleton, and
        // the adapter class as the requester, so this binding only fills fields and never
        // constructs the adapter.
        super(null, "members/es.braratra.bebeyond.ui.adapters.ClientsListAdapter", false, ClientsListAdapter.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        clientsDatasource = (Binding<ClientsDatasource>) linker.requestBinding("es.braratra.bebeyond.data.repository.ClientsDatasource", ClientsListAdapter.class, getClass().getClassLoader());
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ClientsListAdapter.class, getClass().getClassLoader());

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(clientsDatasource);
        injectMembersBindings.add(bus);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void injectMembers(ClientsListAdapter object) {
        object.clientsDatasource = clientsDatasource.get();
        object.bus = bus.get();

    }

}

/*
 * Fills DealExpandableAdapter's injected fields through Dagger's linker. attach looks up the Bus
 * and ClientsDatasource bindings by key, getDependencies reports both as members-injection
 * dependencies, and injectMembers copies their current values into the adapter. attach has to run
 * before injectMembers, since both binding fields stay null until it does.
 */
package es.braratra.bebeyond.ui.adapters;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.data.repository.ClientsDatasource;

import java.util.Set;

public final class DealExpandableAdapter$$InjectAdapter
		extends Binding<DealExpandableAdapter> implements MembersInjector<DealExpandableAdapter> {

    private Binding<Bus> bus;
    private Binding<ClientsDatasource> clientsDatasource;

	public DealExpandableAdapter$$InjectAdapter() {
		// Only a members key is registered, with no provide key and no singleton flag, so this
		// binding fills in an existing adapter rather than creating one.
		super(null, "members/es.braratra.bebeyond.ui.adapters.DealExpandableAdapter", false,
                DealExpandableAdapter.class);
	}

	@Override
	public void attach(Linker linker) {
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", DealExpandableAdapter.class,
                getClass().getClassLoader());

        clientsDatasource = (Binding<ClientsDatasource>) linker.requestBinding("es.braratra.bebeyond.data.repository.ClientsDatasource",
                DealExpandableAdapter.class, getClass().getClassLoader());
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(bus);
        injectMembersBindings.add(clientsDatasource);
	}

	@Override
	public void injectMembers(DealExpandableAdapter object) {
        object.bus = bus.get();
        object.clientsDatasource = clientsDatasource.get();
	}
}

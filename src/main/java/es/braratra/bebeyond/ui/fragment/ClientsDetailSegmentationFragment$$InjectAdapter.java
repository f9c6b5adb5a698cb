/*
 * Creates and fills ClientsDetailSegmentationFragment for the Dagger 1 object graph. attach looks
 * up the two bindings it needs, and getDependencies reports both as members-injection
 * dependencies. injectMembers sets clientsDatasource and then passes the same object to
 * BaseFragment's members binding. get is a plain construction followed by injectMembers.
 */
package es.braratra.bebeyond.ui.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.data.repository.ClientsDatasource;

import java.util.Set;

import javax.inject.Provider;

public final class ClientsDetailSegmentationFragment$$InjectAdapter extends Binding<ClientsDetailSegmentationFragment> implements Provider<ClientsDetailSegmentationFragment>, MembersInjector<ClientsDetailSegmentationFragment> {
  private Binding<ClientsDatasource> clientsDatasource;
    private Binding<BaseFragment> supertype;

  public ClientsDetailSegmentationFragment$$InjectAdapter() {
    // The first key is the provide key and the "members/" key is the members-injection key; false
    // marks the binding as not singleton, so get builds a new fragment on every call.
    super("es.braratra.bebeyond.ui.fragment.ClientsDetailSegmentationFragment", "members/es.braratra.bebeyond.ui.fragment.ClientsDetailSegmentationFragment", false, ClientsDetailSegmentationFragment.class);
  }
  @Override
  public void attach(Linker linker) {
    clientsDatasource = (Binding<ClientsDatasource>) linker.requestBinding("es.braratra.bebeyond.data.repository.ClientsDatasource", ClientsDetailSegmentationFragment.class, getClass().getClassLoader());
      // Requested under the supertype's members key, so BaseFragment's own injected fields are
      // filled by its adapter and not here.
      supertype = (Binding<BaseFragment>) linker.requestBinding("members/es.braratra.bebeyond.ui.fragment.BaseFragment", ClientsDetailSegmentationFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(clientsDatasource);
      injectMembersBindings.add(supertype);

  }

  @Override
  public ClientsDetailSegmentationFragment get() {
    ClientsDetailSegmentationFragment result = new ClientsDetailSegmentationFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ClientsDetailSegmentationFragment object) {
    // Both bindings stay null until attach has run, so the linker must attach this adapter before
    // any get or injectMembers call.
    object.clientsDatasource = clientsDatasource.get();
      supertype.injectMembers(object);

  }

}

/*
 * Dagger 1 binding that creates ClientsDetailDataFragment instances and fills their injected
 * fields. attach looks up two bindings through the Linker by key: DelegationsDatasource, and the
 * members-only binding of MyBaseFragment. get builds the fragment with the no-argument constructor
 * and hands it to injectMembers. injectMembers sets delegationsDatasource and then lets the
 * supertype binding inject the fields declared in MyBaseFragment.
 */
package es.braratra.bebeyond.ui.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.data.repository.DelegationsDatasource;
import es.braratra.bebeyond.ui.base.MyBaseFragment;

import java.util.Set;

import javax.inject.Provider;

public final class ClientsDetailDataFragment$$InjectAdapter extends Binding<ClientsDetailDataFragment> implements Provider<ClientsDetailDataFragment>, MembersInjector<ClientsDetailDataFragment> {
  private Binding<DelegationsDatasource> delegationsDatasource;
  private Binding<MyBaseFragment> supertype;

  public ClientsDetailDataFragment$$InjectAdapter() {
    // The first key serves get and the "members/" key serves injectMembers; NOT_SINGLETON means
    // each get call returns a new fragment.
    super("es.braratra.bebeyond.ui.fragment.ClientsDetailDataFragment", "members/es.braratra.bebeyond.ui.fragment.ClientsDetailDataFragment", NOT_SINGLETON, ClientsDetailDataFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    delegationsDatasource = (Binding<DelegationsDatasource>) linker.requestBinding("es.braratra.bebeyond.data.repository.DelegationsDatasource", ClientsDetailDataFragment.class, getClass().getClassLoader());
    supertype = (Binding<MyBaseFragment>) linker.requestBinding("members/es.braratra.bebeyond.ui.base.MyBaseFragment", ClientsDetailDataFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are listed only as members-injection dependencies because the constructor
    // takes no arguments.
    injectMembersBindings.add(delegationsDatasource);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ClientsDetailDataFragment get() {
    ClientsDetailDataFragment result = new ClientsDetailDataFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ClientsDetailDataFragment object) {
    object.delegationsDatasource = delegationsDatasource.get();
    supertype.injectMembers(object);
  }

}

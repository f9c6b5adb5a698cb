/*
 * Dagger binding that creates CreateClientsContainerFragment and fills its @Inject fields. attach
 * resolves bindings for ClientsDatasource and for BaseFragment's members, getDependencies reports
 * both as member-injection needs, and injectMembers sets clientsDatasource and then hands the
 * object to the supertype binding.
 */
package es.braratra.bebeyond.ui.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.data.repository.ClientsDatasource;

import java.util.Set;

import javax.inject.Provider;

public final class CreateClientsContainerFragment$$InjectAdapter extends Binding<CreateClientsContainerFragment> implements Provider<CreateClientsContainerFragment>, MembersInjector<CreateClientsContainerFragment> {
  private Binding<ClientsDatasource> clientsDatasource;
  private Binding<BaseFragment> supertype;

  public CreateClientsContainerFragment$$InjectAdapter() {
    // The two keys name the provided type and its members-injection form; false marks the binding
    // as not a singleton, so each get() builds a new fragment.
    super("es.braratra.bebeyond.ui.fragment.CreateClientsContainerFragment", "members/es.braratra.bebeyond.ui.fragment.CreateClientsContainerFragment", false, es.braratra.bebeyond.ui.fragment.CreateClientsContainerFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    clientsDatasource = (Binding<ClientsDatasource>) linker.requestBinding("es.braratra.bebeyond.data.repository.ClientsDatasource", es.braratra.bebeyond.ui.fragment.CreateClientsContainerFragment.class, getClass().getClassLoader());
    // BaseFragment is requested by its members key, so only its inherited field injection is used,
    // never its construction.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/es.braratra.bebeyond.ui.fragment.BaseFragment", es.braratra.bebeyond.ui.fragment.CreateClientsContainerFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(clientsDatasource);
    injectMembersBindings.add(supertype);
  }

  @Override
  public es.braratra.bebeyond.ui.fragment.CreateClientsContainerFragment get() {
    // Built with the public no-arg constructor, which is why the fragment must keep one.
    es.braratra.bebeyond.ui.fragment.CreateClientsContainerFragment result = new es.braratra.bebeyond.ui.fragment.CreateClientsContainerFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(es.braratra.bebeyond.ui.fragment.CreateClientsContainerFragment object) {
    object.clientsDatasource = clientsDatasource.get();
    // The fragment's own field is set first, then the inherited @Inject fields through the
    // supertype binding.
    supertype.injectMembers(object);
  }

}

/*
 * Dagger binding for DashboardFragment. attach looks up bindings for EventsDatasource, SessionUser
 * and BaseFragment's members, and getDependencies lists all three as member-injection
 * dependencies. get builds the fragment with its no-arg constructor, and injectMembers fills
 * eventsDatasource and sessionUser before passing the object to the supertype binding, so
 * inherited @Inject fields are set too.
 */
package es.braratra.bebeyond.ui.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.data.repository.EventsDatasource;
import es.braratra.utils.SessionUser;

import java.util.Set;

import javax.inject.Provider;

public final class DashboardFragment$$InjectAdapter extends Binding<DashboardFragment> implements Provider<DashboardFragment>, MembersInjector<DashboardFragment> {
  private Binding<EventsDatasource> eventsDatasource;
  private Binding<SessionUser> sessionUser;
  private Binding<BaseFragment> supertype;

  public DashboardFragment$$InjectAdapter() {
    // The provide key and members key identify the same class; false means not a singleton, so
    // each get() returns a new fragment.
    super("es.braratra.bebeyond.ui.fragment.DashboardFragment", "members/es.braratra.bebeyond.ui.fragment.DashboardFragment", false, es.braratra.bebeyond.ui.fragment.DashboardFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    eventsDatasource = (Binding<EventsDatasource>) linker.requestBinding("es.braratra.bebeyond.data.repository.EventsDatasource", es.braratra.bebeyond.ui.fragment.DashboardFragment.class, getClass().getClassLoader());
    sessionUser = (Binding<SessionUser>) linker.requestBinding("es.braratra.utils.SessionUser", es.braratra.bebeyond.ui.fragment.DashboardFragment.class, getClass().getClassLoader());
    // Requested by the members key so that only field injection of the inherited BaseFragment
    // members is taken from it.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/es.braratra.bebeyond.ui.fragment.BaseFragment", es.braratra.bebeyond.ui.fragment.DashboardFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Everything goes into injectMembersBindings and nothing into getBindings, because building
    // the fragment itself needs no dependencies.
    injectMembersBindings.add(eventsDatasource);
    injectMembersBindings.add(sessionUser);
    injectMembersBindings.add(supertype);
  }

  @Override
  public es.braratra.bebeyond.ui.fragment.DashboardFragment get() {
    es.braratra.bebeyond.ui.fragment.DashboardFragment result = new es.braratra.bebeyond.ui.fragment.DashboardFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(es.braratra.bebeyond.ui.fragment.DashboardFragment object) {
    object.eventsDatasource = eventsDatasource.get();
    object.sessionUser = sessionUser.get();
    // The subclass fields are set first, then the inherited ones; attach must have run first, or
    // these bindings are still null.
    supertype.injectMembers(object);
  }

}

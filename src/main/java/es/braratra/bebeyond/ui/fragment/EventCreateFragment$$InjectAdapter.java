/*
 * Dagger binding that creates EventCreateFragment and fills its two injected fields. attach must
 * run before get or injectMembers, since it resolves the bindings they read. The members/ key for
 * DataFragment makes the superclass fields injected too, after this class's own.
 */
package es.braratra.bebeyond.ui.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.data.repository.EventsDatasource;
import es.braratra.utils.SessionUser;

import java.util.Set;

import javax.inject.Provider;

public final class EventCreateFragment$$InjectAdapter extends Binding<EventCreateFragment> implements Provider<EventCreateFragment>, MembersInjector<EventCreateFragment> {
  private Binding<EventsDatasource> eventsDatasource;
  private Binding<SessionUser> sessionUser;
  private Binding<DataFragment> supertype;

  public EventCreateFragment$$InjectAdapter() {
    // The third argument marks the binding as not a singleton, so each get() builds a new
    // fragment.
    super("es.braratra.bebeyond.ui.fragment.EventCreateFragment", "members/es.braratra.bebeyond.ui.fragment.EventCreateFragment", false, EventCreateFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    eventsDatasource = (Binding<EventsDatasource>) linker.requestBinding("es.braratra.bebeyond.data.repository.EventsDatasource", EventCreateFragment.class, getClass().getClassLoader());
    sessionUser = (Binding<SessionUser>) linker.requestBinding("es.braratra.utils.SessionUser", EventCreateFragment.class, getClass().getClassLoader());
    supertype = (Binding<DataFragment>) linker.requestBinding("members/es.braratra.bebeyond.ui.fragment.DataFragment", EventCreateFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three bindings go into injectMembersBindings, since none is a constructor parameter.
    injectMembersBindings.add(eventsDatasource);
    injectMembersBindings.add(sessionUser);
    injectMembersBindings.add(supertype);
  }

  @Override
  public EventCreateFragment get() {
    // Uses the no-argument constructor, so the fragment carries no arguments and therefore no
    // preset date.
    EventCreateFragment result = new EventCreateFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EventCreateFragment object) {
    object.eventsDatasource = eventsDatasource.get();
    object.sessionUser = sessionUser.get();
    supertype.injectMembers(object);
  }
}

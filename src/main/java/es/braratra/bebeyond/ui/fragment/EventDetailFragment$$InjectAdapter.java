/*
 * Lets the injector create EventDetailFragment and fill its @Inject field. attach must run first:
 * it looks up the EventsDatasource binding and the members binding of DataFragment, and
 * getDependencies reports both as member-injection needs. get builds the fragment through the
 * empty constructor and then calls injectMembers, which sets eventsDatasource before letting the
 * DataFragment binding inject the inherited fields.
 */
package es.braratra.bebeyond.ui.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.data.repository.EventsDatasource;

import java.util.Set;

import javax.inject.Provider;

public final class EventDetailFragment$$InjectAdapter extends Binding<EventDetailFragment> implements Provider<EventDetailFragment>, MembersInjector<EventDetailFragment> {
  private Binding<EventsDatasource> eventsDatasource;
  private Binding<DataFragment> supertype;

  public EventDetailFragment$$InjectAdapter() {
    // The two keys name the provided type and its members-only form, and false means it is not a
    // singleton, so get returns a new fragment on each call.
    super("es.braratra.bebeyond.ui.fragment.EventDetailFragment", "members/es.braratra.bebeyond.ui.fragment.EventDetailFragment", false, EventDetailFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    eventsDatasource = (Binding<EventsDatasource>) linker.requestBinding("es.braratra.bebeyond.data.repository.EventsDatasource", EventDetailFragment.class, getClass().getClassLoader());
    supertype = (Binding<DataFragment>) linker.requestBinding("members/es.braratra.bebeyond.ui.fragment.DataFragment", EventDetailFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventsDatasource);
    injectMembersBindings.add(supertype);
  }

  @Override
  public EventDetailFragment get() {
    EventDetailFragment result = new EventDetailFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EventDetailFragment object) {
    object.eventsDatasource = eventsDatasource.get();
    supertype.injectMembers(object);
  }

}

/*
 * Creates EventEditFragment and fills its injected fields for Dagger. attach looks up the data
 * source, the session user and DataFragment's member injector by key through the Linker, and
 * getDependencies reports them. injectMembers sets the two fields and then hands the object to the
 * parent's injector. attach must run before get or injectMembers, because the bindings are null
 * until then.
 */
package es.braratra.bebeyond.ui.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.data.repository.EventsDatasource;
import es.braratra.utils.SessionUser;

import java.util.Set;

import javax.inject.Provider;

public final class EventEditFragment$$InjectAdapter extends Binding<EventEditFragment>
		implements Provider<EventEditFragment>, MembersInjector<EventEditFragment> {
	private Binding<EventsDatasource> eventsDatasource;
	private Binding<SessionUser> sessionUser;
	private Binding<DataFragment> supertype;

	/**
	 * The false flag marks the binding as not a singleton, so each get builds a new fragment.
	 */
	public EventEditFragment$$InjectAdapter() {
		super("es.braratra.bebeyond.ui.fragment.EventEditFragment",
				"members/es.braratra.bebeyond.ui.fragment.EventEditFragment",
				false, EventEditFragment.class);
	}

	@Override
	public void attach(Linker linker) {
		eventsDatasource =
				(Binding<EventsDatasource>) linker
						.requestBinding("es.braratra.bebeyond.data.repository.EventsDatasource",
								EventEditFragment.class, getClass().getClassLoader());
		sessionUser =
				(Binding<SessionUser>) linker
						.requestBinding("es.braratra.utils.SessionUser", EventEditFragment.class,
								getClass().getClassLoader());
		// Member injection for the superclass, so the fields DataFragment declares are filled too.
		supertype =
				(Binding<DataFragment>) linker.requestBinding(
						"members/es.braratra.bebeyond.ui.fragment.DataFragment",
						EventEditFragment.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(eventsDatasource);
		injectMembersBindings.add(sessionUser);
		injectMembersBindings.add(supertype);
	}

	@Override
	public EventEditFragment get() {
		EventEditFragment result = new EventEditFragment();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(EventEditFragment object) {
		object.eventsDatasource = eventsDatasource.get();
		object.sessionUser = sessionUser.get();
		// The subclass's own fields are set first, then the parent's fields through the superclass
		// binding.
		supertype.injectMembers(object);
	}

}

/*
 * Lets Dagger create a NavigationDrawerFragment and fill its session user, preferences and event
 * bus fields. attach must run first: it looks up the three bindings by type name, and
 * injectMembers then reads a value from each one. get builds the fragment with its no-argument
 * constructor and then injects it.
 */
package es.braratra.bebeyond.ui.base;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.utils.PreferencesUtils;
import es.braratra.utils.SessionUser;

import java.util.Set;

import javax.inject.Provider;

public final class NavigationDrawerFragment$$InjectAdapter extends Binding<NavigationDrawerFragment>
		implements Provider<NavigationDrawerFragment>, MembersInjector<NavigationDrawerFragment> {
	/**
	 * Null until attach runs, so injectMembers called before linking would fail.
	 */
	private Binding<SessionUser> sessionUser;
	private Binding<PreferencesUtils> preferencesUtils;
	private Binding<Bus> bus;

	public NavigationDrawerFragment$$InjectAdapter() {
		super("es.braratra.bebeyond.ui.base.NavigationDrawerFragment", "members/es.braratra.bebeyond.ui.base.NavigationDrawerFragment",
				false, NavigationDrawerFragment.class);
	}

	/**
	 * Used internally by Dagger to link the bindings of the injected fields.
	 */
	@SuppressWarnings("unchecked")
	@Override public void attach(Linker linker) {
		sessionUser = (Binding<SessionUser>) linker.requestBinding("es.braratra.utils.SessionUser", NavigationDrawerFragment.class, getClass().getClassLoader());
		preferencesUtils = (Binding<PreferencesUtils>) linker.requestBinding("es.braratra.utils.PreferencesUtils", NavigationDrawerFragment.class, getClass().getClassLoader());
		bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", NavigationDrawerFragment.class, getClass().getClassLoader());
	}

	/**
	 * Used internally by Dagger to inject fields.
	 */
	@Override public void injectMembers(NavigationDrawerFragment object) {
		object.sessionUser = sessionUser.get();
		object.preferencesUtils = preferencesUtils.get();
		object.bus = bus.get();
	}

	/**
	 * Used internally by Dagger to collect the bindings the injected fields depend on.
	 */
	@Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// The three bindings go only into the members set, because construction itself needs no
		// injected arguments.
		injectMembersBindings.add(sessionUser);
		injectMembersBindings.add(preferencesUtils);
		injectMembersBindings.add(bus);
	}

	@Override public NavigationDrawerFragment get() {
		NavigationDrawerFragment result = new NavigationDrawerFragment();
		injectMembers(result);
		return result;
	}
}

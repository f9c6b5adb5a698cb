/*
 * Dagger binding that builds and injects UserProfileFragment. attach asks the linker for the
 * SessionUser binding and for the members binding of BaseFragment, and getDependencies reports
 * both as member-injection dependencies. injectMembers sets the sessionUser field, then runs the
 * superclass injection. get creates a new fragment and injects it, so attach must run before get
 * or injectMembers.
 */
package es.braratra.bebeyond.ui.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.utils.SessionUser;

import java.util.Set;

import javax.inject.Provider;

public final class UserProfileFragment$$InjectAdapter extends Binding<UserProfileFragment> implements
		Provider<UserProfileFragment>, MembersInjector<UserProfileFragment> {
	private Binding<SessionUser> sessionUser;
	private Binding<BaseFragment> supertype;

	public UserProfileFragment$$InjectAdapter() {
		// The two keys name the provided type and its members-injection entry; false marks the
		// binding as not a singleton.
		super("es.braratra.bebeyond.ui.fragment.UserProfileFragment",
				"members/es.braratra.bebeyond.ui.fragment.UserProfileFragment",
				false, UserProfileFragment.class);
	}

	@Override
	public void attach(Linker linker) {
		this.sessionUser = (Binding<SessionUser>) linker.requestBinding(
				"es.braratra.utils.SessionUser", UserProfileFragment.class,
				getClass().getClassLoader());
		supertype = (Binding<BaseFragment>) linker.requestBinding(
				"members/es.braratra.bebeyond.ui.fragment.BaseFragment",
				UserProfileFragment.class, getClass().getClassLoader(), false,
				true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings,
			Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(sessionUser);
		injectMembersBindings.add(supertype);
	}

	@Override
	public UserProfileFragment get() {
		UserProfileFragment result = new UserProfileFragment();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(UserProfileFragment object) {
		object.sessionUser = sessionUser.get();
		supertype.injectMembers(object);
	}

}

/*
 * Provides and injects TaskDetailContainerFragment for the dependency graph. attach looks up
 * bindings for TasksDatasource and for DataFragment's members, and getDependencies reports both as
 * member dependencies. injectMembers sets tasksDatasource first, then hands the object to the
 * superclass binding. attach must run before get or injectMembers, since both bindings stay null
 * until then.
 */
package es.braratra.bebeyond.ui.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.data.repository.TasksDatasource;

import java.util.Set;

import javax.inject.Provider;

public final class TaskDetailContainerFragment$$InjectAdapter extends Binding<TaskDetailContainerFragment>
		implements Provider<TaskDetailContainerFragment>, MembersInjector<TaskDetailContainerFragment> {
	private Binding<TasksDatasource> tasksDatasource;
	private Binding<DataFragment> supertype;

	public TaskDetailContainerFragment$$InjectAdapter() {
		// The first key names the provided type and the second its members binding; false marks
		// the binding as not a singleton.
		super("es.braratra.bebeyond.ui.fragment.TaskDetailContainerFragment", "members/es.braratra.bebeyond.ui.fragment.TaskDetailContainerFragment", false,
				TaskDetailContainerFragment.class);
	}

	@Override
	public void attach(Linker linker) {
		tasksDatasource = (Binding<TasksDatasource>) linker.requestBinding("es.braratra.bebeyond.data.repository.TasksDatasource", TaskDetailContainerFragment.class,
				getClass().getClassLoader());
		// Asked for with mustHaveInjections false, so DataFragment need not declare injected
		// members of its own.
		supertype = (Binding<DataFragment>) linker.requestBinding("members/es.braratra.bebeyond.ui.fragment.DataFragment", TaskDetailContainerFragment.class,
				getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(tasksDatasource);
		injectMembersBindings.add(supertype);
	}

	@Override
	public TaskDetailContainerFragment get() {
		// get builds the fragment through its no-argument constructor and then runs the same
		// member injection.
		TaskDetailContainerFragment result = new TaskDetailContainerFragment();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(TaskDetailContainerFragment object) {
		object.tasksDatasource = tasksDatasource.get();
		supertype.injectMembers(object);
	}
}

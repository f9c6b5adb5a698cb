/*
 * Injects a TasksDatasource and a TaskListFragment into an existing TasksListAdapter for Dagger.
 * attach asks the linker for a binding for each of the two types by class name. getDependencies
 * reports both as member-injection dependencies. injectMembers copies each binding's current value
 * into the adapter's fields. attach must run before injectMembers, because both binding fields
 * start null.
 */
package es.braratra.bebeyond.ui.adapters;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.data.repository.TasksDatasource;
import es.braratra.bebeyond.ui.fragment.TaskListFragment;

import java.util.Set;

/**
 * A {@code Binding<TasksListAdapter>} implementation which satisfies
 * Dagger's infrastructure requirements by injecting members.
 *
 * <p>This class is not intended for direct use by applications.
 */
public final class TasksListAdapter$$InjectAdapter extends Binding<TasksListAdapter> implements MembersInjector<TasksListAdapter> {
  private Binding<TasksDatasource> tasksDatasource;
  private Binding<TaskListFragment> taskListFragment;

  public TasksListAdapter$$InjectAdapter() {
    // Only a members key is given, with no provide key, so this binding fills the fields of an
    // adapter that already exists rather than creating one; false marks it as not a singleton.
    super(null, "members/es.braratra.bebeyond.ui.adapters.TasksListAdapter", false, TasksListAdapter.class);
  }

  @Override public void attach(Linker linker) {
    tasksDatasource = (Binding<TasksDatasource>) linker.requestBinding("es.braratra.bebeyond.data.repository.TasksDatasource", TasksListAdapter.class, getClass().getClassLoader());
    taskListFragment = (Binding<TaskListFragment>) linker.requestBinding("es.braratra.bebeyond.ui.fragment.TaskListFragment", TasksListAdapter.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(tasksDatasource);
    injectMembersBindings.add(taskListFragment);
  }

  @Override public void injectMembers(TasksListAdapter object) {
    object.tasksDatasource = tasksDatasource.get();
    object.taskListFragment = taskListFragment.get();
  }

}

/*
 * Injects a TaskDetailFragment into an existing TasksValoracionDetailListAdapter for Dagger.
 * attach asks the linker for the fragment's binding by class name. getDependencies lists that
 * binding as the only member-injection dependency. injectMembers copies its current value into the
 * adapter's field. attach must run before injectMembers, because taskDetailFragment starts null.
 */
package es.braratra.bebeyond.ui.adapters;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.ui.fragment.TaskDetailFragment;

import java.util.Set;

/**
 * A {@code Binding<TasksValoracionDetailListAdapter>} implementation which satisfies
 * Dagger's infrastructure requirements by injecting members.
 *
 * <p>This class is not intended for direct use by applications.
 */
public final class TasksValoracionDetailListAdapter$$InjectAdapter extends Binding<TasksValoracionDetailListAdapter> implements MembersInjector<TasksValoracionDetailListAdapter> {
  private Binding<TaskDetailFragment> taskDetailFragment;

  public TasksValoracionDetailListAdapter$$InjectAdapter() {
    // Only a members key is given, so this binding fills the field of an adapter that already
    // exists instead of creating one; false marks it as not a singleton.
    super(null, "members/es.braratra.bebeyond.ui.adapters.TasksValoracionDetailListAdapter", false, TasksValoracionDetailListAdapter.class);
  }

  @Override public void attach(Linker linker) {
    taskDetailFragment = (Binding<TaskDetailFragment>) linker.requestBinding("es.braratra.bebeyond.ui.fragment.TaskDetailFragment", TasksValoracionDetailListAdapter.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(taskDetailFragment);
  }

  @Override public void injectMembers(TasksValoracionDetailListAdapter object) {
    object.taskDetailFragment = taskDetailFragment.get();
  }

}

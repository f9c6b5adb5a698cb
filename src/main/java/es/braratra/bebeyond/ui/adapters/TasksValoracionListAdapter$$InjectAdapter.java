/*
 * Supplies TasksValoracionListAdapter with its three injected members for Dagger's object graph.
 * attach asks the linker for the bindings of TasksDatasource and the two task fragments.
 * getDependencies reports them as member-injection dependencies. injectMembers copies each
 * binding's current instance into the adapter's package-private fields, so attach must run before
 * either of the other two methods.
 */
package es.braratra.bebeyond.ui.adapters;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.data.repository.TasksDatasource;
import es.braratra.bebeyond.ui.fragment.TaskCreateFragment;
import es.braratra.bebeyond.ui.fragment.TaskModifyFragment;

import java.util.Set;

public final class TasksValoracionListAdapter$$InjectAdapter extends Binding<TasksValoracionListAdapter> implements MembersInjector<TasksValoracionListAdapter> {

  private Binding<TasksDatasource> tasksDatasource;
  private Binding<TaskCreateFragment> taskCreateFragment;
  private Binding<TaskModifyFragment> taskModifyFragment;

  public TasksValoracionListAdapter$$InjectAdapter() {
    // The null provider key and the members/ key mark this as a binding that fills an existing
    // adapter rather than one that creates it; false means it is not a singleton.
    super(null, "members/es.braratra.bebeyond.ui.adapters.TasksValoracionListAdapter", false, TasksValoracionListAdapter.class);
  }

  @Override public void attach(Linker linker) {
    tasksDatasource = (Binding<TasksDatasource>) linker.requestBinding("es.braratra.bebeyond.data.repository.TasksDatasource", TasksValoracionListAdapter.class, getClass().getClassLoader());
    taskCreateFragment = (Binding<TaskCreateFragment>) linker.requestBinding("es.braratra.bebeyond.ui.fragment.TaskCreateFragment", TasksValoracionListAdapter.class, getClass().getClassLoader());
    taskModifyFragment = (Binding<TaskModifyFragment>) linker.requestBinding("es.braratra.bebeyond.ui.fragment.TaskModifyFragment", TasksValoracionListAdapter.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(tasksDatasource);
    injectMembersBindings.add(taskCreateFragment);
    injectMembersBindings.add(taskModifyFragment);
  }

  @Override public void injectMembers(TasksValoracionListAdapter object) {
    // Each field gets whatever instance its binding yields at call time; the adapter's constructor
    // may later replace one of the fragments.
    object.tasksDatasource = tasksDatasource.get();
    object.taskCreateFragment = taskCreateFragment.get();
    object.taskModifyFragment = taskModifyFragment.get();
  }

}

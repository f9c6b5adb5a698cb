/*
 * Supplies TaskCreateFragment's @Inject fields from the Dagger object graph. attach looks up the
 * bindings for TasksDatasource, SessionUser and the members of DataFragment. injectMembers copies
 * the first two into a fragment and then lets the DataFragment binding fill that class's own
 * fields. get builds a fragment with the no-argument constructor and injects it the same way.
 */
package es.braratra.bebeyond.ui.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.data.repository.TasksDatasource;
import es.braratra.utils.SessionUser;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class representing injections for {@link es.braratra.bebeyond.ui.fragment.TaskCreateFragment}
 */
public final class TaskCreateFragment$$InjectAdapter extends Binding<TaskCreateFragment>
    implements Provider<TaskCreateFragment>, MembersInjector<TaskCreateFragment> {

  private Binding<TasksDatasource> tasksDatasource;

  private Binding<SessionUser> sessionUser;

  /**
   * Binding that injects the fields declared in DataFragment.
   */
  private Binding<DataFragment> supertype;

  public TaskCreateFragment$$InjectAdapter() {
    // Keys are the class name for providing and the "members/" form for member injection; false
    // means no singleton is kept.
    super("es.braratra.bebeyond.ui.fragment.TaskCreateFragment", "members/es.braratra.bebeyond.ui.fragment.TaskCreateFragment", false, TaskCreateFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {

    // Bindings are looked up by fully qualified type name, with TaskCreateFragment named as the
    // class that requires them.
    tasksDatasource = (Binding<TasksDatasource>) linker.requestBinding("es.braratra.bebeyond.data.repository.TasksDatasource", TaskCreateFragment.class, getClass().getClassLoader());
    sessionUser = (Binding<SessionUser>) linker.requestBinding("es.braratra.utils.SessionUser", TaskCreateFragment.class, getClass().getClassLoader());
    supertype = (Binding<DataFragment>) linker.requestBinding("members/es.braratra.bebeyond.ui.fragment.DataFragment", TaskCreateFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies for getBindings, and injectMembersBindings
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {

    // All three are registered as member-injection dependencies, so they must be linked before
    // injectMembers runs.
    injectMembersBindings.add(tasksDatasource);
    injectMembersBindings.add(sessionUser);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for {@link Provider#get()}.
   */
  @Override public TaskCreateFragment get() {

    TaskCreateFragment result = new TaskCreateFragment();

    injectMembers(result);

    return result;
  }

  /**
   * Injects any {@link javax.inject.Inject} annotated fields in the given instance.
   */
  @Override public void injectMembers(TaskCreateFragment object) {

    // The fragment's own fields are filled first, then the DataFragment fields.
    object.tasksDatasource = tasksDatasource.get();
    object.sessionUser = sessionUser.get();

    supertype.injectMembers(object);
  }

}

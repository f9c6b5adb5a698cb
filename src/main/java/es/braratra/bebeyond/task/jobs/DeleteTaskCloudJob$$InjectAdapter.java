package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.TaskService;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger adapter for DeleteTaskCloudJob.
 *
 */
public final class DeleteTaskCloudJob$$InjectAdapter extends Binding<DeleteTaskCloudJob> implements Provider<DeleteTaskCloudJob>, MembersInjector<DeleteTaskCloudJob> {
  /**
   * Assigned in attach; until then get and injectMembers would dereference null.
   */
  private Binding<TaskService> taskService;
  private Binding<BbWsJob> supertype;

  public DeleteTaskCloudJob$$InjectAdapter() {
    // The keys must equal the class's fully qualified name. The false argument makes the binding
    // non-singleton, so each get returns a fresh job.
    super("es.braratra.bebeyond.task.jobs.DeleteTaskCloudJob", "members/es.braratra.bebeyond.task.jobs.DeleteTaskCloudJob", false, DeleteTaskCloudJob.class);
  }

  /**
   * Requests the bindings needed to inject the fields of DeleteTaskCloudJob and of its superclass.
   */
  @Override
  public void attach(Linker linker) {
      taskService = (Binding<TaskService>)linker.requestBinding("es.braratra.bebeyond.service.restadapter.TaskService", DeleteTaskCloudJob.class, getClass().getClassLoader());
      // Members-only request: BbWsJob's fields get injected, but no BbWsJob is constructed.
      supertype = (Binding<BbWsJob>)linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", DeleteTaskCloudJob.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Reports the bindings used to inject the members of DeleteTaskCloudJob.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing goes into getBindings because the no-arg constructor needs no injected values.
    injectMembersBindings.add(taskService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a new instance of {@link DeleteTaskCloudJob}
   * with its members injected per the bindings
   * returned by {@link #getDependencies(java.util.Set, java.util.Set)}.
   */
  @Override
  public DeleteTaskCloudJob get() {
    // Callers must still call init on the returned job.
    DeleteTaskCloudJob result = new DeleteTaskCloudJob();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the fields of {@link DeleteTaskCloudJob}
   * per the bindings returned by {@link #getDependencies(java.util.Set, java.util.Set)}.
   */
  @Override
  public void injectMembers(DeleteTaskCloudJob object) {
    object.taskService = taskService.get();
    // The own field is injected before the superclass fields.
    supertype.injectMembers(object);
  }
}

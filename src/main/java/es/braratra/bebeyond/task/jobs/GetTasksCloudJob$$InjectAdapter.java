/*
 * Provides GetTasksCloudJob instances and injects their fields for the Dagger graph. The job's
 * constructor carries no @Inject, yet get still constructs it directly with new before injecting.
 * attach must link the TaskService and BbWsJob members bindings before any get or injectMembers
 * call.
 */
package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.TaskService;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binder-generated class to instantiate and inject dependencies into {@link GetTasksCloudJob}
 */
public final class GetTasksCloudJob$$InjectAdapter extends Binding<GetTasksCloudJob>
    implements Provider<GetTasksCloudJob>, MembersInjector<GetTasksCloudJob> {
  private Binding<TaskService> taskService;

  /**
   * Fills the fields declared on BbWsJob. The job's own taskService is set separately, just before
   * this binding runs.
   */
  private  Binding<BbWsJob> supertype;

  public GetTasksCloudJob$$InjectAdapter() {
    super("es.braratra.bebeyond.task.jobs.GetTasksCloudJob", "members/es.braratra.bebeyond.task.jobs.GetTasksCloudJob", false, GetTasksCloudJob.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // TaskService, a provided dependency, uses the short requestBinding form. The superclass below
    // uses the form with flags for member injection.
    taskService = (Binding<TaskService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.TaskService", GetTasksCloudJob.class, getClass().getClassLoader());
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", GetTasksCloudJob.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather all dependencies of the given
   * {@link Binding#get() provided value}.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(taskService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully injected instance of this injection adapter's class.
   * {@link ObjectGraph#inject(Object) Dependencies} of the returned instance can either be
   * directly injected via {@link #injectMembers(GetTasksCloudJob)}
   */
  @Override public GetTasksCloudJob get() {
    // Builds a new job on every call; nothing is cached here.
    GetTasksCloudJob result = new GetTasksCloudJob();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies into fields and methods of {@code GetTasksCloudJob}.
   * It is only necessary to use this method for instances constructed
   * by the user (via the {@code new} operator).
   */
  @Override public void injectMembers(GetTasksCloudJob object) {
    object.taskService = taskService.get();
    // Passing the same object lets the superclass binding fill the BbWsJob fields after
    // taskService is set.
    supertype.injectMembers(object);
  }
}

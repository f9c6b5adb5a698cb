/*
 * Supplies GetTaskTypesCloudJob instances to the Dagger graph with their TaskService and
 * superclass fields set. Linking happens in attach, which must come before get and injectMembers
 * because both dereference the stored bindings. A job obtained through get is fully injected. One
 * built elsewhere with new needs injectMembers to receive the same fields.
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
 * A binder-generated class to instantiate and inject dependencies into {@link GetTaskTypesCloudJob}
 */
public final class GetTaskTypesCloudJob$$InjectAdapter extends Binding<GetTaskTypesCloudJob>
    implements Provider<GetTaskTypesCloudJob>, MembersInjector<GetTaskTypesCloudJob> {
  /**
   * Null until attach runs. After that, calling get on it yields the TaskService placed in the
   * job's field.
   */
  private Binding<TaskService> taskService;

  /**
   * Holds the BbWsJob members binding so that fields declared on the superclass are injected
   * through the same job object.
   */
  private  Binding<BbWsJob> supertype;

  public GetTaskTypesCloudJob$$InjectAdapter() {
    // Keys are the fully qualified class name and its members/ form. The false flag means no
    // singleton, so each get creates a fresh job.
    super("es.braratra.bebeyond.task.jobs.GetTaskTypesCloudJob", "members/es.braratra.bebeyond.task.jobs.GetTaskTypesCloudJob", false, GetTaskTypesCloudJob.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    taskService = (Binding<TaskService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.TaskService", GetTaskTypesCloudJob.class, getClass().getClassLoader());
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", GetTaskTypesCloudJob.class, getClass().getClassLoader(), false, true);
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
   * directly injected via {@link #injectMembers(GetTaskTypesCloudJob)}
   */
  @Override public GetTaskTypesCloudJob get() {
    GetTaskTypesCloudJob result = new GetTaskTypesCloudJob();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies into fields and methods of {@code GetTaskTypesCloudJob}.
   * It is only necessary to use this method for instances constructed
   * by the user (via the {@code new} operator).
   */
  @Override public void injectMembers(GetTaskTypesCloudJob object) {
    object.taskService = taskService.get();
    supertype.injectMembers(object);
  }
}

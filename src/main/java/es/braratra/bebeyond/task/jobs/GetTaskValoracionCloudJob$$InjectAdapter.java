/*
 * Wires GetTaskValoracionCloudJob into the Dagger graph. attach looks up TaskService and the
 * BbWsJob members binding by their string keys, and getDependencies reports both so the graph can
 * check them. get and injectMembers then use them to set the job's taskService field first and the
 * superclass fields second. Call attach first, since the stored bindings start out null.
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
 * A binder-generated class to instantiate and inject dependencies into {@link GetTaskValoracionCloudJob}
 */
public final class GetTaskValoracionCloudJob$$InjectAdapter extends Binding<GetTaskValoracionCloudJob>
    implements Provider<GetTaskValoracionCloudJob>, MembersInjector<GetTaskValoracionCloudJob> {
  private Binding<TaskService> taskService;

  /**
   * Resolved under the members/ key, so it injects fields rather than constructing a BbWsJob.
   */
  private  Binding<BbWsJob> supertype;

  public GetTaskValoracionCloudJob$$InjectAdapter() {
    super("es.braratra.bebeyond.task.jobs.GetTaskValoracionCloudJob", "members/es.braratra.bebeyond.task.jobs.GetTaskValoracionCloudJob", false, GetTaskValoracionCloudJob.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    taskService = (Binding<TaskService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.TaskService", GetTaskValoracionCloudJob.class, getClass().getClassLoader());
    // Requested with the job class as the requiring type, so the graph can report which class
    // needed a missing binding.
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", GetTaskValoracionCloudJob.class, getClass().getClassLoader(), false, true);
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
   * directly injected via {@link #injectMembers(GetTaskValoracionCloudJob)}
   */
  @Override public GetTaskValoracionCloudJob get() {
    GetTaskValoracionCloudJob result = new GetTaskValoracionCloudJob();
    // The job's own constructor runs first and sets its queue parameters, and only then are
    // injected fields filled. This means the constructor cannot use taskService or the superclass
    // fields.
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies into fields and methods of {@code GetTaskValoracionCloudJob}.
   * It is only necessary to use this method for instances constructed
   * by the user (via the {@code new} operator).
   */
  @Override public void injectMembers(GetTaskValoracionCloudJob object) {
    object.taskService = taskService.get();
    supertype.injectMembers(object);
  }
}

/*
 * Creates GetTaskTypesByActivities jobs for a Dagger object graph and fills their injected fields.
 * attach looks up two bindings by string key: the TaskService provider and the members binding of
 * BbWsJob. It must run before get or injectMembers, which read those bindings. get builds a job
 * with new and injects it. injectMembers sets taskService, then passes the same object to the
 * superclass binding.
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
 * A binder-generated class to instantiate and inject dependencies into {@link GetTaskTypesByActivities}
 */
public final class GetTaskTypesByActivities$$InjectAdapter extends Binding<GetTaskTypesByActivities>
    implements Provider<GetTaskTypesByActivities>, MembersInjector<GetTaskTypesByActivities> {
  private Binding<TaskService> taskService;

  private  Binding<BbWsJob> supertype;

  public GetTaskTypesByActivities$$InjectAdapter() {
    // The first key names the provided job and the members/ key names its field injection. The
    // false flag means each get returns a new instance rather than a shared one.
    super("es.braratra.bebeyond.task.jobs.GetTaskTypesByActivities", "members/es.braratra.bebeyond.task.jobs.GetTaskTypesByActivities", false, GetTaskTypesByActivities.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    taskService = (Binding<TaskService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.TaskService", GetTaskTypesByActivities.class, getClass().getClassLoader());
    // The trailing false and true let linking accept BbWsJob even without injectable members of
    // its own, and treat it as a library binding.
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", GetTaskTypesByActivities.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather all dependencies of the given
   * {@link Binding#get() provided value}.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are listed as member dependencies because the job is created with new and
    // receives only field injection.
    injectMembersBindings.add(taskService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully injected instance of this injection adapter's class.
   * {@link ObjectGraph#inject(Object) Dependencies} of the returned instance can either be
   * directly injected via {@link #injectMembers(GetTaskTypesByActivities)}
   */
  @Override public GetTaskTypesByActivities get() {
    GetTaskTypesByActivities result = new GetTaskTypesByActivities();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies into fields and methods of {@code GetTaskTypesByActivities}.
   * It is only necessary to use this method for instances constructed
   * by the user (via the {@code new} operator).
   */
  @Override public void injectMembers(GetTaskTypesByActivities object) {
    object.taskService = taskService.get();
    supertype.injectMembers(object);
  }
}

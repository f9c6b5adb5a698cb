/*
 * Creates and injects GetTaskByIdCloudJob for Dagger. attach asks the linker for the TaskService
 * binding and for BbWsJob's members binding, and getDependencies then reports both. get builds the
 * job with new and runs injectMembers, which sets taskService before the superclass's fields. Both
 * bindings are null until attach has run.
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
 * A {@code Binding<GetTaskByIdCloudJob>} implementation which satisfies Dagger's
 * requirements for injecting instances of GetTaskByIdCloudJob.
 */
public final class GetTaskByIdCloudJob$$InjectAdapter extends Binding<GetTaskByIdCloudJob> implements Provider<GetTaskByIdCloudJob>, MembersInjector<GetTaskByIdCloudJob> {
  private Binding<TaskService> taskService;
  private Binding<BbWsJob> supertype;

  public GetTaskByIdCloudJob$$InjectAdapter() {
    // The members/ key is what other bindings request when they only need an existing
    // GetTaskByIdCloudJob filled in.
    super("es.braratra.bebeyond.task.jobs.GetTaskByIdCloudJob", "members/es.braratra.bebeyond.task.jobs.GetTaskByIdCloudJob", false, GetTaskByIdCloudJob.class);
  }

  @Override
  public void attach(Linker linker) {
    taskService = (Binding<TaskService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.TaskService", GetTaskByIdCloudJob.class, getClass().getClassLoader());
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", GetTaskByIdCloudJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(taskService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public GetTaskByIdCloudJob get() {
    GetTaskByIdCloudJob result = new GetTaskByIdCloudJob();
    // The job is returned only after injection, so callers receive it with its fields already set.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GetTaskByIdCloudJob object) {
    object.taskService = taskService.get();
    supertype.injectMembers(object);
  }

}

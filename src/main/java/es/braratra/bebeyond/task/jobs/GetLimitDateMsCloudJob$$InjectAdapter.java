/*
 * Builds and injects GetLimitDateMsCloudJob for Dagger. attach asks the linker for TaskService and
 * for the members binding of BbWsJob, and getDependencies lists both as members dependencies. get
 * creates the job with new and injects it, and injectMembers sets taskService before delegating to
 * the superclass binding. attach must come first, or both bindings are null.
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
 * A {@code Binding<GetLimitDateMsCloudJob>} implementation which satisfies Dagger's
 * requirements for injecting instances of GetLimitDateMsCloudJob.
 */
public final class GetLimitDateMsCloudJob$$InjectAdapter extends Binding<GetLimitDateMsCloudJob> implements Provider<GetLimitDateMsCloudJob>, MembersInjector<GetLimitDateMsCloudJob> {
  private Binding<TaskService> taskService;
  private Binding<BbWsJob> supertype;

  public GetLimitDateMsCloudJob$$InjectAdapter() {
    // false makes the binding unscoped, so each get yields a fresh job; the class literal records
    // which class needs the binding.
    super("es.braratra.bebeyond.task.jobs.GetLimitDateMsCloudJob", "members/es.braratra.bebeyond.task.jobs.GetLimitDateMsCloudJob", false, GetLimitDateMsCloudJob.class);
  }

  @Override
  public void attach(Linker linker) {
    taskService = (Binding<TaskService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.TaskService", GetLimitDateMsCloudJob.class, getClass().getClassLoader());
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", GetLimitDateMsCloudJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(taskService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public GetLimitDateMsCloudJob get() {
    GetLimitDateMsCloudJob result = new GetLimitDateMsCloudJob();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GetLimitDateMsCloudJob object) {
    // taskService.get() resolves through the linked binding, so the scope TaskService has in the
    // graph decides whether jobs share one instance.
    object.taskService = taskService.get();
    supertype.injectMembers(object);
  }

}

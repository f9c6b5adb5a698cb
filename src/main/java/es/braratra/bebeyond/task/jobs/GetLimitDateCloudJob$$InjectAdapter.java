/*
 * Lets Dagger build and inject GetLimitDateCloudJob: attach looks up the TaskService binding and
 * the members binding of BbWsJob, and get calls the constructor and then fills fields through
 * injectMembers. Neither get nor injectMembers works before attach, because the two bindings are
 * only set there.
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
 * A {@code Binding<GetLimitDateCloudJob>} implementation which satisfies Dagger's
 * requirements for injecting instances of GetLimitDateCloudJob.
 */
public final class GetLimitDateCloudJob$$InjectAdapter extends Binding<GetLimitDateCloudJob> implements Provider<GetLimitDateCloudJob>, MembersInjector<GetLimitDateCloudJob> {
  private Binding<TaskService> taskService;
  private Binding<BbWsJob> supertype;

  public GetLimitDateCloudJob$$InjectAdapter() {
    super("es.braratra.bebeyond.task.jobs.GetLimitDateCloudJob", "members/es.braratra.bebeyond.task.jobs.GetLimitDateCloudJob", false, GetLimitDateCloudJob.class);
  }

  @Override
  public void attach(Linker linker) {
    taskService = (Binding<TaskService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.TaskService", GetLimitDateCloudJob.class, getClass().getClassLoader());
    // The members/ key requests field injection for the BbWsJob superclass only, not a way to
    // construct it.
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", GetLimitDateCloudJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both go into the members set because the job receives TaskService through a field, not a
    // constructor argument.
    injectMembersBindings.add(taskService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public GetLimitDateCloudJob get() {
    GetLimitDateCloudJob result = new GetLimitDateCloudJob();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GetLimitDateCloudJob object) {
    object.taskService = taskService.get();
    // Superclass fields are injected after taskService, through the binding resolved in attach.
    supertype.injectMembers(object);
  }

}

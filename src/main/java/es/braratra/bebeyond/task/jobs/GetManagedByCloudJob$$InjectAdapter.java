/*
 * Supplies Dagger with GetManagedByCloudJob instances. attach resolves the TaskService binding and
 * the BbWsJob members binding through the linker, and getDependencies reports both so the graph
 * can check them. get instantiates the job and passes it to injectMembers, which assigns
 * taskService and then injects the superclass. attach has to run before anything else uses the
 * bindings.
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
 * A {@code Binding<GetManagedByCloudJob>} implementation which satisfies Dagger's
 * requirements for injecting instances of GetManagedByCloudJob.
 */
public final class GetManagedByCloudJob$$InjectAdapter extends Binding<GetManagedByCloudJob> implements Provider<GetManagedByCloudJob>, MembersInjector<GetManagedByCloudJob> {
  private Binding<TaskService> taskService;
  private Binding<BbWsJob> supertype;

  public GetManagedByCloudJob$$InjectAdapter() {
    // The binding is not a singleton, so every get returns a new job.
    super("es.braratra.bebeyond.task.jobs.GetManagedByCloudJob", "members/es.braratra.bebeyond.task.jobs.GetManagedByCloudJob", false, GetManagedByCloudJob.class);
  }

  @Override
  public void attach(Linker linker) {
    taskService = (Binding<TaskService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.TaskService", GetManagedByCloudJob.class, getClass().getClassLoader());
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", GetManagedByCloudJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(taskService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public GetManagedByCloudJob get() {
    GetManagedByCloudJob result = new GetManagedByCloudJob();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GetManagedByCloudJob object) {
    // taskService is package-private in the job, so this class in the same package can assign it
    // directly.
    object.taskService = taskService.get();
    supertype.injectMembers(object);
  }

}

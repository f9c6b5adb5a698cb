package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.TaskService;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<GetTaskStatesCloudJob>} implementation which injects the
 * {@code @Inject} annotated fields in the class.
 * <p>
 * This binding does not inject constructor parameters.
 */
public final class GetTaskStatesCloudJob$$InjectAdapter extends Binding<GetTaskStatesCloudJob> implements Provider<GetTaskStatesCloudJob>, MembersInjector<GetTaskStatesCloudJob> {
  /**
   * Filled by attach(). Calling get() or injectMembers() earlier fails with NullPointerException.
   */
  private Binding<TaskService> taskService;
  private Binding<BbWsJob> supertype;

  public GetTaskStatesCloudJob$$InjectAdapter() {
    // Provide key and members key for GetTaskStatesCloudJob. false means non-singleton, which
    // matches get() creating a new instance each time.
    super("es.braratra.bebeyond.task.jobs.GetTaskStatesCloudJob", "members/es.braratra.bebeyond.task.jobs.GetTaskStatesCloudJob", false, GetTaskStatesCloudJob.class);
  }

  /**
   * Used internally by Dagger to request the bindings needed by {@code GetTaskStatesCloudJob}.
   */
  @Override
  public void attach(Linker linker) {
    taskService = (Binding<TaskService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.TaskService", GetTaskStatesCloudJob.class, getClass().getClassLoader());
    // Requests only field injection for the BbWsJob superclass via its members/ key.
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", GetTaskStatesCloudJob.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally by Dagger to collect the fields injections on the supertypes of the {@code GetTaskStatesCloudJob}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings receives nothing because the constructor has no parameters to inject.
    injectMembersBindings.add(taskService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally by Dagger to inject newly created instances of {@code GetTaskStatesCloudJob}.
   */
  @Override
  public GetTaskStatesCloudJob get() {
    GetTaskStatesCloudJob result = new GetTaskStatesCloudJob();
    injectMembers(result);
    return result;
  }

  /**
   * Used internally by Dagger to inject the {@code @Inject} annotated
   * fields.
   *
   * @param object An object instance we want to have injection fields injected into.
   */
  @Override
  public void injectMembers(GetTaskStatesCloudJob object) {
    object.taskService = taskService.get();
    // Completes injection with BbWsJob's inherited fields once taskService is set.
    supertype.injectMembers(object);
  }

}

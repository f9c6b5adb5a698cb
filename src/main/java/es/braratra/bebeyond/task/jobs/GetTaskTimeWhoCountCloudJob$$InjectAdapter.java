package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.TaskService;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<GetTaskTimeWhoCountCloudJob>} implementation which injects the
 * {@code @Inject} annotated fields in the class.
 * <p>
 * This binding does not inject constructor parameters.
 */
public final class GetTaskTimeWhoCountCloudJob$$InjectAdapter extends Binding<GetTaskTimeWhoCountCloudJob> implements Provider<GetTaskTimeWhoCountCloudJob>, MembersInjector<GetTaskTimeWhoCountCloudJob> {
  /**
   * Set in attach(). Until then get() and injectMembers() would throw NullPointerException.
   */
  private Binding<TaskService> taskService;
  private Binding<BbWsJob> supertype;

  public GetTaskTimeWhoCountCloudJob$$InjectAdapter() {
    // Provide key and members key for GetTaskTimeWhoCountCloudJob. false means non-singleton, so
    // get() creates a new job on each call.
    super("es.braratra.bebeyond.task.jobs.GetTaskTimeWhoCountCloudJob", "members/es.braratra.bebeyond.task.jobs.GetTaskTimeWhoCountCloudJob", false, GetTaskTimeWhoCountCloudJob.class);
  }

  /**
   * Used internally by Dagger to request the bindings needed by {@code GetTaskTimeWhoCountCloudJob}.
   */
  @Override
  public void attach(Linker linker) {
    taskService = (Binding<TaskService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.TaskService", GetTaskTimeWhoCountCloudJob.class, getClass().getClassLoader());
    // Asks only for field injection of the BbWsJob superclass through its members/ key.
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", GetTaskTimeWhoCountCloudJob.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally by Dagger to collect the fields injections on the supertypes of the {@code GetTaskTimeWhoCountCloudJob}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members-injection dependencies are added. getBindings is empty because the constructor
    // needs no arguments.
    injectMembersBindings.add(taskService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally by Dagger to inject newly created instances of {@code GetTaskTimeWhoCountCloudJob}.
   */
  @Override
  public GetTaskTimeWhoCountCloudJob get() {
    GetTaskTimeWhoCountCloudJob result = new GetTaskTimeWhoCountCloudJob();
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
  public void injectMembers(GetTaskTimeWhoCountCloudJob object) {
    object.taskService = taskService.get();
    // Fills BbWsJob's inherited @Inject fields after taskService.
    supertype.injectMembers(object);
  }

}

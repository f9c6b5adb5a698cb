package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.TaskService;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<GetTaskReasonsCloudJob>} implementation which injects the
 * {@code @Inject} annotated fields in the class.
 * <p>
 * This binding does not inject constructor parameters.
 */
public final class GetTaskReasonsCloudJob$$InjectAdapter extends Binding<GetTaskReasonsCloudJob> implements Provider<GetTaskReasonsCloudJob>, MembersInjector<GetTaskReasonsCloudJob> {
  /**
   * Assigned in attach(). get() and injectMembers() dereference these fields, so attach() must run
   * first.
   */
  private Binding<TaskService> taskService;
  private Binding<BbWsJob> supertype;

  public GetTaskReasonsCloudJob$$InjectAdapter() {
    // Keys for providing and for member-injecting GetTaskReasonsCloudJob. false makes it a
    // non-singleton, so get() builds a new job per call.
    super("es.braratra.bebeyond.task.jobs.GetTaskReasonsCloudJob", "members/es.braratra.bebeyond.task.jobs.GetTaskReasonsCloudJob", false, GetTaskReasonsCloudJob.class);
  }

  /**
   * Used internally by Dagger to request the bindings needed by {@code GetTaskReasonsCloudJob}.
   */
  @Override
  public void attach(Linker linker) {
    taskService = (Binding<TaskService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.TaskService", GetTaskReasonsCloudJob.class, getClass().getClassLoader());
    // The members/ key asks only for BbWsJob's field injection, because the superclass is never
    // constructed on its own.
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", GetTaskReasonsCloudJob.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally by Dagger to collect the fields injections on the supertypes of the {@code GetTaskReasonsCloudJob}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members-injection dependencies are listed. The no-argument constructor leaves
    // getBindings empty.
    injectMembersBindings.add(taskService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally by Dagger to inject newly created instances of {@code GetTaskReasonsCloudJob}.
   */
  @Override
  public GetTaskReasonsCloudJob get() {
    GetTaskReasonsCloudJob result = new GetTaskReasonsCloudJob();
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
  public void injectMembers(GetTaskReasonsCloudJob object) {
    object.taskService = taskService.get();
    // Inherited @Inject fields of BbWsJob are filled after taskService.
    supertype.injectMembers(object);
  }

}

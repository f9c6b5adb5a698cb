package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.TaskService;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<GetTaskIsAcceptRequiredCloudJob>} implementation which injects the
 * {@code @Inject} annotated fields in the class.
 * <p>
 * This binding does not inject constructor parameters.
 */
public final class GetTaskIsAcceptRequiredCloudJob$$InjectAdapter extends Binding<GetTaskIsAcceptRequiredCloudJob> implements Provider<GetTaskIsAcceptRequiredCloudJob>, MembersInjector<GetTaskIsAcceptRequiredCloudJob> {
  /**
   * Both bindings are set only in attach(). If get() or injectMembers() runs before that, it
   * throws NullPointerException.
   */
  private Binding<TaskService> taskService;
  private Binding<BbWsJob> supertype;

  public GetTaskIsAcceptRequiredCloudJob$$InjectAdapter() {
    // The first key is the provide key and the second is the members key. false marks the binding
    // as not a singleton, and get() creates a new job on every call.
    super("es.braratra.bebeyond.task.jobs.GetTaskIsAcceptRequiredCloudJob", "members/es.braratra.bebeyond.task.jobs.GetTaskIsAcceptRequiredCloudJob", false, GetTaskIsAcceptRequiredCloudJob.class);
  }

  /**
   * Used internally by Dagger to request the bindings needed by {@code GetTaskIsAcceptRequiredCloudJob}.
   */
  @Override
  public void attach(Linker linker) {
    taskService = (Binding<TaskService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.TaskService", GetTaskIsAcceptRequiredCloudJob.class, getClass().getClassLoader());
    // The members/ prefix asks only for field injection into the BbWsJob superclass, not for a way
    // to construct one.
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", GetTaskIsAcceptRequiredCloudJob.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally by Dagger to collect the fields injections on the supertypes of the {@code GetTaskIsAcceptRequiredCloudJob}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are members-injection dependencies. getBindings stays empty because the constructor
    // takes no parameters.
    injectMembersBindings.add(taskService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally by Dagger to inject newly created instances of {@code GetTaskIsAcceptRequiredCloudJob}.
   */
  @Override
  public GetTaskIsAcceptRequiredCloudJob get() {
    GetTaskIsAcceptRequiredCloudJob result = new GetTaskIsAcceptRequiredCloudJob();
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
  public void injectMembers(GetTaskIsAcceptRequiredCloudJob object) {
    object.taskService = taskService.get();
    // Fills the inherited @Inject fields of BbWsJob, after the job's own taskService has been set.
    supertype.injectMembers(object);
  }

}

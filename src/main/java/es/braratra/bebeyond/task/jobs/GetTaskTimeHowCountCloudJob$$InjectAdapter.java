package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.TaskService;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<GetTaskTimeHowCountCloudJob>} implementation which injects the
 * {@code @Inject} annotated fields in the class.
 * <p>
 * This binding does not inject constructor parameters.
 */
public final class GetTaskTimeHowCountCloudJob$$InjectAdapter extends Binding<GetTaskTimeHowCountCloudJob> implements Provider<GetTaskTimeHowCountCloudJob>, MembersInjector<GetTaskTimeHowCountCloudJob> {
  /**
   * Both remain null until attach() runs, and get() and injectMembers() rely on them being set.
   */
  private Binding<TaskService> taskService;
  private Binding<BbWsJob> supertype;

  public GetTaskTimeHowCountCloudJob$$InjectAdapter() {
    // Provide key and members key for GetTaskTimeHowCountCloudJob. false marks it as
    // non-singleton, so each get() constructs a separate job.
    super("es.braratra.bebeyond.task.jobs.GetTaskTimeHowCountCloudJob", "members/es.braratra.bebeyond.task.jobs.GetTaskTimeHowCountCloudJob", false, GetTaskTimeHowCountCloudJob.class);
  }

  /**
   * Used internally by Dagger to request the bindings needed by {@code GetTaskTimeHowCountCloudJob}.
   */
  @Override
  public void attach(Linker linker) {
    taskService = (Binding<TaskService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.TaskService", GetTaskTimeHowCountCloudJob.class, getClass().getClassLoader());
    // The members/ prefix requests only injection of BbWsJob's fields, not construction of a
    // BbWsJob.
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", GetTaskTimeHowCountCloudJob.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally by Dagger to collect the fields injections on the supertypes of the {@code GetTaskTimeHowCountCloudJob}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both entries are members-injection dependencies. getBindings stays empty since the
    // constructor takes nothing.
    injectMembersBindings.add(taskService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally by Dagger to inject newly created instances of {@code GetTaskTimeHowCountCloudJob}.
   */
  @Override
  public GetTaskTimeHowCountCloudJob get() {
    GetTaskTimeHowCountCloudJob result = new GetTaskTimeHowCountCloudJob();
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
  public void injectMembers(GetTaskTimeHowCountCloudJob object) {
    object.taskService = taskService.get();
    // Injects the fields declared in BbWsJob after the subclass field has been assigned.
    supertype.injectMembers(object);
  }

}

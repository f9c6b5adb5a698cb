package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.TaskService;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<GetTaskLogs>} implementation which injects the
 * {@code @Inject} annotated fields in the class.
 * <p>
 * This binding does not inject constructor parameters.
 */
public final class GetTaskLogs$$InjectAdapter extends Binding<GetTaskLogs> implements Provider<GetTaskLogs>, MembersInjector<GetTaskLogs> {
  /**
   * Stays null until attach() runs, so get() and injectMembers() depend on attach() having been
   * called first.
   */
  private Binding<TaskService> taskService;
  private Binding<BbWsJob> supertype;

  public GetTaskLogs$$InjectAdapter() {
    // The provide key and the "members/" key both name GetTaskLogs. false means not a singleton,
    // so every get() returns a fresh job.
    super("es.braratra.bebeyond.task.jobs.GetTaskLogs", "members/es.braratra.bebeyond.task.jobs.GetTaskLogs", false, GetTaskLogs.class);
  }

  /**
   * Used internally by Dagger to request the bindings needed by {@code GetTaskLogs}.
   */
  @Override
  public void attach(Linker linker) {
    taskService = (Binding<TaskService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.TaskService", GetTaskLogs.class, getClass().getClassLoader());
    // Requests only field injection for the BbWsJob superclass through its members/ key.
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", GetTaskLogs.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally by Dagger to collect the fields injections on the supertypes of the {@code GetTaskLogs}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings is left empty because construction needs no injected arguments.
    injectMembersBindings.add(taskService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally by Dagger to inject newly created instances of {@code GetTaskLogs}.
   */
  @Override
  public GetTaskLogs get() {
    GetTaskLogs result = new GetTaskLogs();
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
  public void injectMembers(GetTaskLogs object) {
    object.taskService = taskService.get();
    // Injects the inherited BbWsJob fields after this class's own taskService field.
    supertype.injectMembers(object);
  }

}

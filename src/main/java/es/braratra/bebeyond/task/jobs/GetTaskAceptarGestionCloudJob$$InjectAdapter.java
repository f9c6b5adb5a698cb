/*
 * Lets Dagger's linker produce and inject GetTaskAceptarGestionCloudJob. attach fetches a
 * TaskService binding and the members binding for the BbWsJob superclass. get constructs the job
 * and calls injectMembers, which sets taskService and then has the superclass binding fill
 * BbWsJob's own injected fields. attach must be called first, as both bindings start null.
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
 * A {@code Binding<GetTaskAceptarGestionCloudJob>} implementation which satisfies Dagger's
 * requirements for injecting instances of GetTaskAceptarGestionCloudJob.
 */
public final class GetTaskAceptarGestionCloudJob$$InjectAdapter extends Binding<GetTaskAceptarGestionCloudJob> implements Provider<GetTaskAceptarGestionCloudJob>, MembersInjector<GetTaskAceptarGestionCloudJob> {
  private Binding<TaskService> taskService;
  private Binding<BbWsJob> supertype;

  public GetTaskAceptarGestionCloudJob$$InjectAdapter() {
    super("es.braratra.bebeyond.task.jobs.GetTaskAceptarGestionCloudJob", "members/es.braratra.bebeyond.task.jobs.GetTaskAceptarGestionCloudJob", false, GetTaskAceptarGestionCloudJob.class);
  }

  @Override
  public void attach(Linker linker) {
    taskService = (Binding<TaskService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.TaskService", GetTaskAceptarGestionCloudJob.class, getClass().getClassLoader());
    // Asking for the members/ key of BbWsJob, not its plain key, yields an injector for an
    // existing object instead of a provider of new ones.
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", GetTaskAceptarGestionCloudJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(taskService);
    // getBindings stays empty because the job takes no constructor arguments.
    injectMembersBindings.add(supertype);
  }

  @Override
  public GetTaskAceptarGestionCloudJob get() {
    GetTaskAceptarGestionCloudJob result = new GetTaskAceptarGestionCloudJob();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GetTaskAceptarGestionCloudJob object) {
    object.taskService = taskService.get();
    // Runs after taskService is set, so superclass injection sees an object whose own field is
    // already filled.
    supertype.injectMembers(object);
  }

}

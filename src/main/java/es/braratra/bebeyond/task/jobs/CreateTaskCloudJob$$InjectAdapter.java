package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.TaskService;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binder} of the members in a class for the injector to use at run-time without the need
 * to use reflection. This class is used internally by the injector during injection, so you
 * shouldn't have to call any of its methods directly in your code.
 */
@SuppressWarnings("all")
public final class CreateTaskCloudJob$$InjectAdapter extends Binding<CreateTaskCloudJob> implements Provider<CreateTaskCloudJob>, MembersInjector<CreateTaskCloudJob> {
  private Binding<TaskService> taskService;
  private Binding<BbWsJob> supertype;

  public CreateTaskCloudJob$$InjectAdapter() {
    // The keys must match the full class name, with and without "members/". false makes each get()
    // produce a separate job.
    super("es.braratra.bebeyond.task.jobs.CreateTaskCloudJob", "members/es.braratra.bebeyond.task.jobs.CreateTaskCloudJob", false, CreateTaskCloudJob.class);
  }

  /**
   * Used internally by the injector to associate the {@code Binding} instances with their
   * corresponding Java resources.
   *
   * @param linker the injector instance that created this adapter.
   */
  @Override
  public void attach(Linker linker) {
    taskService = (Binding<TaskService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.TaskService", CreateTaskCloudJob.class, getClass().getClassLoader());
    // This asks for the members injector of BbWsJob. false permits it to have no injected fields,
    // and true marks it as a library binding.
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", CreateTaskCloudJob.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally by the injector to inject the necessary resources into the {@code Binding}
   * annotations.
   *
   * @param getBindings that need to be injected into the Binding annotations
   * @param injectMembersBindings that need to be injected into the supertype of this class
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings go to injectMembersBindings. getBindings stays empty because the constructor
    // has no injected parameters.
    injectMembersBindings.add(taskService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns an instance of this {@code Binding}'s class with its dependencies injected
   * accordingly.
   *
   * @return a new bound instance of the {@code Binding}'s type.
   */
  @Override
  public CreateTaskCloudJob get() {
    CreateTaskCloudJob result = new CreateTaskCloudJob();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any member fields annotated with this {@code Binding}'s dependencies.
   *
   * @param object to be injected with the resources represented by the {@code Binding}
   */
  @Override
  public void injectMembers(CreateTaskCloudJob object) {
    // Direct assignment needs taskService to remain package-visible. The supertype members follow
    // it.
    object.taskService = taskService.get();
    supertype.injectMembers(object);
  }
}

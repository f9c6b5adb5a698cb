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
public final class CreateLogCloudJob$$InjectAdapter extends Binding<CreateLogCloudJob> implements Provider<CreateLogCloudJob>, MembersInjector<CreateLogCloudJob> {
  private Binding<TaskService> taskService;
  private Binding<BbWsJob> supertype;

  public CreateLogCloudJob$$InjectAdapter() {
    // The provide key and the "members/" key both use the full class name. false keeps the binding
    // unscoped, so get() never returns an earlier job.
    super("es.braratra.bebeyond.task.jobs.CreateLogCloudJob", "members/es.braratra.bebeyond.task.jobs.CreateLogCloudJob", false, CreateLogCloudJob.class);
  }

  /**
   * Used internally by the injector to associate the {@code Binding} instances with their
   * corresponding Java resources.
   *
   * @param linker the injector instance that created this adapter.
   */
  @Override
  public void attach(Linker linker) {
    taskService = (Binding<TaskService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.TaskService", CreateLogCloudJob.class, getClass().getClassLoader());
    // This requests the BbWsJob members binding. false accepts a supertype without injected
    // fields, and true flags it as a library binding.
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", CreateLogCloudJob.class, getClass().getClassLoader(), false, true);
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
    // The two bindings are registered as members dependencies. Construction itself needs nothing
    // injected.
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
  public CreateLogCloudJob get() {
    CreateLogCloudJob result = new CreateLogCloudJob();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any member fields annotated with this {@code Binding}'s dependencies.
   *
   * @param object to be injected with the resources represented by the {@code Binding}
   */
  @Override
  public void injectMembers(CreateLogCloudJob object) {
    // The field is written directly, so taskService must not become private. The supertype is
    // injected afterwards.
    object.taskService = taskService.get();
    supertype.injectMembers(object);
  }
}

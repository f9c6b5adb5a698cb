package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.ClientService;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binder} of the members in a class for the injector to use at run-time without the need
 * to use reflection. This class is used internally by the injector during injection, so you
 * shouldn't have to call any of its methods directly in your code.
 */
@SuppressWarnings("all")
public final class CreateIndividualClientCloudJob$$InjectAdapter extends Binding<CreateIndividualClientCloudJob> implements Provider<CreateIndividualClientCloudJob>, MembersInjector<CreateIndividualClientCloudJob> {
  private Binding<ClientService> clientService;
  private Binding<BbWsJob> supertype;

  public CreateIndividualClientCloudJob$$InjectAdapter() {
    // The keys are the class's full name, plain and with "members/". false means every get() call
    // creates a new job instead of reusing one.
    super("es.braratra.bebeyond.task.jobs.CreateIndividualClientCloudJob", "members/es.braratra.bebeyond.task.jobs.CreateIndividualClientCloudJob", false, CreateIndividualClientCloudJob.class);
  }

  /**
   * Used internally by the injector to associate the {@code Binding} instances with their
   * corresponding Java resources.
   *
   * @param linker the injector instance that created this adapter.
   */
  @Override
  public void attach(Linker linker) {
    clientService = (Binding<ClientService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.ClientService", CreateIndividualClientCloudJob.class, getClass().getClassLoader());
    // This requests members injection for BbWsJob. The false flag lets the supertype have nothing
    // to inject, and true treats the binding as a library binding.
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", CreateIndividualClientCloudJob.class, getClass().getClassLoader(), false, true);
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
    // Both bindings are members dependencies. The no-argument constructor leaves getBindings
    // empty.
    injectMembersBindings.add(clientService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns an instance of this {@code Binding}'s class with its dependencies injected
   * accordingly.
   *
   * @return a new bound instance of the {@code Binding}'s type.
   */
  @Override
  public CreateIndividualClientCloudJob get() {
    CreateIndividualClientCloudJob result = new CreateIndividualClientCloudJob();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any member fields annotated with this {@code Binding}'s dependencies.
   *
   * @param object to be injected with the resources represented by the {@code Binding}
   */
  @Override
  public void injectMembers(CreateIndividualClientCloudJob object) {
    // clientService is set by direct field access, which needs package visibility. The supertype
    // members are injected after it.
    object.clientService = clientService.get();
    supertype.injectMembers(object);
  }
}

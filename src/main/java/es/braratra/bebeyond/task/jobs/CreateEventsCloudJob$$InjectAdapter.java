package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.EventService;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binder} of the members in a class for the injector to use at run-time without the need
 * to use reflection. This class is used internally by the injector during injection, so you
 * shouldn't have to call any of its methods directly in your code.
 */
@SuppressWarnings("all")
public final class CreateEventsCloudJob$$InjectAdapter extends Binding<CreateEventsCloudJob> implements Provider<CreateEventsCloudJob>, MembersInjector<CreateEventsCloudJob> {
  private Binding<EventService> eventService;
  private Binding<BbWsJob> supertype;

  public CreateEventsCloudJob$$InjectAdapter() {
    // The first two keys are the fully qualified class name, plain and with the "members/" prefix,
    // so moving or renaming the class breaks lookup. false marks the binding as not singleton, so
    // each get() builds a fresh job.
    super("es.braratra.bebeyond.task.jobs.CreateEventsCloudJob", "members/es.braratra.bebeyond.task.jobs.CreateEventsCloudJob", false, CreateEventsCloudJob.class);
  }

  /**
   * Used internally by the injector to associate the {@code Binding} instances with their
   * corresponding Java resources.
   *
   * @param linker the injector instance that created this adapter.
   */
  @Override
  public void attach(Linker linker) {
    eventService = (Binding<EventService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.EventService", CreateEventsCloudJob.class, getClass().getClassLoader());
    // The "members/" key asks for the BbWsJob members injector. false allows the supertype to have
    // no injected fields, and true marks it as a library binding.
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", CreateEventsCloudJob.class, getClass().getClassLoader(), false, true);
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
    // Nothing goes into getBindings because the constructor takes no injected arguments.
    injectMembersBindings.add(eventService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns an instance of this {@code Binding}'s class with its dependencies injected
   * accordingly.
   *
   * @return a new bound instance of the {@code Binding}'s type.
   */
  @Override
  public CreateEventsCloudJob get() {
    CreateEventsCloudJob result = new CreateEventsCloudJob();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any member fields annotated with this {@code Binding}'s dependencies.
   *
   * @param object to be injected with the resources represented by the {@code Binding}
   */
  @Override
  public void injectMembers(CreateEventsCloudJob object) {
    // The field is assigned directly, so eventService must stay non-private.
    object.eventService = eventService.get();
    supertype.injectMembers(object);
  }
}

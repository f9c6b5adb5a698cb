package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.EventService;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger adapter for DeleteEventsCloudJob.
 *
 */
public final class DeleteEventsCloudJob$$InjectAdapter extends Binding<DeleteEventsCloudJob> implements Provider<DeleteEventsCloudJob>, MembersInjector<DeleteEventsCloudJob> {
  /**
   * Null until attach links it, so get and injectMembers depend on linking having happened first.
   */
  private Binding<EventService> eventService;
  private Binding<BbWsJob> supertype;

  public DeleteEventsCloudJob$$InjectAdapter() {
    // Both keys spell out the class's full name and must match it after a rename or move. The
    // false argument means the binding is not a singleton, so every get builds a new job.
    super("es.braratra.bebeyond.task.jobs.DeleteEventsCloudJob", "members/es.braratra.bebeyond.task.jobs.DeleteEventsCloudJob", false, DeleteEventsCloudJob.class);
  }

  /**
   * Requests the bindings needed to inject the fields of DeleteEventsCloudJob and of its superclass.
   */
  @Override
  public void attach(Linker linker) {
      eventService = (Binding<EventService>)linker.requestBinding("es.braratra.bebeyond.service.restadapter.EventService", DeleteEventsCloudJob.class, getClass().getClassLoader());
      // BbWsJob is requested only for member injection; it is never instantiated here.
      supertype = (Binding<BbWsJob>)linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", DeleteEventsCloudJob.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Reports the bindings used to inject the members of DeleteEventsCloudJob.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The construction set stays empty because the no-arg constructor takes nothing injected.
    injectMembersBindings.add(eventService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a new instance of {@link DeleteEventsCloudJob}
   * with its members injected per the bindings
   * returned by {@link #getDependencies(java.util.Set, java.util.Set)}.
   */
  @Override
  public DeleteEventsCloudJob get() {
    // The result still needs init before it is queued.
    DeleteEventsCloudJob result = new DeleteEventsCloudJob();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the fields of {@link DeleteEventsCloudJob}
   * per the bindings returned by {@link #getDependencies(java.util.Set, java.util.Set)}.
   */
  @Override
  public void injectMembers(DeleteEventsCloudJob object) {
    object.eventService = eventService.get();
    // The subclass field is set first, then BbWsJob's fields.
    supertype.injectMembers(object);
  }
}

/*
 * Creates UpdateEventsCloudJob instances for Dagger with their EventService set. attach resolves
 * the EventService and BbWsJob members bindings, getDependencies exposes them, get constructs and
 * injects a job, and injectMembers sets eventService before delegating to the superclass injector.
 * attach must precede get and injectMembers.
 */
package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.EventService;

import java.util.Set;

import javax.inject.Provider;

public final class UpdateEventsCloudJob$$InjectAdapter extends Binding<UpdateEventsCloudJob> implements Provider<UpdateEventsCloudJob>, MembersInjector<UpdateEventsCloudJob> {
  private Binding<EventService> eventService;
  private Binding<BbWsJob> supertype;

  public UpdateEventsCloudJob$$InjectAdapter() {
    // The false argument means no singleton caching, so a new job comes back on every get.
    super("es.braratra.bebeyond.task.jobs.UpdateEventsCloudJob", "members/es.braratra.bebeyond.task.jobs.UpdateEventsCloudJob", false, UpdateEventsCloudJob.class);
  }

  @Override
  public void attach(Linker linker) {
    eventService = (Binding<EventService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.EventService", UpdateEventsCloudJob.class, getClass().getClassLoader());
    // The "members/" prefix selects an injector for BbWsJob's own fields, applied later to the
    // same job instance.
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", UpdateEventsCloudJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The getBindings set is left empty because construction takes no injected arguments.
    injectMembersBindings.add(eventService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public UpdateEventsCloudJob get() {
    UpdateEventsCloudJob result = new UpdateEventsCloudJob();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UpdateEventsCloudJob object) {
    object.eventService = eventService.get();
    supertype.injectMembers(object);
  }

}

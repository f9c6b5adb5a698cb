/*
 * Tells Dagger's linker how to create and inject a GetEventsCloudJob. attach resolves the
 * EventService binding and the members binding of BbWsJob, and getDependencies reports both to the
 * graph. get builds the job with its no-argument constructor and hands it to injectMembers. attach
 * has to run first, since both binding fields stay null until it does.
 */
package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.EventService;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<GetEventsCloudJob>} implementation which satisfies Dagger's
 * requirements for injecting instances of GetEventsCloudJob.
 */
public final class GetEventsCloudJob$$InjectAdapter extends Binding<GetEventsCloudJob> implements Provider<GetEventsCloudJob>, MembersInjector<GetEventsCloudJob> {
  private Binding<EventService> eventService;
  private Binding<BbWsJob> supertype;

  public GetEventsCloudJob$$InjectAdapter() {
    // The first key provides new jobs and the members/ key injects an existing one; false makes
    // the binding unscoped, so each get returns a fresh job.
    super("es.braratra.bebeyond.task.jobs.GetEventsCloudJob", "members/es.braratra.bebeyond.task.jobs.GetEventsCloudJob", false, GetEventsCloudJob.class);
  }

  @Override
  public void attach(Linker linker) {
    eventService = (Binding<EventService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.EventService", GetEventsCloudJob.class, getClass().getClassLoader());
    // The members/ key asks only for field injection into the BbWsJob superclass, not for a way to
    // construct one.
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", GetEventsCloudJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public GetEventsCloudJob get() {
    GetEventsCloudJob result = new GetEventsCloudJob();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GetEventsCloudJob object) {
    // The subclass field is set before the superclass binding fills BbWsJob's own injected fields.
    object.eventService = eventService.get();
    supertype.injectMembers(object);
  }

}

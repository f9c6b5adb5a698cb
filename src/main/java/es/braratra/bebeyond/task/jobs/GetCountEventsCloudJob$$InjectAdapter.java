/*
 * Makes GetCountEventsCloudJob injectable through the Dagger 1 graph. attach obtains an
 * EventService binding and a BbWsJob members binding, and get builds the job with its no-argument
 * constructor. injectMembers assigns eventService and then lets the BbWsJob binding inject the
 * inherited fields, so attach must run before either of the other two.
 */
package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.EventService;

import java.util.Set;

import javax.inject.Provider;

public final class GetCountEventsCloudJob$$InjectAdapter extends Binding<GetCountEventsCloudJob> implements Provider<GetCountEventsCloudJob>, MembersInjector<GetCountEventsCloudJob> {
  private Binding<EventService> eventService;
  private Binding<BbWsJob> supertype;

  public GetCountEventsCloudJob$$InjectAdapter() {
    // false means the graph keeps no singleton, so every get yields a separate job.
    super("es.braratra.bebeyond.task.jobs.GetCountEventsCloudJob", "members/es.braratra.bebeyond.task.jobs.GetCountEventsCloudJob", false, GetCountEventsCloudJob.class);
  }

  @Override
  public void attach(Linker linker) {
    eventService = (Binding<EventService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.EventService", GetCountEventsCloudJob.class, getClass().getClassLoader());
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", GetCountEventsCloudJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public GetCountEventsCloudJob get() {
    GetCountEventsCloudJob result = new GetCountEventsCloudJob();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GetCountEventsCloudJob object) {
    // The field is package-private in the job, which is why this adapter, in the same package, can
    // assign it directly.
    object.eventService = eventService.get();
    supertype.injectMembers(object);
  }

}

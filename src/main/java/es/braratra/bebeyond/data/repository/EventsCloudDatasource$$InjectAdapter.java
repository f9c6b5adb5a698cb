/*
 * Wires an EventsCloudDatasource for Dagger. This datasource takes EventService through its
 * constructor, so that binding is listed as a get dependency while the other seven are field
 * dependencies. get calls the constructor with the resolved service and then runs injectMembers to
 * fill the fields. attach has to run first, since every binding field stays null until it does.
 */
package es.braratra.bebeyond.data.repository;

import android.app.Application;

import com.path.android.jobqueue.JobManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.restadapter.EventService;
import es.braratra.bebeyond.task.jobs.CreateEventsCloudJob;
import es.braratra.bebeyond.task.jobs.DeleteEventsCloudJob;
import es.braratra.bebeyond.task.jobs.GetCountEventsCloudJob;
import es.braratra.bebeyond.task.jobs.GetEventsCloudJob;
import es.braratra.bebeyond.task.jobs.UpdateEventsCloudJob;

import java.util.Set;

import javax.inject.Provider;

public final class EventsCloudDatasource$$InjectAdapter extends Binding<EventsCloudDatasource> implements Provider<EventsCloudDatasource>, MembersInjector<EventsCloudDatasource> {
  /**
   * Feeds the constructor argument, so injectMembers never touches it; the datasource's own
   * constructor stores the service.
   */
  private Binding<EventService> eventService;
  private Binding<Application> application;
  private Binding<JobManager> jobManager;
  private Binding<Provider<GetEventsCloudJob>> getEventsCloudJobProvider;
  private Binding<Provider<GetCountEventsCloudJob>> getCountEventsCloudJobProvider;
  private Binding<Provider<CreateEventsCloudJob>> createEventsCloudJobProvider;
  private Binding<Provider<UpdateEventsCloudJob>> updateEventsCloudJobProvider;
  private Binding<Provider<DeleteEventsCloudJob>> deleteEventsCloudJobProvider;

  public EventsCloudDatasource$$InjectAdapter() {
    super("es.braratra.bebeyond.data.repository.EventsCloudDatasource", "members/es.braratra.bebeyond.data.repository.EventsCloudDatasource", true, EventsCloudDatasource.class);
  }

  /**
   * Key strings must match the declared field types exactly; the three write jobs are requested as
   * providers, so each call can take a job of its own.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The requests need not follow the field order, because each binding is looked up by its key
    // string alone.
    eventService = (Binding<EventService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.EventService", EventsCloudDatasource.class, getClass().getClassLoader());
    jobManager = (Binding<JobManager>) linker.requestBinding("com.path.android.jobqueue.JobManager", EventsCloudDatasource.class, getClass().getClassLoader());
    application = (Binding<Application>) linker.requestBinding("android.app.Application", EventsCloudDatasource.class, getClass().getClassLoader());
    getEventsCloudJobProvider = (Binding<Provider<GetEventsCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetEventsCloudJob>", EventsCloudDatasource.class, getClass().getClassLoader());
    createEventsCloudJobProvider = (Binding<Provider<CreateEventsCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.CreateEventsCloudJob>", EventsCloudDatasource.class, getClass().getClassLoader());
    updateEventsCloudJobProvider = (Binding<Provider<UpdateEventsCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.UpdateEventsCloudJob>", EventsCloudDatasource.class, getClass().getClassLoader());
    deleteEventsCloudJobProvider = (Binding<Provider<DeleteEventsCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.DeleteEventsCloudJob>", EventsCloudDatasource.class, getClass().getClassLoader());
    getCountEventsCloudJobProvider = (Binding<Provider<GetCountEventsCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetCountEventsCloudJob>", EventsCloudDatasource.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings holds what get needs to call the constructor, and injectMembersBindings holds
    // what injectMembers needs. Putting eventService in the wrong set would hide the constructor's
    // requirement from the dependency check.
    getBindings.add(eventService);
    injectMembersBindings.add(jobManager);
    injectMembersBindings.add(application);
    injectMembersBindings.add(getEventsCloudJobProvider);
    injectMembersBindings.add(createEventsCloudJobProvider);
    injectMembersBindings.add(updateEventsCloudJobProvider);
    injectMembersBindings.add(deleteEventsCloudJobProvider);
    injectMembersBindings.add(getCountEventsCloudJobProvider);
  }

  @Override
  public EventsCloudDatasource get() {
    // The service is resolved before construction because the constructor needs it. Fields are
    // filled only afterwards, so the constructor sees them all as null.
    EventsCloudDatasource result =  new EventsCloudDatasource(eventService.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(EventsCloudDatasource object) {
    // Assigns package-private fields directly, which relies on this class being in the
    // datasource's package.
    object.jobManager = jobManager.get();
    object.application = application.get();
    object.getEventsCloudJobProvider = getEventsCloudJobProvider.get();
    object.createEventsCloudJobProvider = createEventsCloudJobProvider.get();
    object.updateEventsCloudJobProvider = updateEventsCloudJobProvider.get();
    object.deleteEventsCloudJobProvider = deleteEventsCloudJobProvider.get();
    object.getCountEventsCloudJobProvider = getCountEventsCloudJobProvider.get();
  }
}

/*
 * Queues event work on a shared JobManager. Each method fetches a job from its injected provider,
 * passes the call's arguments to init, and adds the job in the background, returning before the
 * job runs. The EventService arrives through the constructor, and all other collaborators arrive
 * through fields filled afterwards.
 */
package es.braratra.bebeyond.data.repository;

import android.app.Application;

import com.path.android.jobqueue.JobManager;

import es.braratra.bebeyond.service.dto.ws.EventDTO;
import es.braratra.bebeyond.service.restadapter.EventService;
import es.braratra.bebeyond.task.jobs.CreateEventsCloudJob;
import es.braratra.bebeyond.task.jobs.DeleteEventsCloudJob;
import es.braratra.bebeyond.task.jobs.GetCountEventsCloudJob;
import es.braratra.bebeyond.task.jobs.GetEventsCloudJob;
import es.braratra.bebeyond.task.jobs.UpdateEventsCloudJob;

import java.util.Date;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * Each call takes a fresh create, update or delete job from its provider.
 */
@Singleton
public class EventsCloudDatasource implements EventsDatasource {

    /**
     * Application
     */
    @Inject
    Application application;

    /**
     * Job manager
     */
    @Inject
    JobManager jobManager;

    /**
     * These are providers rather than job instances, so a job is obtained at call time.
     */
    @Inject
    Provider<GetEventsCloudJob> getEventsCloudJobProvider;

    @Inject
    Provider<GetCountEventsCloudJob> getCountEventsCloudJobProvider;

    @Inject
    Provider<CreateEventsCloudJob> createEventsCloudJobProvider;

    @Inject
    Provider<UpdateEventsCloudJob> updateEventsCloudJobProvider;

    @Inject
    Provider<DeleteEventsCloudJob> deleteEventsCloudJobProvider;

    EventService eventService;

    @Inject
    public EventsCloudDatasource(EventService eventService) {
        this.eventService = eventService;
    }

    @Override
    public void getEventsByDates(String dateInit, String dateFin, Date lastEvent, Boolean showCalendar) {
        // init must run before the job is queued, since addJobInBackground hands it to the queue
        // and it may start on another thread.
        GetEventsCloudJob job = getEventsCloudJobProvider.get();
        job.init(dateInit, dateFin, lastEvent, showCalendar);
        jobManager.addJobInBackground(job);
    }

    @Override
    public void countEvents(String dateInit, String dateFin) {
        // Takes only the two date strings; lastEvent and showCalendar belong to the event listing
        // alone.
        GetCountEventsCloudJob job = getCountEventsCloudJobProvider.get();
        job.init(dateInit, dateFin);
        jobManager.addJobInBackground(job);
    }

    @Override
    public void createEvent(EventDTO event) {
        // A new job object is taken on each call, so overlapping creates keep their own event.
        CreateEventsCloudJob job = createEventsCloudJobProvider.get();
        job.init(event);
        jobManager.addJobInBackground(job);
    }

    @Override
    public void updateEvent(EventDTO event) {
        UpdateEventsCloudJob job = updateEventsCloudJobProvider.get();
        job.init(event);
        jobManager.addJobInBackground(job);
    }

    @Override
    public void deleteEvent(Integer eventId) {
        DeleteEventsCloudJob job = deleteEventsCloudJobProvider.get();
        job.init(eventId);
        jobManager.addJobInBackground(job);
    }
}

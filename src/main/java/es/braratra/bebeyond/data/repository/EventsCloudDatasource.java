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
 * Unlike the document datasource, the create, update and delete jobs are single injected instances
 * reused on every call.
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

    @Inject
    Provider<GetEventsCloudJob> getEventsCloudJobProvider;

    @Inject
    Provider<GetCountEventsCloudJob> getCountEventsCloudJobProvider;

    @Inject
    CreateEventsCloudJob createEventsCloudJob;

    @Inject
    UpdateEventsCloudJob updateEventsCloudJob;

    @Inject
    DeleteEventsCloudJob deleteEventsCloudJob;

    EventService eventService;

    /**
     * The event service arrives through the constructor while everything else is field-injected
     * after construction.
     */
    @Inject
    public EventsCloudDatasource(EventService eventService) {
        this.eventService = eventService;
    }

    @Override
    public void getEventsByDates(String dateInit, String dateFin, Date lastEvent, Boolean showCalendar) {
        // Read jobs come fresh from providers, so overlapping fetches keep their own parameters.
        GetEventsCloudJob job = getEventsCloudJobProvider.get();
        job.init(dateInit, dateFin, lastEvent, showCalendar);
        jobManager.addJobInBackground(job);
    }

    @Override
    public void countEvents(String dateInit, String dateFin) {
        GetCountEventsCloudJob job = getCountEventsCloudJobProvider.get();
        job.init(dateInit, dateFin);
        jobManager.addJobInBackground(job);
    }

    @Override
    public void createEvent(EventDTO event) {
        // The same job object is re-initialised on each call; a second create before the first
        // runs overwrites its event.
        createEventsCloudJob.init(event);
        jobManager.addJobInBackground(createEventsCloudJob);
    }

    @Override
    public void updateEvent(EventDTO event) {
        updateEventsCloudJob.init(event);
        jobManager.addJobInBackground(updateEventsCloudJob);
    }

    @Override
    public void deleteEvent(Integer eventId) {
        deleteEventsCloudJob.init(eventId);
        jobManager.addJobInBackground(deleteEventsCloudJob);
    }
}

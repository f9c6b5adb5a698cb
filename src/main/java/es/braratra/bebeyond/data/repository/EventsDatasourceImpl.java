/*
 * Wraps EventsCloudDatasource and routes each event call by cache policy. Policy 0 forwards the
 * arguments unchanged, and any other value throws UnsupportedOperationException without touching
 * the cloud datasource.
 */
package es.braratra.bebeyond.data.repository;

import es.braratra.bebeyond.service.dto.ws.EventDTO;

import java.util.Date;

import javax.inject.Singleton;

@Singleton
public class EventsDatasourceImpl extends Datasource implements EventsDatasource {

    private EventsCloudDatasource eventsCloudDatasource;

    public EventsDatasourceImpl(EventsCloudDatasource eventsCloudDatasource) {
        this.eventsCloudDatasource = eventsCloudDatasource;
        setCachePolicy(0);
    }

    /**
     * Always returns 0, whatever setCachePolicy received, so every switch below takes case 0.
     */
    @Override
    public int getCachePolicy() {
        return 0;
    }

    @Override
    public void getEventsByDates(String dateInit, String dateFin, Date lastEvent, Boolean showCalendar) {
        // Each method repeats this switch. A new policy needs a case in all five methods, or calls
        // under it throw.
        switch (getCachePolicy()) {
            case 0:
                eventsCloudDatasource.getEventsByDates(dateInit, dateFin, lastEvent, showCalendar);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void countEvents(String dateInit, String dateFin) {
        switch (getCachePolicy()) {
            case 0:
                eventsCloudDatasource.countEvents(dateInit, dateFin);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void createEvent(EventDTO event) {
        switch (getCachePolicy()) {
            case 0:
                eventsCloudDatasource.createEvent(event);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void updateEvent(EventDTO event) {
        switch (getCachePolicy()) {
            case 0:
                eventsCloudDatasource.updateEvent(event);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Passes the id through as given, with no null check at this level.
     */
    @Override
    public void deleteEvent(Integer eventId) {
        switch (getCachePolicy()) {
            case 0:
                eventsCloudDatasource.deleteEvent(eventId);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }
}

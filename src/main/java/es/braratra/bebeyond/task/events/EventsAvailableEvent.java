/*
 * Bundles a list of EventDTO with the Date it was paged on and a dashboard flag, all set once in
 * the constructor.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.EventDTO;

import java.util.Date;
import java.util.List;

public class EventsAvailableEvent {

    List<EventDTO> events;
    Date datePage;
    /**
     * A boxed Boolean, so getDashboard can return null; unboxing that in a plain boolean test
     * throws NullPointerException.
     */
    Boolean dashboard;


    public EventsAvailableEvent(List<EventDTO> events, Date datePage, Boolean dashboard) {
        this.events = events;
        this.datePage = datePage;
        this.dashboard = dashboard;
    }

    public List<EventDTO> getEvents() {
        return events;
    }

    public Date getDatePage() {
        return datePage;
    }

    public Boolean getDashboard() {
        return dashboard;
    }
}

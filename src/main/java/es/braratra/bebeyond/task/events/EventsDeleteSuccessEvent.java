/*
 * Carries only the Long id of an event, not the EventDTO itself.
 */
package es.braratra.bebeyond.task.events;

public class EventsDeleteSuccessEvent {

    Long eventId;

    public EventsDeleteSuccessEvent(Long eventId) {
        this.eventId = eventId;
    }

    public Long getEventId() {
        return eventId;
    }

}

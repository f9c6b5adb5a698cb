/*
 * Carries the EventDTO handed to its constructor, returned as the same reference by getEvent.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.EventDTO;

public class EventsCreateSuccessEvent {
    EventDTO event;

    public EventsCreateSuccessEvent(EventDTO event) {
        this.event = event;
    }

    public EventDTO getEvent() {
        return event;
    }
}

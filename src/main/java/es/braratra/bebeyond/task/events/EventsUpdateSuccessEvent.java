/*
 * Holds an EventDTO; same shape as EventsCreateSuccessEvent, but a separate class, so receivers
 * can tell the two apart by type.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.EventDTO;

public class EventsUpdateSuccessEvent {

    EventDTO eventDTO;

    public EventsUpdateSuccessEvent(EventDTO eventDTO) {
        this.eventDTO = eventDTO;
    }

    public EventDTO getEventDTO() {
        return eventDTO;
    }
}

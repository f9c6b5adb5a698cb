/*
 * Holds the LimitDateDTO passed at construction and returns that same object from getLimitDate,
 * despite the method's Date-like name.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.LimitDateDTO;

public class DateLimitMsAvailableEvent {

    private LimitDateDTO limitDateDTO;

    public DateLimitMsAvailableEvent(LimitDateDTO limitDateDTO) {
        this.limitDateDTO = limitDateDTO;
    }

    public LimitDateDTO getLimitDate() {
        return limitDateDTO;
    }
}

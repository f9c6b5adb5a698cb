/*
 * Holds the DealDTO given at construction, which may be null, and returns that same reference.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.DealDTO;

public class DealUpdateSuccessEvent {

    DealDTO dealDTO;

    public DealUpdateSuccessEvent(DealDTO dealDTO) {
        this.dealDTO = dealDTO;
    }

    public DealDTO getDealDTO() {
        return dealDTO;
    }
}

/*
 * Holds the BusinessDTO passed at construction and returns that same reference, null included,
 * from getBusinessDTO.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.BusinessDTO;

public class BusinessUpdateSuccessEvent {

    private BusinessDTO businessDTO;

    public BusinessUpdateSuccessEvent(BusinessDTO business) {
        this.businessDTO = business;
    }

    public BusinessDTO getBusinessDTO() {
        return businessDTO;
    }
}

/*
 * Carries one IndividualDTO; the private field is set only in the constructor, so getIndividualDTO
 * always returns that constructor argument.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.IndividualDTO;

public class IndividualUpdateSuccessEvent {

    private IndividualDTO individualDTO;

    public IndividualUpdateSuccessEvent(IndividualDTO individualDTO) {
        this.individualDTO = individualDTO;
    }

    public IndividualDTO getIndividualDTO() {
        return individualDTO;
    }
}

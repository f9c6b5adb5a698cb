/*
 * Carries one DelegationDTO; the field has no access modifier, so besides the getter it is
 * reachable from anywhere in this package.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.DelegationDTO;

public class RequestDelegationEvent {

    DelegationDTO delegationDTO;

    public RequestDelegationEvent(DelegationDTO delegationDTO) {
        this.delegationDTO = delegationDTO;
    }

    public DelegationDTO getDelegationDTO() {
        return delegationDTO;
    }
}

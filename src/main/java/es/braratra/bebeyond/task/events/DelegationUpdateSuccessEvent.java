/*
 * Holds the DelegationDTO passed at construction in a package-visible field, without checks, and
 * returns that same reference.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.DelegationDTO;

public class DelegationUpdateSuccessEvent {

    DelegationDTO delegation;

    public DelegationUpdateSuccessEvent(DelegationDTO delegation) {
        this.delegation = delegation;
    }

    public DelegationDTO getDelegation() {
        return delegation;
    }
}

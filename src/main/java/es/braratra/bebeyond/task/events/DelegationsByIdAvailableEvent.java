/*
 * Holds the list of DelegationDTO given at construction by reference, with no copy, null check or
 * search text, and returns it.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.DelegationDTO;

import java.util.List;

public class DelegationsByIdAvailableEvent {

    List<DelegationDTO> delegations;

    public DelegationsByIdAvailableEvent(List<DelegationDTO> delegations) {
        this.delegations = delegations;
    }

    public List<DelegationDTO> getDelegations() {
        return delegations;
    }
}

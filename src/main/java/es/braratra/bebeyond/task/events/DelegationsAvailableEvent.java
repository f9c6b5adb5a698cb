package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.DelegationDTO;

import java.util.List;

/**
 * Event carrying the delegation list.
 */
public class DelegationsAvailableEvent {

    List<DelegationDTO> delegations;

    /**
     * The list is stored by reference. It may be empty or null.
     */
    public DelegationsAvailableEvent(List<DelegationDTO> delegations) {
        this.delegations = delegations;
    }

    public List<DelegationDTO> getDelegations() {
        return delegations;
    }
}

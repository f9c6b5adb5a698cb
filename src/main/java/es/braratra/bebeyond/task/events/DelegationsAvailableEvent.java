package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.DelegationDTO;

import java.util.List;

/**
 * Event carrying the delegation list.
 */
public class DelegationsAvailableEvent {

    List<DelegationDTO> delegations;

    /** The search text the list was asked with; null when none was sent. */
    String query;

    /**
     * The list is stored by reference. It may be empty or null.
     */
    public DelegationsAvailableEvent(List<DelegationDTO> delegations, String query) {
        this.delegations = delegations;
        this.query = query;
    }

    public List<DelegationDTO> getDelegations() {
        return delegations;
    }

    public String getQuery() {
        return query;
    }
}

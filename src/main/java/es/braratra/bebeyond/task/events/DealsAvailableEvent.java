/*
 * Holds the list of DealDTO passed at construction by reference, with no copy or null check, and
 * returns it.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.DealDTO;

import java.util.List;

public class DealsAvailableEvent {

    private List<DealDTO> deals;

    public DealsAvailableEvent(List<DealDTO> response) {
        this.deals = response;
    }

    public List<DealDTO> getDeals() {
        return deals;
    }
}

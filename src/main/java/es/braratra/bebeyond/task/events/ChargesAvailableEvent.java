/*
 * Holds the list of ChargeDTO passed in by reference, without copying or null checks, and returns
 * it through getCharges.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.ChargeDTO;

import java.util.List;

public class ChargesAvailableEvent {

    List<ChargeDTO> charges;

    public ChargesAvailableEvent(List<ChargeDTO> chargeDTOs) {
        this.charges = chargeDTOs;
    }

    public List<ChargeDTO> getCharges() {
        return charges;
    }
}

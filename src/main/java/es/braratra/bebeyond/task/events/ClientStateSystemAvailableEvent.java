/*
 * Holds the list of ClientStateSistemDTO given at construction in a package-visible field, kept by
 * reference with no copy, and returns it from getClientStateSystem.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.ClientStateSistemDTO;

import java.util.List;

public class ClientStateSystemAvailableEvent {

    List<ClientStateSistemDTO> clientStateSystem;

    public ClientStateSystemAvailableEvent(List<ClientStateSistemDTO> clientStateSystem) {
        this.clientStateSystem = clientStateSystem;
    }

    public List<ClientStateSistemDTO> getClientStateSystem() {
        return clientStateSystem;
    }
}

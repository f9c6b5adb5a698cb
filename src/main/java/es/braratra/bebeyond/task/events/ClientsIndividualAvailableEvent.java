package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.ClientDTO;

import java.util.List;

/**
 * Separate type from ClientsAvailableEvent, so each list reaches only its own subscribers.
 */
public class ClientsIndividualAvailableEvent {

    List<ClientDTO> clients;

    /**
     * The list is stored by reference, with no copy.
     */
    public ClientsIndividualAvailableEvent(List<ClientDTO> clients) {
        this.clients = clients;
    }

    public List<ClientDTO> getClients() {
        return clients;
    }
}

package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.ClientDTO;

import java.util.List;

/**
 * Event carrying the client list.
 */
public class ClientsAvailableEvent {

    List<ClientDTO> clients;

    /**
     * The list is stored by reference, with no copy.
     */
    public ClientsAvailableEvent(List<ClientDTO> clients) {
        this.clients = clients;
    }

    public List<ClientDTO> getClients() {
        return clients;
    }
}

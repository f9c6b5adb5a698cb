package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.ClientDTO;

import java.util.List;

/**
 * Separate type from ClientsAvailableEvent, so each list reaches only its own subscribers.
 */
public class ClientsIndividualAvailableEvent {

    List<ClientDTO> clients;

    /** The search text the list was asked with; null when none was sent. */
    String query;

    /**
     * The list is stored by reference, with no copy.
     */
    public ClientsIndividualAvailableEvent(List<ClientDTO> clients, String query) {
        this.clients = clients;
        this.query = query;
    }

    public List<ClientDTO> getClients() {
        return clients;
    }

    public String getQuery() {
        return query;
    }
}

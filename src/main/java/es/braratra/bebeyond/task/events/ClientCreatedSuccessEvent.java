/*
 * Holds the ClientDTO passed at construction and returns that same reference, null included, from
 * getClientDTO.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.ClientDTO;

public class ClientCreatedSuccessEvent {

    private ClientDTO clientDTO;

    public ClientCreatedSuccessEvent(ClientDTO response) {
        this.clientDTO = response;
    }

    public ClientDTO getClientDTO() {
        return clientDTO;
    }
}

/*
 * Carries a ClientDTO in a package-private field, so classes in this package can read or replace
 * it directly.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.ClientDTO;

public class RequestClientEvent {

    ClientDTO clientDTO;

    public RequestClientEvent(ClientDTO clientDTO) {
        this.clientDTO = clientDTO;
    }

    public ClientDTO getClientDTO() {
        return clientDTO;
    }
}

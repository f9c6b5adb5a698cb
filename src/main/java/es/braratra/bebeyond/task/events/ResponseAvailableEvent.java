/*
 * Same shape as DeleteResponseAvailableEvent: a ResponseDTO read back through uploadDocument, but
 * a distinct type for receivers.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ResponseDTO;

public class ResponseAvailableEvent {

    ResponseDTO response;

    public ResponseAvailableEvent(ResponseDTO response) {
        this.response = response;
    }

    public ResponseDTO uploadDocument() {
        return response;
    }
}

/*
 * Wraps a ResponseDTO as an event object; uploadDocument returns the same reference the
 * constructor received.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ResponseDTO;

public class DeleteResponseAvailableEvent {

    ResponseDTO response;

    public DeleteResponseAvailableEvent(ResponseDTO response) {
        this.response = response;
    }

    public ResponseDTO uploadDocument() {
        return response;
    }
}

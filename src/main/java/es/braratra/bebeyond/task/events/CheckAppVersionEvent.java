/*
 * Holds the ResponseVersionDTO passed at construction, stored without checks, and hands back that
 * same object from getResponseVersionDTO unchanged.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.ResponseVersionDTO;

public class CheckAppVersionEvent {

    private ResponseVersionDTO responseVersionDTO;

    public CheckAppVersionEvent(ResponseVersionDTO responseVersionDTO) {
        this.responseVersionDTO = responseVersionDTO;
    }

    public ResponseVersionDTO getResponseVersionDTO() {
        return responseVersionDTO;
    }
}

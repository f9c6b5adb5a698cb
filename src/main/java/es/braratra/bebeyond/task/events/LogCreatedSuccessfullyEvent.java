/*
 * Carries one LogDTO, taken from the constructor parameter named response and returned by
 * getLogDTO.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.LogDTO;

public class LogCreatedSuccessfullyEvent {
    private LogDTO logDTO;

    public LogCreatedSuccessfullyEvent(LogDTO response) {
        this.logDTO = response;
    }

    public LogDTO getLogDTO() {
        return logDTO;
    }
}

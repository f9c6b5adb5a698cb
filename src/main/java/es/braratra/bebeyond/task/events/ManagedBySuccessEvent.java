/*
 * Extends BaseEvent and carries one CheckManagedByStateTaskDTO, set by the constructor and
 * returned by its getter.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.CheckManagedByStateTaskDTO;
import es.braratra.coremodule.task.events.BaseEvent;

public class ManagedBySuccessEvent extends BaseEvent {

    /**
     * The field and the constructor parameter share their name with the type; Java reads that name
     * as a variable where an expression is expected, and this. picks the field over the parameter.
     */
    private CheckManagedByStateTaskDTO CheckManagedByStateTaskDTO;

    public ManagedBySuccessEvent(CheckManagedByStateTaskDTO CheckManagedByStateTaskDTO) {
        this.CheckManagedByStateTaskDTO = CheckManagedByStateTaskDTO;
    }

    public CheckManagedByStateTaskDTO getCheckManagedByStateTaskDTO() {
        return CheckManagedByStateTaskDTO;
    }

}

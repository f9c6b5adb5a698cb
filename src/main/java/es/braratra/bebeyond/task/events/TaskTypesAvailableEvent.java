/*
 * Carries a list of TaskTypeDTO, kept by reference without a copy, so getTaskTypes exposes the
 * caller's own list.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.TaskTypeDTO;

import java.util.List;

public class TaskTypesAvailableEvent {

    private List<TaskTypeDTO> taskTypes;

    public TaskTypesAvailableEvent(List<TaskTypeDTO> taskTypes) {
        this.taskTypes = taskTypes;
    }


    public List<TaskTypeDTO> getTaskTypes() {
        return taskTypes;
    }
}

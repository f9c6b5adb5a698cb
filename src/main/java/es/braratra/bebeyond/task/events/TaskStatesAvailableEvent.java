/*
 * Carries a list of TaskStateDTO; no copy or null check is made, so getTaskStates returns whatever
 * the constructor received.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.TaskStateDTO;

import java.util.List;

public class TaskStatesAvailableEvent {

    private List<TaskStateDTO> taskStates;

    public TaskStatesAvailableEvent(List<TaskStateDTO> taskStates) {
        this.taskStates = taskStates;
    }

    public List<TaskStateDTO> getTaskStates() {
        return taskStates;
    }
}

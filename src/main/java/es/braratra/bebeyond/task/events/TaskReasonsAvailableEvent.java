/*
 * Carries a list of TaskReasonDTO, stored by reference in a private field and returned as the same
 * list by getTaskReasons.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.TaskReasonDTO;

import java.util.List;

public class TaskReasonsAvailableEvent {

    private List<TaskReasonDTO> taskReasons;

    public TaskReasonsAvailableEvent(List<TaskReasonDTO> taskReasons) {
        this.taskReasons = taskReasons;
    }

    public List<TaskReasonDTO> getTaskReasons() {
        return taskReasons;
    }
}

package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.TaskDTO;

/**
 * Carries the TaskDTO of a modified task, as the server answered it.
 */
public class TasktEditSuccessEvent {
    private TaskDTO task;

    public TasktEditSuccessEvent(TaskDTO task) {
        this.task = task;
    }

    public TaskDTO getTaskDTO() {
        return task;
    }

}

/*
 * Carries the TaskDTO given to its constructor; getTaskDTO returns that same reference.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.TaskDTO;

public class TaskCreateSuccessEvent {
    private TaskDTO task;

    public TaskCreateSuccessEvent(TaskDTO task) {
        this.task = task;
    }

    public TaskDTO getTaskDTO() {
        return task;
    }

}

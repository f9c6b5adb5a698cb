/*
 * Carries only the Long id of a task, not the task itself.
 */
package es.braratra.bebeyond.task.events;

public class TaskDeleteSuccessEvent {

    Long taskId;

    public TaskDeleteSuccessEvent(Long taskId) {
        this.taskId = taskId;
    }

    public Long getTaskId() {
        return taskId;
    }
}

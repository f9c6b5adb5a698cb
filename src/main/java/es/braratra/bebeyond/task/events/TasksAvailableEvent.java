package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.TaskDTO;

import java.util.List;

/**
 * Carries the task list; the field is called events but holds TaskDTO items.
 */
public class TasksAvailableEvent {

    List<TaskDTO> events;

    public TasksAvailableEvent(List<TaskDTO> events) {
        this.events = events;
    }

    public List<TaskDTO> getTasks() {
        return events;
    }
}

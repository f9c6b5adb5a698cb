package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.TaskDTO;

import java.util.List;

/**
 * Carries the task list; the field is called events but holds TaskDTO items.
 */
public class TasksAvailableEvent {

    List<TaskDTO> events;

    /** The search text, mode and tab the tasks were asked with; each may be null. */
    String query;
    Integer mode;
    Integer filterType;

    public TasksAvailableEvent(List<TaskDTO> events, String query, Integer mode, Integer filterType) {
        this.events = events;
        this.query = query;
        this.mode = mode;
        this.filterType = filterType;
    }

    public List<TaskDTO> getTasks() {
        return events;
    }

    public String getQuery() {
        return query;
    }

    public Integer getMode() {
        return mode;
    }

    public Integer getFilterType() {
        return filterType;
    }
}

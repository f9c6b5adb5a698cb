/*
 * Carries a list of LogDTO; the list is stored as given, so it may be null or empty.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.LogDTO;

import java.util.List;

public class TaskLogsAvailableEvent {

    private List<LogDTO> taskLogs;

    public TaskLogsAvailableEvent(List<LogDTO> taskLogs) {
        this.taskLogs = taskLogs;
    }

    public List<LogDTO> getTaskLogs() {
        return taskLogs;
    }
}

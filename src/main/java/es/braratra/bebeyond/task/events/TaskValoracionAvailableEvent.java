/*
 * Carries a single TaskReasonDTO under the name taskValoracion, the same DTO type that
 * TaskReasonsAvailableEvent carries as a list.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.TaskReasonDTO;

public class TaskValoracionAvailableEvent {

    private TaskReasonDTO taskValoracion;

    public TaskValoracionAvailableEvent(TaskReasonDTO taskValoracion) {
        this.taskValoracion = taskValoracion;
    }

    public TaskReasonDTO getTaskValoracion() {
        return taskValoracion;
    }
}

/*
 * Carries a list of EnumDTO; TaskTimeWhoCountAvailableEvent has the same field and getter, and
 * only the class type separates the two.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.EnumDTO;

import java.util.List;

public class TaskTimeCountAvailableEvent {

    private List<EnumDTO> taskTimeCount;

    public TaskTimeCountAvailableEvent(List<EnumDTO> taskTimeCount) {
        this.taskTimeCount = taskTimeCount;
    }

    public List<EnumDTO> getTaskTimeCount() {
        return taskTimeCount;
    }
}

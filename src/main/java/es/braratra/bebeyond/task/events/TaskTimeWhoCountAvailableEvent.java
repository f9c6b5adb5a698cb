/*
 * Holds a list of EnumDTO under the field and getter name taskTimeCount, the same names used by
 * TaskTimeCountAvailableEvent.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.EnumDTO;

import java.util.List;

public class TaskTimeWhoCountAvailableEvent {

    private List<EnumDTO> taskTimeCount;

    public TaskTimeWhoCountAvailableEvent(List<EnumDTO> taskTimeCount) {
        this.taskTimeCount = taskTimeCount;
    }


    public List<EnumDTO> getTaskTimeCount() {
        return taskTimeCount;
    }
}

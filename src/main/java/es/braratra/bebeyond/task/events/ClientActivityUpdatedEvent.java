/*
 * Holds the list of ActivityDTO given at construction by reference, with no copy or null check,
 * and returns it.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.ActivityDTO;

import java.util.List;

public class ClientActivityUpdatedEvent {

    private List<ActivityDTO> activityDTO;

    public ClientActivityUpdatedEvent(List<ActivityDTO> response) {
        this.activityDTO = response;
    }

    public List<ActivityDTO> getActivityDTO() {
        return activityDTO;
    }
}

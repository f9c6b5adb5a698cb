package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.coremodule.task.events.BaseEvent;

/**
 * Carries the UserDTO after a password change, stored as passed.
 */
public class UserUpdatePassEvent extends BaseEvent {

    private UserDTO userDTO;

    public UserUpdatePassEvent(UserDTO userDTO) {
        this.userDTO = userDTO;
    }

    public UserDTO getUserDTO() {
        return userDTO;
    }
}

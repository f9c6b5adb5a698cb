/*
 * Extends BaseEvent to carry the UserDTO given to its constructor; the private field has no
 * setter, so it stays that reference.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.coremodule.task.events.BaseEvent;

public class LoginCorrectEvent extends BaseEvent {

    private UserDTO userDTO;

    public LoginCorrectEvent(UserDTO userDTO) {
        this.userDTO = userDTO;
    }

    public UserDTO getUserDTO() {
        return userDTO;
    }
}

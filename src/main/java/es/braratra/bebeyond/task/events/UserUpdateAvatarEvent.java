/*
 * Extends BaseEvent to carry a UserDTO, the same payload type as LoginCorrectEvent, distinguished
 * from it only by class.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.coremodule.task.events.BaseEvent;

public class UserUpdateAvatarEvent extends BaseEvent {

    private UserDTO userDTO;

    public UserUpdateAvatarEvent(UserDTO userDTO) {
        this.userDTO = userDTO;
    }

    public UserDTO getUserDTO() {
        return userDTO;
    }
}

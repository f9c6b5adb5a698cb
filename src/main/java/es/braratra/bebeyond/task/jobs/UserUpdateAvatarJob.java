/*
 * init supplies the UserDTO that bbRun sends to UserService.updateAvatar. An answer with code
 * "200" and a non-null user is posted as UserUpdateAvatarEvent; neither the preferences nor the
 * session user are touched here.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.bebeyond.service.restadapter.UserService;
import es.braratra.bebeyond.task.events.UserUpdateAvatarEvent;

import javax.inject.Inject;

/**
 * Sends the user's new avatar; the updated user comes back in UserUpdateAvatarEvent.
 */
public class UserUpdateAvatarJob extends BbWsJob<UserDTO> {

    @Inject
    UserService userService;

    private UserDTO user;

    public UserUpdateAvatarJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    public void init(UserDTO user) {
        this.user = user;
    }

    @Override
    protected ResponseDTO<UserDTO> bbRun() {
        return userService.updateAvatar(user);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<UserDTO> response) {
        // A "200" without a body falls out of the switch and returns false, and a null code throws
        // NullPointerException from the String switch.
        switch (response.getCode()) {
            case "200":
                if (response.getResponse() != null) {
                    return true;
                }
        }

        return false;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<UserDTO> response) {
        bus.post(new UserUpdateAvatarEvent(response.getResponse()));
    }
}

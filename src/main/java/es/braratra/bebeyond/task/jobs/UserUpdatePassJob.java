/*
 * bbRun sends the UserDTO given to init to updatePass. After an accepted answer, the stored Basic
 * token is rebuilt first and the event posted second, so handlers of UserUpdatePassEvent already
 * see the new credentials in the preferences.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.bebeyond.service.restadapter.UserService;
import es.braratra.bebeyond.task.events.UserUpdatePassEvent;
import es.braratra.utils.SecurityUtils;
import es.braratra.utils.PreferencesUtils;

import javax.inject.Inject;

/**
 * Changes the password: the user carries the current one in pass and the new one in newPass. On
 * success the stored credentials become the new ones and UserUpdatePassEvent is posted.
 */
public class UserUpdatePassJob extends BbWsJob<UserDTO> {

    @Inject
    UserService userService;

    @Inject
    PreferencesUtils preferencesUtils;

    @Inject
    SecurityUtils securityUtils;

    /**
     * This is the request user, kept after sending because bbPostSuccessfulEvent reads its mail
     * and newPass again.
     */
    private UserDTO user;

    public UserUpdatePassJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    public void init(UserDTO user) {
        this.user = user;
    }

    @Override
    protected ResponseDTO<UserDTO> bbRun() {
        return userService.updatePass(user);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<UserDTO> response) {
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
        // The token is built from the sent user, not the response. With mail "m" and newPass "p",
        // it is getBasicAuthToken("m", "p"), whatever the server returned in its body.
        preferencesUtils.setPreferences("auth_token", securityUtils.getBasicAuthToken(user.getMail(), user.getNewPass()));
        bus.post(new UserUpdatePassEvent(response.getResponse()));
    }
}

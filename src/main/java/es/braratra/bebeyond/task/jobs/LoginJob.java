/*
 * Runs with PRIORITY_IMMEDIATE. init has to set mail and pass before the job runs, because bbRun
 * turns them into the stored token before calling login. The token stays in the preferences
 * whatever the server answers.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.bebeyond.service.restadapter.UserService;
import es.braratra.bebeyond.task.events.LoginCorrectEvent;
import es.braratra.utils.SecurityUtils;
import es.braratra.utils.PreferencesUtils;

import javax.inject.Inject;

/**
 * Logs the user in: the e-mail and password travel as the Basic credentials that ApiHeaders sends
 * (pref "auth_token"); the user comes back in LoginCorrectEvent.
 */
public class LoginJob extends BbWsJob<UserDTO> {

    @Inject
    UserService userService;

    @Inject
    PreferencesUtils preferencesUtils;

    @Inject
    SecurityUtils securityUtils;

    private String mail;
    private String pass;

    public LoginJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    public void init(String mail, String pass) {
        this.mail = mail;
        this.pass = pass;
    }

    @Override
    protected ResponseDTO<UserDTO> bbRun() {
        // login() takes no credentials, so the token has to be stored before the call for the
        // request to carry them.
        preferencesUtils.setPreferences("auth_token", securityUtils.getBasicAuthToken(mail, pass));
        return userService.login();
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<UserDTO> response) {
        // Only code "200" with a non-null user passes. A "200" with no body falls through the
        // switch to false, and a null code makes the String switch throw NullPointerException.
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
        bus.post(new LoginCorrectEvent(response.getResponse()));
    }
}

/*
 * init sets the e-mail that bbRun passes unchanged to loginRecordarClave. Unlike LoginJob, this
 * job stores no credentials, and the event carries the String body as the server sent it.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.UserService;
import es.braratra.bebeyond.task.events.LoginRecordarClaveCorrectEvent;

import javax.inject.Inject;

/**
 * Asks the server to send the password reminder to the e-mail; its answer comes back in
 * LoginRecordarClaveCorrectEvent.
 */
public class LoginRecordarClaveJob extends BbWsJob<String> {

    @Inject
    UserService userService;

    private String email;

    public LoginRecordarClaveJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    /**
     * Must run before the job is queued; a null email is passed on as is.
     */
    public void init(String email) {
        this.email = email;
    }

    @Override
    protected ResponseDTO<String> bbRun() {
        return userService.loginRecordarClave(email);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<String> response) {
        // Success needs code "200" and a non-null String. An empty string still counts, since only
        // null is rejected.
        switch (response.getCode()) {
            case "200":
                if (response.getResponse() != null) {
                    return true;
                }
        }

        return false;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<String> response) {
        bus.post(new LoginRecordarClaveCorrectEvent(response.getResponse()));
    }
}

/*
 * Calls login with whatever token is already in the preferences, since this job sets none itself,
 * and replaces the session user with the returned UserDTO. It posts no bus event, so the change is
 * visible through SessionUser rather than an event.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.bebeyond.service.restadapter.UserService;
import es.braratra.utils.SessionUser;

import javax.inject.Inject;

/**
 * Reads the session user again from the server with the stored credentials and keeps it in the
 * session.
 */
public class RefreshUserJob extends BbWsJob<UserDTO> {

    @Inject
    UserService userService;

    @Inject
    SessionUser sessionUser;

    public RefreshUserJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    @Override
    protected ResponseDTO<UserDTO> bbRun() {
        return userService.login();
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<UserDTO> response) {
        // Accepts only code "200" with a non-null UserDTO, which keeps a null user out of the
        // accepted answers passed to setUser.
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
        sessionUser.setUser(response.getResponse());
    }
}

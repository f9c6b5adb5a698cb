/*
 * Asks the server for the current session user's permission to change delegation coordinates.
 * bbRun takes the user from SessionUser and sends it through UserService, and a "200" response
 * with a body is posted on the bus as UserGetPermisosModificarCoordenadasDelegacionEvent.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.ModCoordenadasDelegacionDTO;
import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.bebeyond.service.restadapter.UserService;
import es.braratra.bebeyond.task.events.UserGetPermisosModificarCoordenadasDelegacionEvent;
import es.braratra.utils.SessionUser;

import javax.inject.Inject;

public class UserGetPermisosModificarCoordenadasDelegacionJob extends BbWsJob<ModCoordenadasDelegacionDTO> {

    @Inject
    UserService userService;

    @Inject
    SessionUser sessionUser;

    /**
     * Holds the user that was sent on the last run. bbRun reassigns it each time.
     */
    UserDTO userDTO;

    public UserGetPermisosModificarCoordenadasDelegacionJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    /**
     * Takes no input; the request data comes from the session when the job runs.
     */
    public void init() {
    }

    @Override
    protected ResponseDTO bbRun() {
        userDTO = sessionUser.getUser(UserDTO.class);
        // Sets the birth date to null on the object that sessionUser.getUser returns, right before
        // that object is sent.
        userDTO.setBornDate(null);
        return userService.getPermisosModificarCoordenadasDelegacion(userDTO);


    }

    @Override
    protected boolean assertSuccess(ResponseDTO<ModCoordenadasDelegacionDTO> response) {
        Boolean result = false;
        // Needs code "200" and a non-null body. A null code throws NullPointerException from
        // equals.
        if (response.getCode().equals("200") && response.getResponse() != null) {
            result = true;
        }
        return result;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<ModCoordenadasDelegacionDTO> response) {
        bus.post(new UserGetPermisosModificarCoordenadasDelegacionEvent(response.getResponse()));
    }

}

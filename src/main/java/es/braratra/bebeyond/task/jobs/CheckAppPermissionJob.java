/*
 * Queued web-service job that asks UserService whether a user may edit an object for a given
 * action, then posts the Boolean answer in a CheckAppPermissionEvent. Callers must set the three
 * ids through init before the job runs, because bbRun passes them unchanged to getPermisosEdicion.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.UserService;
import es.braratra.bebeyond.task.events.CheckAppPermissionEvent;

import javax.inject.Inject;

public class CheckAppPermissionJob extends BbWsJob<Boolean>{

    @Inject
    UserService userService;

    private Integer idUsuario;
    private Integer idAccionesPerEditarClienteFac;
    private Integer idObject;

    public CheckAppPermissionJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    public void init(Integer idUsuario, Integer idAccionesPerEditarClienteFac, Integer idObject) {
        this.idUsuario = idUsuario;
        this.idAccionesPerEditarClienteFac = idAccionesPerEditarClienteFac;
        this.idObject = idObject;
    }

    @Override
    protected ResponseDTO<Boolean> bbRun() {
        return userService.getPermisosEdicion(idUsuario, idAccionesPerEditarClienteFac, idObject);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<Boolean> response) {
        // Success means the code string equals "200" exactly; any other code falls through to
        // false. The Boolean payload is not inspected, so a null or false answer still counts as
        // success.
        switch (response.getCode()) {
            case "200":
                return true;
        }

        return false;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<Boolean> response) {
        bus.post(new CheckAppPermissionEvent(response.getResponse()));
    }
}

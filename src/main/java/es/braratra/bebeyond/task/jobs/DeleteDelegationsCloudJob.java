/*
 * Deletes one delegation of a client through the injected ClientService and, when the reply has
 * code "200" and a body, posts a DelegationDeleteSuccessEvent with that Long on the inherited bus.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.task.events.DelegationDeleteSuccessEvent;

import javax.inject.Inject;

public class DeleteDelegationsCloudJob extends BbWsJob<Long> {

    @Inject ClientService clientService;
    private Integer delegationId;
    private Integer clientId;

    public DeleteDelegationsCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    /**
     * Both ids stay null until this runs, since the Dagger adapter only constructs and injects;
     * call it before bbRun.
     */
    public void init(Integer delegationId, Integer clientId) {
        this.delegationId = delegationId;
        this.clientId = clientId;
    }

    @Override protected ResponseDTO<Long> bbRun() {
        return clientService.deleteDelegation(delegationId, clientId);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<Long> response) {
        boolean result = false;
        // Example: "200" with a null body still yields false.
        switch (response.getCode()) {
            case "200": if (response.getResponse() != null) result = true; break;
        }
        return result;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<Long> response) {
        bus.post(new DelegationDeleteSuccessEvent(response.getResponse()));
    }


}

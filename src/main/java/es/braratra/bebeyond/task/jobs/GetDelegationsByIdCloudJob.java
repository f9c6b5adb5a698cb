/*
 * Fetches delegations for a single delegation id through ClientService and posts a
 * DelegationsByIdAvailableEvent with the reply's list when assertSuccess accepts it. init must
 * store the id before the job runs.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.DelegationDTO;
import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.task.events.DelegationsByIdAvailableEvent;

import java.util.List;

import javax.inject.Inject;

public class GetDelegationsByIdCloudJob extends BbWsJob<List<DelegationDTO>> {

    /**
     * Set by init. bbRun passes it unchanged, so it is null if init was never called.
     */
    private Integer delegationId;

    @Inject
    ClientService clientService;

    public GetDelegationsByIdCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    public void init(Integer indx) {
        delegationId = indx;
    }

    @Override
    protected ResponseDTO bbRun() {
        return clientService.getDelegationById(delegationId);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<List<DelegationDTO>> response) {
        Boolean success =false;

        switch (response.getCode()) {
            case "200":
                if (response.getResponse() != null) {
                    success= true;
                }
                break;
        }

        return success;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<List<DelegationDTO>> response) {
        // Although the lookup is by one id, the reply body is a list, and the whole list goes into
        // the event.
        bus.post(new DelegationsByIdAvailableEvent(response.getResponse()));
    }
}

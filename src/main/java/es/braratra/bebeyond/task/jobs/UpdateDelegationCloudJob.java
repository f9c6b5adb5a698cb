/*
 * Sends an updated delegation for a given country and client as a queued job, then posts the
 * server's returned delegation on the bus when the response passes assertSuccess.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.DelegationDTO;
import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.task.events.DelegationUpdateSuccessEvent;

import javax.inject.Inject;

public class UpdateDelegationCloudJob extends BbWsJob<DelegationDTO> {

    @Inject
    ClientService clientService;

    private DelegationDTO delegationDTO;
    private Integer countryId;
    /**
     * The ids here are Integer, unlike the Long client id that the deal and segmentation jobs use.
     */
    private Integer clientId;

    public UpdateDelegationCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    /**
     * Must be called before the job executes, because bbRun reads all three fields and would
     * otherwise send nulls.
     */
    public void init(DelegationDTO delegationDTO, Integer countryId, Integer clientId) {
        this.delegationDTO = delegationDTO;
        this.countryId = countryId;
        this.clientId = clientId;
    }

    @Override
    protected ResponseDTO bbRun() {
        // Returns a raw ResponseDTO, while assertSuccess and bbPostSuccessfulEvent take the
        // DelegationDTO-typed form.
        return clientService.updateDelegation(delegationDTO, countryId, clientId);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<DelegationDTO> response) {
        Boolean result = false;
        // Only "200" with a non-null delegation returns true. For example, "500" skips the case
        // and returns false, and a null code makes the string switch throw NullPointerException.
        switch (response.getCode()) {
            case "200":
                if (response.getResponse() != null) {
                    result = true;
                }
                break;
        }
        return result;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<DelegationDTO> response) {
        bus.post(new DelegationUpdateSuccessEvent(response.getResponse()));
    }
}

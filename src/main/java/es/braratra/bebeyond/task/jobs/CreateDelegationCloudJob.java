/*
 * Job that asks ClientService to create a delegation from a DelegationDTO and a country id, then
 * posts the DelegationDTO returned by the server in a DelegationCreateSuccessEvent. Both values
 * come from init and must be set before the job runs.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.DelegationDTO;
import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.task.events.DelegationCreateSuccessEvent;

import javax.inject.Inject;

public class CreateDelegationCloudJob extends BbWsJob<DelegationDTO> {

    @Inject
    ClientService clientService;

    private DelegationDTO delegationDTO;

    private Integer countryId;

    public CreateDelegationCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    /**
     * The DTO and the country id are kept as given and sent together in a single createDelegation
     * call.
     */
    public void init(DelegationDTO delegationDTO, Integer countryId) {
        this.delegationDTO = delegationDTO;
        this.countryId = countryId;
    }

    @Override
    protected ResponseDTO bbRun() {
            return clientService.createDelegation(delegationDTO, countryId);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<DelegationDTO> response) {
        switch (response.getCode()) {
            case "200":
                // Success requires code "200" and a non-null DelegationDTO. A "200" with an empty
                // body falls out of the switch, and any other code skips the case, so both return
                // false.
                if (response.getResponse() != null) {
                    return true;
                }
        }

        return false;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<DelegationDTO> response) {
        bus.post(new DelegationCreateSuccessEvent(response.getResponse()));
    }
}

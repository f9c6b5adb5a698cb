/*
 * Runs one deal update for a client as a queued job. init stores the input, bbRun sends it through
 * ClientService.updateDeal, assertSuccess judges the response, and bbPostSuccessfulEvent posts the
 * returned deal on the bus.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.DealDTO;
import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.task.events.DealUpdateSuccessEvent;

import javax.inject.Inject;

public class UpdateDealCloudJob extends BbWsJob<DealDTO> {

    @Inject
    ClientService clientService;
    private DealDTO dealDTO;
    private Long clientId;

    public UpdateDealCloudJob(  ) {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    /**
     * Call this before the job runs; otherwise bbRun passes a null deal and a null client id to
     * the service.
     */
    public void init(DealDTO deal, Long clientId) {
        this.dealDTO = deal;
        this.clientId = clientId;
    }

    @Override
    protected ResponseDTO<DealDTO> bbRun() {
        return clientService.updateDeal(dealDTO, clientId);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<DealDTO> response) {
        Boolean result = false;
        // Success needs code "200" and a non-null body. A "200" with no deal gives false, and any
        // other code falls through and keeps false.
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
    protected void bbPostSuccessfulEvent(ResponseDTO<DealDTO> response) {
        bus.post(new DealUpdateSuccessEvent(response.getResponse()));
    }
}

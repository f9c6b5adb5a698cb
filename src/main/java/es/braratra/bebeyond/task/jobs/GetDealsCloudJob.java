/*
 * Requests the deals for one client through ClientService and posts a DealsAvailableEvent with the
 * returned list once the reply passes assertSuccess. Callers set the client id with init before
 * the job runs, because bbRun reads idClient, which stays null otherwise.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.DealDTO;
import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.task.events.DealsAvailableEvent;

import java.util.List;

import javax.inject.Inject;

public class GetDealsCloudJob extends BbWsJob<List<DealDTO>> {

    /**
     * Client whose deals are fetched; only init sets it.
     */
    private Long idClient;

    @Inject
    ClientService clientService;

    @Inject
    public GetDealsCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    public void init(Long idClient) {
        this.idClient = idClient;
    }

    @Override
    protected ResponseDTO<List<DealDTO>> bbRun() {
        return clientService.getDeals(this.idClient);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<List<DealDTO>> response) {
        Boolean success =false;
        switch (response.getCode()) {
            case "200":
                // Success needs code "200" and a list, which may be empty (a client without
                // deals).
                if (response.getResponse() != null) {
                    success= true;
                }
                break;
        }

        return success;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<List<DealDTO>> response) {
        // The list goes into the event exactly as the service returned it, with no copying or
        // filtering here.
        bus.post(new DealsAvailableEvent(response.getResponse()));
    }
}

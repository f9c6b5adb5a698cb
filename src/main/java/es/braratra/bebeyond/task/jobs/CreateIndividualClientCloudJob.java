/*
 * Creates an individual client on the server as a queued job: init stores the IndividualDTO and
 * country id, bbRun passes both to the injected ClientService, assertSuccess judges the reply, and
 * bbPostSuccessfulEvent posts the returned IndividualDTO on the bus.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.IndividualDTO;
import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.task.events.ClientCreatedSuccessEvent;

import javax.inject.Inject;

public class CreateIndividualClientCloudJob extends BbWsJob<IndividualDTO> {

    @Inject
    ClientService clientService;

    private IndividualDTO clientDTO;

    /**
     * Sent alongside clientDTO; nothing here checks it, so a null id reaches createIndividual
     * unchanged.
     */
    private Integer countryId;

    public CreateIndividualClientCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    public void init(IndividualDTO clientDTO, Integer countryId) {
        this.clientDTO = clientDTO;
        this.countryId = countryId;
    }

    @Override
    protected ResponseDTO<IndividualDTO> bbRun() {

        return clientService.createIndividual(clientDTO, countryId);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<IndividualDTO> response) {
        Boolean test = false;
        // Code "200" with a non-null body is success; for example "200" with a null body, or
        // "500", returns false.
        switch (response.getCode()) {
            case "200":
                test = (response.getResponse() != null);
                break;
        }
        return test;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<IndividualDTO> clientDTOResponseDTO) {
        bus.post(new ClientCreatedSuccessEvent(clientDTOResponseDTO.getResponse()));
    }
}

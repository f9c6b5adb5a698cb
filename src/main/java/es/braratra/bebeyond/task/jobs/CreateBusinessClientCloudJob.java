/*
 * Job that asks ClientService to create a business from a BusinessDTO and a country id, then posts
 * the BusinessDTO returned by the server in a ClientCreatedSuccessEvent. init must be called
 * before the job runs, because bbRun reads both fields as they stand.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.task.events.ClientCreatedSuccessEvent;

import javax.inject.Inject;

public class CreateBusinessClientCloudJob extends BbWsJob<BusinessDTO> {

    @Inject
    ClientService clientService;

    private BusinessDTO clientDTO;
    private Integer countryId;

    public CreateBusinessClientCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    /**
     * The DTO reference is kept as passed, so changes the caller makes to it before the job runs
     * are what gets sent.
     */
    public void init(BusinessDTO clientDTO, Integer countryId) {
        this.clientDTO = clientDTO;
        this.countryId = countryId;
    }

    @Override
    protected ResponseDTO<BusinessDTO> bbRun() {
        return clientService.createBusiness(clientDTO, countryId);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<BusinessDTO> response) {
        switch (response.getCode()) {
            case "200":
                // A "200" code with a null BusinessDTO falls through to return false. Example:
                // code "200" with a body passes; code "201" fails regardless of the body.
                if (response.getResponse()!=null) {
                    return true;
                }
        }

        return false;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<BusinessDTO> response) {
        bus.post(new ClientCreatedSuccessEvent(response.getResponse()));
    }
}

/*
 * Sends an edited individual record with a country id to the injected ClientService's
 * updateIndividual and posts an IndividualUpdateSuccessEvent with the returned IndividualDTO when
 * the reply is code "200" with a body.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.IndividualDTO;
import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.task.events.IndividualUpdateSuccessEvent;

import javax.inject.Inject;

public class EditIndividualCloudJob extends BbWsJob<IndividualDTO> {


    @Inject ClientService clientService;
    private IndividualDTO individualDTO;
    private Integer countryId;

    public EditIndividualCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    /**
     * Stores the record reference and country id read by bbRun; without this call bbRun passes
     * null for both.
     */
    public void init(IndividualDTO individualDTO, Integer countryId) {
        this.individualDTO = individualDTO;
        this.countryId = countryId;
    }

    @Override protected ResponseDTO<IndividualDTO> bbRun() {
        return clientService.updateIndividual(individualDTO, countryId);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<IndividualDTO> response) {
        boolean result = false;
        // A null code throws NullPointerException here, and "200" with a null body returns false.
        switch (response.getCode()) {
            case "200": if (response.getResponse() != null) result = true; break;
        }
        return result;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<IndividualDTO> response) {
        bus.post(new IndividualUpdateSuccessEvent(response.getResponse()));
    }


}

/*
 * Sends an edited business record with a country id to the injected ClientService's updateBusiness
 * and, when the reply has code "200" and a non-null body, posts a BusinessUpdateSuccessEvent
 * carrying the returned BusinessDTO on the inherited bus.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.task.events.BusinessUpdateSuccessEvent;

import javax.inject.Inject;

public class EditBusinessCloudJob extends BbWsJob<BusinessDTO> {


    @Inject ClientService clientService;
    private BusinessDTO businessDTO;
    Integer countryId;

    public EditBusinessCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    /**
     * Stores the record reference and country id for bbRun; it must run before the job executes,
     * since both fields start null.
     */
    public void init(BusinessDTO businessDTO, Integer countryId) {
        this.businessDTO = businessDTO;
        this.countryId = countryId;
    }

    @Override protected ResponseDTO<BusinessDTO> bbRun() {
        return clientService.updateBusiness(businessDTO, countryId);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<BusinessDTO> response) {
        boolean result = false;
        // Example: "201" with a body returns false.
        switch (response.getCode()) {
            case "200": if (response.getResponse() != null) result = true; break;
        }
        return result;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<BusinessDTO> response) {
        bus.post(new BusinessUpdateSuccessEvent(response.getResponse()));
    }


}

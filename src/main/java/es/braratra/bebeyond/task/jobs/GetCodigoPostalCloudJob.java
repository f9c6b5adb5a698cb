/*
 * Looks up a postal code for a country through ClientService. When the reply is code "200" with a
 * body, it posts the returned PostalCodeDTO in a PostalCodeAvailableEvent. init must set the
 * country id and the postal code before the job runs, since bbRun passes both fields straight to
 * the service.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.PostalCodeDTO;
import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.task.events.PostalCodeAvailableEvent;

import javax.inject.Inject;

public class GetCodigoPostalCloudJob extends BbWsJob<PostalCodeDTO> {
    @Inject
    ClientService clientService;
    private PostalCodeDTO postalCode;
    private Integer countryId;


    public GetCodigoPostalCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    /**
     * Both values are stored as given, so a null here, or a skipped init, reaches the service call
     * unchanged.
     */
    public void init(Integer countryId, PostalCodeDTO postalCodeValue) {
        this.countryId = countryId;
        postalCode = postalCodeValue;
    }


    @Override
    protected ResponseDTO bbRun() {
        return clientService.getCodigoPostal(countryId, postalCode);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<PostalCodeDTO> response) {
        return switch (response.getCode()) {
            case "200" -> response.getResponse() != null;
            default -> false;
        };
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<PostalCodeDTO> response) {
        bus.post(new PostalCodeAvailableEvent(response.getResponse()));
    }
}

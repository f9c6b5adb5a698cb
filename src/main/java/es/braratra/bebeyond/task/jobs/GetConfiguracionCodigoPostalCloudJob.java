/*
 * Fetches the postal code configuration for one country through ClientService. On a "200" reply
 * with a body, it posts the result in a ConfiguracionPostalCodeAvailableEvent. The country id
 * comes from init, which must be called before the job runs.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.PostalCodeDTO;
import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.task.events.ConfiguracionPostalCodeAvailableEvent;

import javax.inject.Inject;

public class GetConfiguracionCodigoPostalCloudJob extends BbWsJob<PostalCodeDTO> {
    @Inject
    ClientService clientService;
    private  Integer countryId;

    public GetConfiguracionCodigoPostalCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

      public void init(Integer countryIdValor) {
        countryId = countryIdValor;
    }


    @Override
    protected ResponseDTO bbRun() {
        // countryId stays null unless init was called, and it is passed to the service as is.
        return clientService.configuracionCodigosPostales(countryId);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<PostalCodeDTO> response) {
        // Any code other than "200" fails without posting an event.
        return switch (response.getCode()) {
            case "200" -> response.getResponse() != null;
            default -> false;
        };
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<PostalCodeDTO> response) {
        bus.post(new ConfiguracionPostalCodeAvailableEvent(response.getResponse()));
    }
}

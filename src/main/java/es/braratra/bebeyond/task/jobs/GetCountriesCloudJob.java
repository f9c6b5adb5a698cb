/*
 * Fetches the country list through ClientService and, on a successful reply, posts a
 * CountriesAvailableEvent carrying that list on the bus inherited from BbWsJob. clientService must
 * be injected before bbRun runs, because bbRun calls it directly.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.CountryDTO;
import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.task.events.CountriesAvailableEvent;

import java.util.List;

import javax.inject.Inject;

public class GetCountriesCloudJob extends BbWsJob<List<CountryDTO>> {

    @Inject
    ClientService clientService;

    public GetCountriesCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    /**
     * Left empty because the countries request takes no arguments, so there is no state to set.
     */
    public void init() {
    }

    @Override
    protected ResponseDTO<List<CountryDTO>> bbRun() {
        return clientService.getCountries();
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<List<CountryDTO>> response) {
        Boolean success =false;
        // Only code "200" with a non-null body counts as success. A "200" with an empty list gives
        // true, while a "200" with a null body, or any other code such as "404", gives false.
        switch (response.getCode()) {
            case "200":
                if (response.getResponse() != null) {
                    success= true;
                }
                break;
        }

        return success;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<List<CountryDTO>> response) {
        bus.post(new CountriesAvailableEvent(response.getResponse()));
    }
}

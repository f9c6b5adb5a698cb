/*
 * Queries delegations inside a latitude and longitude box through ClientService and posts a
 * DelegationsAvailableEvent with the result. init stores the four bounds, and bbRun turns them
 * into a query map with BeyondQueryMap.Builder. assertSuccess accepts only a "200" reply with a
 * non-null list.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.DelegationDTO;
import es.braratra.bebeyond.service.restadapter.BeyondQueryMap;
import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.task.events.DelegationsAvailableEvent;

import java.util.List;

import javax.inject.Inject;

public class GetDelegationsByCoordinatesCloudJob extends BbWsJob<List<DelegationDTO>> {

    /**
     * Bounds of the search box; all four stay null until init is called.
     */
    private Double latMax, latMin, longMax, longMin;

    @Inject
    ClientService clientService;

    public GetDelegationsByCoordinatesCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    /**
     * Argument order is max before min for each axis. For example, init(40.5, 40.3, -3.6, -3.8)
     * sets latMax 40.5, latMin 40.3, longMax -3.6 and longMin -3.8.
     */
    public void init(Double latMax, Double latMin, Double longMax, Double longMin) {
        this.latMax = latMax;
        this.latMin = latMin;
        this.longMax = longMax;
        this.longMin = longMin;
    }

    @Override
    protected ResponseDTO bbRun() {
        BeyondQueryMap.Builder queryMapBuilder = new BeyondQueryMap.Builder()
                .setMaxLat(latMax)
                .setMinLat(latMin)
                .setMaxLon(longMax)
                .setMinLon(longMin);

        // The built map is unwrapped with getWrappedMap so that ClientService receives a plain
        // map.
        return clientService.getDelegations(queryMapBuilder.build().getWrappedMap());
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<List<DelegationDTO>> response) {
        Boolean success =false;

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
    protected void bbPostSuccessfulEvent(ResponseDTO<List<DelegationDTO>> response) {
        // The second event argument is null here, whereas GetDelegationsCloudJob passes its search
        // text in that place.
        bus.post(new DelegationsAvailableEvent(response.getResponse(), null));
    }

}

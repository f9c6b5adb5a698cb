/*
 * Pages through a client's delegations, optionally filtered by search text, using ClientService,
 * and posts a DelegationsAvailableEvent that also carries the search text. init stores the client
 * id, the page settings and the query, and bbRun builds them into a BeyondQueryMap.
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

public class GetDelegationsCloudJob extends BbWsJob<List<DelegationDTO>> {

    private Integer clientId;

    /**
     * Page number and page size. As ints, they default to 0 when init is not called.
     */
    private int numPag;
    private int numElem;
    /**
     * Optional search text; when it is null, no query parameter is added to the map.
     */
    private String query;

    @Inject
    ClientService clientService;

    public GetDelegationsCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    public void init(Integer indx, int numPag, int numElem, String query) {
        this.clientId = indx;
        this.numPag = numPag;
        this.numElem = numElem;
        this.query = query;
    }

    @Override
    protected ResponseDTO bbRun() {
        BeyondQueryMap.Builder queryMapBuilder = new BeyondQueryMap.Builder()
                .setNumPag(this.numPag)
                .setNumElem(this.numElem)
                .setClientId(this.clientId);
        // For example, init(7, 2, 20, "mad") builds a map with page 2, 20 elements, client 7 and
        // query "mad", while init(7, 2, 20, null) leaves the query out.
        if (this.query!=null)
            queryMapBuilder.setQuery(this.query);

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
        // The event carries the query that produced the list, or null when no query was set.
        bus.post(new DelegationsAvailableEvent(response.getResponse(), query));
    }
}

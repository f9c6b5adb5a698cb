/*
 * A job queued at PRIORITY_IMMEDIATE that requests one page of clients through
 * clientService.getClients, filtered by the values stored through init. bbRun turns those fields
 * into a BeyondQueryMap. assertSuccess accepts only code "200" with a non-null list, and
 * bbPostSuccessfulEvent reads clientClass again to choose which event carries the list and the
 * search text. init must therefore run before the job does.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.service.restadapter.BeyondQueryMap;
import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.task.events.ClientsAvailableEvent;
import es.braratra.bebeyond.task.events.ClientsIndividualAvailableEvent;

import java.util.List;

import javax.inject.Inject;

public class GetCloudClientsJob extends BbWsJob<List<ClientDTO>> {

    @Inject
    ClientService clientService;

    private int numPag;
    private int numElem;
    private int clientClass;
    private String query;
    /**
     * In these three boxed filters, null means not set, and bbRun then leaves that key out of the
     * query map.
     */
    Integer idStateClient;
    Integer idSegment;
    Boolean segmentEmpty;

    @Inject
    public GetCloudClientsJob(){
        super(new Params(PRIORITY_IMMEDIATE));
    }

    public void init(int numPag, int numElem, int clientClass, String query, Integer idStateClient, Integer idSegment, Boolean segmentEmpty){
        this.numPag = numPag;
        this.numElem = numElem;
        this.clientClass = clientClass;
        this.query = query;
        this.idStateClient = idStateClient;
        this.idSegment = idSegment;
        this.segmentEmpty = segmentEmpty;
    }

    @Override
    protected ResponseDTO bbRun() {
        // Page number, page size and client class always go into the map. For example, init(1, 20,
        // 2, null, null, 5, null) sends only those three plus idSegment 5.
        BeyondQueryMap.Builder queryMapBuilder = new BeyondQueryMap.Builder().setNumPag(numPag).setNumElem(numElem).setClientClass(clientClass);

        if (query != null) {
            queryMapBuilder.setQuery(query);
        }
        if (idStateClient != null) {
            queryMapBuilder.setIdStateClient(idStateClient);
        }

        if (idSegment != null) {
            queryMapBuilder.setIdSegment(idSegment);
        }

        if (segmentEmpty != null) {
            queryMapBuilder.setSegmentEmpty(segmentEmpty);
        }

        return clientService.getClients(queryMapBuilder.build().getWrappedMap());
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<List<ClientDTO>> response) {
        Boolean success = false;
        switch (response.getCode()) {
            case "200":
                if (response.getResponse() != null) {
                    success = true;
                }
                break;
        }

        return success;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<List<ClientDTO>> response) {
        // clientClass 1 posts the clients event, 2 the individual clients event
        if (clientClass == 1) {
            bus.post(new ClientsAvailableEvent(response.getResponse(), query));
        } else if (clientClass == 2) {
            bus.post(new ClientsIndividualAvailableEvent(response.getResponse(), query));
        } else {
            // bbRun never checks clientClass, so a value like 3 is still sent in the query map; it
            // is rejected only here, after the response arrives.
            throw new IllegalStateException("Invalid clientClass");
        }
    }
}

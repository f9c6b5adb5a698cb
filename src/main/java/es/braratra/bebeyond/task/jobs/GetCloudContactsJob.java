/*
 * A job queued at PRIORITY_IMMEDIATE that requests one page of contacts through
 * contactService.getContacts, using the filters stored through init. assertSuccess accepts only
 * code "200" with a non-null list, and bbPostSuccessfulEvent posts the list with the search text
 * in a ContactsAvailableEvent. Its constructor has no @Inject, but the inject adapter still
 * creates it with that no-argument constructor before injecting contactService.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.ContactDTO;
import es.braratra.bebeyond.service.restadapter.BeyondQueryMap;
import es.braratra.bebeyond.service.restadapter.ContactService;
import es.braratra.bebeyond.task.events.ContactsAvailableEvent;

import java.util.List;

import javax.inject.Inject;

public class GetCloudContactsJob extends BbWsJob<List<ContactDTO>> {

    @Inject
	ContactService contactService;
	private Integer clientId;
	private Integer delegationId;
	private int numPag;
	private int numElem;
    private String query;
    private Boolean contactosDesdeLog;

    public GetCloudContactsJob(){
        super(new Params(PRIORITY_IMMEDIATE));
    }

    public void init(Integer clientId, int numPag, int numElem, String query, Integer delegationId, Boolean contactosDesdeLog){
        this.clientId = clientId;
        this.delegationId = delegationId;
        this.numPag = numPag;
        this.numElem = numElem;
        this.query = query;
        this.contactosDesdeLog = contactosDesdeLog;
	}

    @Override
    protected ResponseDTO bbRun() {
        BeyondQueryMap.Builder queryMapBuilder = new BeyondQueryMap.Builder().setNumPag(numPag).setNumElem(numElem);

        if (clientId != null) {
            queryMapBuilder.setClientId(clientId);
        }

        // A delegation id of 0 is treated like null and omitted. For example, init(7, 1, 20, null,
        // 0, null) sends the page, the size and client id 7 only.
        if (delegationId != null && delegationId != 0) {
            queryMapBuilder.setDelegationId(delegationId);
        }
        if (query != null) {
            queryMapBuilder.setQuery(query);
        }

        if (contactosDesdeLog != null) {
            queryMapBuilder.setContactosDesdeLog(contactosDesdeLog);
        }

        return contactService.getContacts(queryMapBuilder.build().getWrappedMap());
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<List<ContactDTO>> response) {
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
    protected void bbPostSuccessfulEvent(ResponseDTO<List<ContactDTO>> response) {
        // query is passed on as stored, and it is null when init received no search text.
        bus.post(new ContactsAvailableEvent(response.getResponse(), query));
    }
}

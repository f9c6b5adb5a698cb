/*
 * Deletes a contact of a client on the server as a queued job: init stores the contact and client
 * ids, bbRun passes them to the injected ContactService, and the Long in a successful reply is
 * posted on the bus.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.ContactService;
import es.braratra.bebeyond.task.events.ContactsDeleteSuccessEvent;

import javax.inject.Inject;

public class DeleteContactsCloudJob extends BbWsJob<Long> {

    @Inject
    ContactService contactService;

    private Integer contactId;

    private Integer clientId;

    public DeleteContactsCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    public void init(Integer contactId, Integer clientId) {
        this.contactId = contactId;
        this.clientId = clientId;
    }

    @Override
    protected ResponseDTO<Long> bbRun() {
        return contactService.deleteContact(contactId, clientId);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<Long> response) {
        Boolean test = false;
        // A "200" reply passes only if its Long body is non-null; any other code, or a null body,
        // yields false.
        switch (response.getCode()) {
            case "200":
                test = (response.getResponse() != null);
                break;
        }
        return test;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<Long> ContactsDTOResponseDTO) {
        bus.post(new ContactsDeleteSuccessEvent(ContactsDTOResponseDTO.getResponse()));
    }
}

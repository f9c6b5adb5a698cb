package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.ContactDTO;
import es.braratra.bebeyond.service.restadapter.ContactService;
import es.braratra.bebeyond.task.events.ContactsUpdateSuccessEvent;

import javax.inject.Inject;

/**
 * Sends a modified contact of the given client, and posts the returned ContactDTO as
 * ContactsUpdateSuccessEvent.
 */
public class UpdateContactsCloudJob extends BbWsJob<ContactDTO> {

    @Inject
    ContactService contactService;

    private ContactDTO contactDTO;

    private Integer clientId;

    public UpdateContactsCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    /**
     * Call before queuing; both values go unchanged to updateContact.
     */
    public void init(ContactDTO contactDTO, Integer clientId) {
        this.contactDTO = contactDTO;
        this.clientId = clientId;
    }

    @Override
    protected ResponseDTO<ContactDTO> bbRun() {
        return contactService.updateContact(contactDTO, clientId);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<ContactDTO> response) {
        // Only "200" with a non-null body is success.
        switch (response.getCode()) {
            case "200":
                if (response.getResponse() != null) {
                    return true;
                }
        }

        return false;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<ContactDTO> response) {
        bus.post(new ContactsUpdateSuccessEvent(response.getResponse()));
    }
}

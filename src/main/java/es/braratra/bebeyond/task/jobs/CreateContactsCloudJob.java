/*
 * Job that sends one ContactDTO to ContactService.createContact and posts the created ContactDTO
 * from the reply in a ContactsCreateSuccessEvent. The contact must be set through init before the
 * job runs.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.ContactDTO;
import es.braratra.bebeyond.service.restadapter.ContactService;
import es.braratra.bebeyond.task.events.ContactsCreateSuccessEvent;

import javax.inject.Inject;

public class CreateContactsCloudJob extends BbWsJob<ContactDTO> {

    @Inject
    ContactService contactService;

    private ContactDTO contactDTO;

    public CreateContactsCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    /**
     * The DTO is stored by reference and passed to the service when the job runs.
     */
    public void init(ContactDTO contactDTO) {
        this.contactDTO = contactDTO;
    }

    @Override
    protected ResponseDTO<ContactDTO> bbRun() {
            return contactService.createContact(contactDTO);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<ContactDTO> response) {
        switch (response.getCode()) {
            case "200":
                // A reply with code "200" but no ContactDTO drops out of the switch to return
                // false, so a bodiless reply is treated as a failure.
                if (response.getResponse() != null) {
                    return true;
                }
        }

        return false;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<ContactDTO> response) {
        bus.post(new ContactsCreateSuccessEvent(response.getResponse()));
    }
}

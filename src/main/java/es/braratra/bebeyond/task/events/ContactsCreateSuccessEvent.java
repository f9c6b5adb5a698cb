/*
 * Holds the ContactDTO passed at construction and returns that same reference, null included, from
 * getContactDTO.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.ContactDTO;

public class ContactsCreateSuccessEvent {

    ContactDTO contactDTO;

    public ContactsCreateSuccessEvent(ContactDTO contactDTO) {
        this.contactDTO = contactDTO;
    }

    public ContactDTO getContactDTO() {
        return contactDTO;
    }
}

/*
 * Holds the ContactDTO passed at construction and returns that same reference, null included, from
 * getContactDTO.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.ContactDTO;

public class ContactsUpdateSuccessEvent {

    ContactDTO contactDTO;

    public ContactsUpdateSuccessEvent(ContactDTO contact) {
        this.contactDTO = contact;
    }

    public ContactDTO getContactDTO() {
        return contactDTO;
    }
}

/*
 * Holds the ContactDTO given at construction in a package-visible field and returns that same
 * reference from getContact.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.ContactDTO;

public class ContactPrincipalUpdateEvent {

    ContactDTO contactDTO;

    public ContactPrincipalUpdateEvent(ContactDTO contact) {
        this.contactDTO = contact;
    }

    public ContactDTO getContact() {
        return contactDTO;
    }

}

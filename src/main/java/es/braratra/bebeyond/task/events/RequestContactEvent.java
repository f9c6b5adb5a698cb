/*
 * Carries one ContactDTO in a private field set by the constructor, with getContactDTO as its only
 * accessor.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.ContactDTO;

public class RequestContactEvent {

    private ContactDTO contactDTO;

    public RequestContactEvent(ContactDTO contactDTO) {
        this.contactDTO = contactDTO;
    }

    public ContactDTO getContactDTO() {
        return contactDTO;
    }
}

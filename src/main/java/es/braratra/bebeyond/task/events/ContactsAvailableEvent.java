package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.ContactDTO;

import java.util.List;

/**
 * Event carrying the contact list.
 */
public class ContactsAvailableEvent {

    List<ContactDTO> contacts;

    /**
     * The list is stored by reference. It may be empty or null.
     */
    public ContactsAvailableEvent(List<ContactDTO> contacts) {
        this.contacts = contacts;
    }

    public List<ContactDTO> getContacts() {
        return contacts;
    }
}

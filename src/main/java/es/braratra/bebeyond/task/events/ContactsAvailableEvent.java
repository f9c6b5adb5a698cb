package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.ContactDTO;

import java.util.List;

/**
 * Event carrying the contact list.
 */
public class ContactsAvailableEvent {

    List<ContactDTO> contacts;

    /** The search text the list was asked with; null when none was sent. */
    String query;

    /**
     * The list is stored by reference. It may be empty or null.
     */
    public ContactsAvailableEvent(List<ContactDTO> contacts, String query) {
        this.contacts = contacts;
        this.query = query;
    }

    public List<ContactDTO> getContacts() {
        return contacts;
    }

    public String getQuery() {
        return query;
    }
}

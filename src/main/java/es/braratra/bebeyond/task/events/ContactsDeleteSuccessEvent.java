/*
 * Holds the boxed Long id given at construction, which may be null, and returns it.
 */
package es.braratra.bebeyond.task.events;

public class ContactsDeleteSuccessEvent {

    Long contactId;

    public ContactsDeleteSuccessEvent(Long contactId) {
        this.contactId = contactId;
    }

    public Long getContactId() {
        return contactId;
    }
}

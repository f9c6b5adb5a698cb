/*
 * Holds the boxed Long id given at construction, in a field named contactId, and returns it.
 */
package es.braratra.bebeyond.task.events;

public class DelegationDeleteSuccessEvent {

    Long contactId;

    public DelegationDeleteSuccessEvent(Long contactId) {
        this.contactId = contactId;
    }

    public Long getContactId() {
        return contactId;
    }
}

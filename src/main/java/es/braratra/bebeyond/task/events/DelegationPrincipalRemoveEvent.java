/*
 * Carries no data; its type alone is the whole message for whoever handles it.
 */
package es.braratra.bebeyond.task.events;

public class DelegationPrincipalRemoveEvent {
    public DelegationPrincipalRemoveEvent() {
    }
}

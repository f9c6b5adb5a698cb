/*
 * Carries a boxed Boolean read through isAcceptRequided; a null value throws if used in a plain
 * boolean test.
 */
package es.braratra.bebeyond.task.events;

public class TaskAcceptRequiredEvent {

    Boolean acceptReqired;

    public TaskAcceptRequiredEvent(Boolean acceptReqired) {
        this.acceptReqired = acceptReqired;
    }

    public Boolean isAcceptRequided() {
        return acceptReqired;
    }
}

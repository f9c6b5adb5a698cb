package es.braratra.bebeyond.task.events;

/**
 * Carries the outcome flag; true in hasError means the operation failed, and null is possible.
 */
public class TaskAceptarGestionEvent {

    Boolean hasError;

    public TaskAceptarGestionEvent(Boolean hasError) {
        this.hasError = hasError;
    }

    public Boolean hasError() {
        return hasError;
    }
}

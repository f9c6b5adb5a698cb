package es.braratra.bebeyond.task.events;

/**
 * Carries the server's answer; true in accepted means the user now manages the task, and null is
 * possible.
 */
public class TaskAceptarGestionEvent {

    Boolean accepted;

    public TaskAceptarGestionEvent(Boolean accepted) {
        this.accepted = accepted;
    }

    public Boolean isAccepted() {
        return accepted;
    }
}

/*
 * Extends BaseEvent and carries only an email String, stored without validation or trimming.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.coremodule.task.events.BaseEvent;

public class LoginRecordarClaveCorrectEvent extends BaseEvent {

    private String email;

    public LoginRecordarClaveCorrectEvent(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}

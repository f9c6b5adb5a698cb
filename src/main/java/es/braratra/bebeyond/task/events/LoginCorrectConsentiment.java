/*
 * Extends BaseEvent and carries a boxed Boolean consentimiento, which may be null and then throws
 * if auto-unboxed.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.coremodule.task.events.BaseEvent;

public class LoginCorrectConsentiment extends BaseEvent{
   private Boolean consentimiento;

    public LoginCorrectConsentiment(Boolean consentimiento) {
        this.consentimiento =consentimiento;
    }

    public Boolean getConsentimiento() {
        return consentimiento;
    }

}

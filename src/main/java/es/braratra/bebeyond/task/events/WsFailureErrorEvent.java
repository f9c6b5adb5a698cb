/*
 * Carries an error message, readable through either getErrorMessage or getMessage, plus an
 * optional Date set separately.
 */
package es.braratra.bebeyond.task.events;

import java.util.Date;

public class WsFailureErrorEvent {

    //Strings
    private String errorMessage;

    //Dates
    private Date dateEvent;

    public WsFailureErrorEvent(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getMessage() {
        return errorMessage;
    }

    public Date getDateEvent() {
        return dateEvent;
    }

    /**
     * The constructor does not set dateEvent, so getDateEvent returns null until this is called;
     * the Date is stored by reference.
     */
    public void setDateEvent(Date dateEvent) {
        this.dateEvent = dateEvent;
    }
}

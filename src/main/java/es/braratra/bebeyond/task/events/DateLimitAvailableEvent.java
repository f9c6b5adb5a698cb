/*
 * Holds the java.util.Date reference given at construction, without copying it, and returns it.
 */
package es.braratra.bebeyond.task.events;

import java.util.Date;

public class DateLimitAvailableEvent {

    private Date limitDate;

    public DateLimitAvailableEvent(Date limitDate) {
        this.limitDate = limitDate;
    }

    public Date getLimitDate() {
        return limitDate;
    }
}

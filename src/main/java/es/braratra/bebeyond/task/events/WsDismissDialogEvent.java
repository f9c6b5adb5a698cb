/*
 * Carries an error message String; getErrorMessage and getMessage both return that same field.
 */
package es.braratra.bebeyond.task.events;

public class WsDismissDialogEvent {

    private String errorMessage;

    public WsDismissDialogEvent(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getMessage() {
        return errorMessage;
    }
}

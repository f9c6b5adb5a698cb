/*
 * Carries an optional text message for events; the no-argument constructor leaves it null until
 * setMessage is called.
 */
package es.braratra.coremodule.task.events;

/**
 * Base Event.
 */
public class BaseEvent {

	String mMessage;

	public BaseEvent() {
	}

	public BaseEvent(String message) {
		mMessage = message;
	}

	public String getMessage() {
		return mMessage;
	}

	public void setMessage(String message) {
		mMessage = message;
	}

}

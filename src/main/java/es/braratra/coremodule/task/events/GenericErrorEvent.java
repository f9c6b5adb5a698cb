/*
 * Error event that carries either a localized generic message taken from a Context or a server
 * ErrorDTO. The ErrorDTO constructor leaves the message null and the Context constructor leaves
 * the error null, so a subscriber may receive either one alone.
 */
package es.braratra.coremodule.task.events;

import android.content.Context;

import es.braratra.coremodule.R;
import es.braratra.coremodule.service.dto.base.ErrorDTO;

/**
 * Generic error event.
 */
public class GenericErrorEvent extends BaseEvent {

	ErrorDTO mError;

	public GenericErrorEvent() {
	}

	public GenericErrorEvent(Context context) {
		setMessage(context.getString(R.string.error_generic));
	}

	public GenericErrorEvent(ErrorDTO error) {
		mError = error;
	}

	public ErrorDTO getError() {
		return mError;
	}

	public void setError(ErrorDTO error) {
		mError = error;
	}

}

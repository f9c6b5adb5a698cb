/*
 * Unauthorized error event built either from a Context, which sets the localized unauthorized
 * message, or from an ErrorDTO handed to GenericErrorEvent, which leaves the message null.
 */
package es.braratra.coremodule.task.events;

import android.content.Context;

import es.braratra.coremodule.R;
import es.braratra.coremodule.service.dto.base.ErrorDTO;

/**
 * Unauthorized error event.
 */
public class UnauthorizedErrorEvent extends GenericErrorEvent {

	public UnauthorizedErrorEvent(Context context) {
		setMessage(context.getString(R.string.error_unauthorized));
	}

	public UnauthorizedErrorEvent(ErrorDTO errorDTO) {
		super(errorDTO);
	}

}

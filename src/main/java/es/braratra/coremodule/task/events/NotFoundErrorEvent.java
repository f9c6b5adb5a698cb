/*
 * Not-found error event built either from a Context, which sets the localized not-found message,
 * or from an ErrorDTO passed to the parent with no message.
 */
package es.braratra.coremodule.task.events;

import android.content.Context;

import es.braratra.coremodule.R;
import es.braratra.coremodule.service.dto.base.ErrorDTO;

/**
 * Not found error event.
 */
public class NotFoundErrorEvent extends GenericErrorEvent {

	public NotFoundErrorEvent(Context context) {
		setMessage(context.getString(R.string.error_not_found));
	}

	public NotFoundErrorEvent(ErrorDTO errorDTO) {
		super(errorDTO);
	}

}

/*
 * Error event whose message is the localized connection-unavailable string, read from the given
 * Context when constructed; it carries no ErrorDTO.
 */
package es.braratra.coremodule.task.events;

import android.content.Context;

import es.braratra.coremodule.R;

/**
 * Connection not available event.
 */
public class ConnectionNotAvailableEvent extends GenericErrorEvent {

	public ConnectionNotAvailableEvent(Context context) {
		setMessage(context.getString(R.string.error_connection_unavailable));
	}
}

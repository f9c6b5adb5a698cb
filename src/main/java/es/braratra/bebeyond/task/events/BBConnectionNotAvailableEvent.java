/*
 * A WsFailureErrorEvent whose message is the localized connection-unavailable string, read from
 * the given non-null Context.
 */
package es.braratra.bebeyond.task.events;

import android.content.Context;

import es.braratra.bebeyond.R;

public class BBConnectionNotAvailableEvent extends WsFailureErrorEvent {

	public BBConnectionNotAvailableEvent(Context context) {
		super(context.getResources().getString(R.string.error_connection_unavailable));
	}
}

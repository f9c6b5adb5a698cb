/*
 * Adds no members to GenericErrorEvent; it is the common supertype of RouteNotFoundError and
 * RouteZeroResultsError.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.coremodule.task.events.GenericErrorEvent;

public class RouteError extends GenericErrorEvent {

}

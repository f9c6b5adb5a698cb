/*
 * Like RouteNotFoundError, but its constructor sets its own fixed message through setMessage.
 */
package es.braratra.bebeyond.task.events;

public class RouteZeroResultsError extends RouteError {

    public RouteZeroResultsError() {
        setMessage("No existe una ruta entre los puntos seleccionados");
    }

}

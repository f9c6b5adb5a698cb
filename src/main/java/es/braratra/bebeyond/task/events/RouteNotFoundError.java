/*
 * A RouteError whose constructor sets a fixed Spanish message through the inherited setMessage.
 */
package es.braratra.bebeyond.task.events;

public class RouteNotFoundError extends RouteError {

    public RouteNotFoundError() {
        setMessage("No se pudo encontrar una ruta valida");
    }

}

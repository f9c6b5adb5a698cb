/*
 * Carries a DirectionRoute as a private field, set once by the constructor and read through
 * getRoute.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.direction.dto.DirectionRoute;

public class RouteAvailableEvent {

    private DirectionRoute route;

    public RouteAvailableEvent(DirectionRoute route) {
        this.route = route;
    }

    public DirectionRoute getRoute() {
        return route;
    }

}

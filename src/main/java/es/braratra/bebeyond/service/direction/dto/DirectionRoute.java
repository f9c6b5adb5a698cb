package es.braratra.bebeyond.service.direction.dto;

import es.braratra.coremodule.service.dto.base.BaseDTO;

import java.util.List;

/**
 * The top level of a Directions answer: its status ("OK", "ZERO_RESULTS", "NOT_FOUND", ...) and
 * the routes found. Field names follow the JSON.
 */
public class DirectionRoute extends BaseDTO {

    private String status;
    private List<Route> routes;
    private String error_message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Route> getRoutes() {
        return routes;
    }

    public void setRoutes(List<Route> routes) {
        this.routes = routes;
    }

    public String getError_message() {
        return error_message;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }
}

package es.braratra.bebeyond.service.direction;

import com.squareup.otto.Bus;

import es.braratra.bebeyond.service.direction.dto.DirectionRoute;
import es.braratra.bebeyond.task.events.RouteAvailableEvent;
import es.braratra.bebeyond.task.events.RouteError;
import es.braratra.bebeyond.task.events.RouteNotFoundError;
import es.braratra.bebeyond.task.events.RouteZeroResultsError;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Asks the Google Directions web service for the route of a DirectionRequest and posts the result
 * on the bus: RouteAvailableEvent when the status is "OK", RouteZeroResultsError,
 * RouteNotFoundError, or RouteError for any other status or a failed call.
 * It has its own RestAdapter for the directions host (the CRM headers are not sent there). The
 * Java system property "bebeyond.directions.endpoint" points it at another host.
 */
public class DirectionManager {

    public static final String ENDPOINT = "https://maps.googleapis.com/maps/api/directions";

    private Bus bus;
    private DirectionService directionService;

    @Inject
    public DirectionManager(Bus bus) {
        this.bus = bus;
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("bebeyond.directions.endpoint", ENDPOINT))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();
        directionService = restAdapter.create(DirectionService.class);
    }

    public void getRoute(DirectionRequest request) {
        directionService.getRouteByParams(request.getParams(), new Callback<DirectionRoute>() {
            @Override
            public void success(DirectionRoute directionRoute, Response response) {
                String status = directionRoute.getStatus();
                if ("OK".equals(status)) {
                    bus.post(new RouteAvailableEvent(directionRoute));
                } else if ("ZERO_RESULTS".equals(status)) {
                    bus.post(new RouteZeroResultsError());
                } else if ("NOT_FOUND".equals(status)) {
                    bus.post(new RouteNotFoundError());
                } else {
                    RouteError error = new RouteError();
                    error.setMessage(directionRoute.getError_message() != null ? directionRoute.getError_message() : status);
                    bus.post(error);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                RouteError error = new RouteError();
                error.setMessage(retrofitError.getMessage());
                bus.post(error);
            }
        });
    }
}

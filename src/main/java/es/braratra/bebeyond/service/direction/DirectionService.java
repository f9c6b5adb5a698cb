/*
 * Retrofit endpoint that puts a prebuilt, already encoded parameter string into the path and
 * returns the route through a callback.
 */
package es.braratra.bebeyond.service.direction;

import es.braratra.bebeyond.service.direction.dto.DirectionRoute;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface DirectionService {

    @GET("/{params}")
    void getRouteByParams(
            @Path(value = "params", encode = false) String params,
            Callback<DirectionRoute> callback);
}

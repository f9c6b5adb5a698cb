/*
 * Gson DTO for the Directions "bounds" object: two Corner values, which parseBounds turns into the
 * Maps LatLngBounds type.
 */
package es.braratra.bebeyond.service.direction.dto;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import es.braratra.coremodule.service.dto.base.BaseDTO;

/**
 * "bounds": the north-east and south-west corners of the box that holds a route.
 */
public class Bounds extends BaseDTO {

    private Corner northeast;
    private Corner southwest;

    public Corner getNortheast() {
        return northeast;
    }

    public void setNortheast(Corner northeast) {
        this.northeast = northeast;
    }

    public Corner getSouthwest() {
        return southwest;
    }

    public void setSouthwest(Corner southwest) {
        this.southwest = southwest;
    }

    /**
     * The box as the map takes it (south-west corner first).
     */
    public LatLngBounds parseBounds() {
        // LatLngBounds takes the south-west corner first and throws IllegalArgumentException if
        // its latitude is above the north-east one. It throws NullPointerException if either
        // corner was missing from the JSON.
        return new LatLngBounds(new LatLng(southwest.getLat(), southwest.getLng()),
                new LatLng(northeast.getLat(), northeast.getLng()));
    }

    /**
     * {"lat": ..., "lng": ...}
     */
    public static class Corner extends BaseDTO {

        /**
         * Primitive doubles, so a missing lat or lng reads as 0.0, not null.
         */
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }
}

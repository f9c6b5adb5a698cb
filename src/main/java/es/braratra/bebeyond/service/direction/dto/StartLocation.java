/*
 * Gson DTO for a leg's start point. It is field for field the same as EndLocation, and its
 * primitive doubles read as 0.0 when a coordinate is absent.
 */
package es.braratra.bebeyond.service.direction.dto;

import es.braratra.coremodule.service.dto.base.BaseDTO;

/**
 * "start_location" of a leg: {"lat": ..., "lng": ...}.
 */
public class StartLocation extends BaseDTO {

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

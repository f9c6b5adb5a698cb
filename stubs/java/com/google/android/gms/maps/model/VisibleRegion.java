/*
 * Stand-in for Google Play services' maps VisibleRegion (com.google.android.gms is not available
 * on this machine): the rectangle of the map that the camera shows.
 */
package com.google.android.gms.maps.model;

public final class VisibleRegion {

    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}

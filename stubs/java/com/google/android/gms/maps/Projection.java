/*
 * Stand-in for Google Play services' maps Projection (com.google.android.gms is not available on
 * this machine). It works on the Web Mercator plane the real maps use: the world is a square of
 * 256 dp at zoom 0, doubling at each zoom level.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    static final double MAX_LATITUDE = 85.05112878;

    private final CameraPosition camera;
    private final double worldWidths;
    private final double worldHeights;

    /** widthPx and heightPx are the map's size, density its pixels per dp. */
    Projection(CameraPosition camera, int widthPx, int heightPx, float density) {
        this.camera = camera;
        double world = worldSizePx(camera.zoom, density);
        this.worldWidths = widthPx / world;
        this.worldHeights = heightPx / world;
    }

    public VisibleRegion getVisibleRegion() {
        double x = x(camera.target.longitude);
        double y = y(camera.target.latitude);
        double north = latitude(Math.max(0.0, y - worldHeights / 2.0));
        double south = latitude(Math.min(1.0, y + worldHeights / 2.0));
        double west;
        double east;
        if (worldWidths >= 1.0) {
            west = -180.0;
            east = 179.999999;
        } else {
            west = longitude(x - worldWidths / 2.0);
            east = longitude(x + worldWidths / 2.0);
        }
        return new VisibleRegion(new LatLngBounds(new LatLng(south, west), new LatLng(north, east)));
    }

    static double worldSizePx(float zoom, float density) {
        return 256.0 * density * Math.pow(2.0, zoom);
    }

    /** Mercator x in [0, 1) of a longitude. */
    static double x(double longitude) {
        return longitude / 360.0 + 0.5;
    }

    /** Mercator y in [0, 1] of a latitude, 0 at the north edge. */
    static double y(double latitude) {
        double lat = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        return 0.5 - Math.log(Math.tan(Math.PI / 4.0 + lat / 2.0)) / (2.0 * Math.PI);
    }

    static double longitude(double x) {
        return (x - 0.5) * 360.0;
    }

    static double latitude(double y) {
        return Math.toDegrees(2.0 * Math.atan(Math.exp((0.5 - y) * 2.0 * Math.PI)) - Math.PI / 2.0);
    }
}

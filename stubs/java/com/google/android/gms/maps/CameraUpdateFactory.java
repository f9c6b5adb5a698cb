/*
 * Stand-in for Google Play services' maps CameraUpdateFactory (com.google.android.gms is not
 * available on this machine). newLatLngBounds centres the bounds and takes the greatest zoom at
 * which they fit the map less the padding on each side, on the Web Mercator plane.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition current, int widthPx, int heightPx, float density) {
                return new CameraPosition(latLng, current.zoom);
            }
        });
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition current, int widthPx, int heightPx, float density) {
                return new CameraPosition(latLng, clamp(zoom));
            }
        });
    }

    /**
     * Before the MapView has been laid out, this stub fits the bounds to the screen size that
     * MapView reports, whereas the real Google Maps library throws IllegalStateException for this
     * update until the map has a size.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate(new CameraUpdate.Change() {
            @Override
            public CameraPosition apply(CameraPosition current, int widthPx, int heightPx, float density) {
                double dx = Projection.x(bounds.northeast.longitude) - Projection.x(bounds.southwest.longitude);
                if (dx < 0) {
                    dx += 1.0;
                }
                double dy = Projection.y(bounds.southwest.latitude) - Projection.y(bounds.northeast.latitude);
                double zoomX = log2(Math.max(1, widthPx - 2 * padding) / (dx * Projection.worldSizePx(0, density)));
                double zoomY = log2(Math.max(1, heightPx - 2 * padding) / (dy * Projection.worldSizePx(0, density)));
                return new CameraPosition(bounds.getCenter(), clamp((float) Math.min(zoomX, zoomY)));
            }
        });
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2.0);
    }

    private static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}

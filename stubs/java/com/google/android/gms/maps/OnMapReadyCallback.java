/*
 * Stand-in for Google Play services' maps OnMapReadyCallback (com.google.android.gms is not
 * available on this machine).
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}

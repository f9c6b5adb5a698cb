/*
 * Stand-in for Google Play services' FusedLocationProviderApi (com.google.android.gms is not
 * available on this machine).
 */
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public interface FusedLocationProviderApi {
    Location getLastLocation(GoogleApiClient client);
}

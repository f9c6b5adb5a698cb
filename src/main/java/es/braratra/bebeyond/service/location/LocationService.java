package es.braratra.bebeyond.service.location;

import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import javax.inject.Inject;

/**
 * Gives the device's last known location from Google Play services' fused location provider,
 * through a GoogleApiClient built from the builder that LocationModule provides. The answer
 * arrives on the main thread once the client has connected; it is null when the device knows no
 * location yet.
 */
public class LocationService implements GoogleApiClient.ConnectionCallbacks {

    public interface LocationListener {
        void onLocation(Location location);
    }

    @Inject
    GoogleApiClient.Builder googleApiClientBuilder;

    private GoogleApiClient googleApiClient;
    private LocationListener listener;

    public void requestLocation(LocationListener listener) {
        this.listener = listener;
        if (googleApiClient == null) {
            googleApiClient = googleApiClientBuilder
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .build();
        }
        if (googleApiClient.isConnected()) {
            onConnected(null);
        } else {
            googleApiClient.connect();
        }
    }

    /**
     * Drops the pending listener and disconnects, so that nothing is answered after the caller
     * has gone.
     */
    public void stop() {
        listener = null;
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        if (listener != null) {
            listener.onLocation(LocationServices.FusedLocationApi.getLastLocation(googleApiClient));
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }
}

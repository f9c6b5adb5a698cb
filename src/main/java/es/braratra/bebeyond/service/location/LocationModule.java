package es.braratra.bebeyond.service.location;

import android.app.Application;
import android.location.Geocoder;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * With complete set to false, Application is expected from another module in the same object
 * graph; this module does not supply it.
 */
@Module(library = true, complete = false, injects = LocationService.class)
public final class LocationModule {

	/**
	 * Provee el builder para crear {@link GoogleApiClient}.
	 * 
	 * @param app
	 *            the app
	 * @return the google api client builder
	 */
	@Provides
	GoogleApiClient.Builder provideGoogleApliClientBuilder(Application app) {
		// Not a singleton, so every injection gets a fresh builder; callers can add APIs and
		// callbacks without affecting each other.
		return new GoogleApiClient.Builder(app);
	}

	/**
	 * Provide geocoder.
	 * 
	 * @param app
	 *            the app
	 * @return the geocoder
	 */
	@Provides
	@Singleton
	Geocoder provideGeocoder(Application app) {
		// Marked singleton, so one Geocoder built from the application context is shared by every
		// injection point.
		return new Geocoder(app);
	}
}

/*
 * Connects LocationModule's two provider methods to the Dagger object graph. getBindings registers
 * one binding per provided type under its fully qualified key, and each binding wraps the same
 * module instance. Each binding asks the linker for the Application binding in attach and reports
 * it in getDependencies. In get, it passes the resolved Application to the matching module method.
 * attach must run before get, because the application field stays null until then.
 */
package es.braratra.bebeyond.service.location;

import android.app.Application;
import android.location.Geocoder;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manager of modules and provides adaptation between user-defined modules
 * and Dagger's internal representation. Module adapter implementations
 * include any {@literal @}Provides methods as well as any static
 * injections or bindings.
 *
 * Generated code.  Do not modify.
 */
public final class LocationModule$$ModuleAdapter extends ModuleAdapter<LocationModule> {
  /**
   * The members/ prefix makes this a members-injection key, so the module injects the fields of a
   * LocationService instance instead of constructing one.
   */
  private static final String[] INJECTS = { "members/es.braratra.bebeyond.service.location.LocationService", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public LocationModule$$ModuleAdapter() {
    // The flags mark the module as not overriding, incomplete and a library, matching its @Module
    // annotation, so the Application binding may come from another module.
    super(LocationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public LocationModule newModule() {
    return new LocationModule();
  }

  @Override
  public void getBindings(BindingsGroup map, LocationModule module) {
    // Keys are binary class names, so the nested Builder class is written with a $ rather than a
    // dot.
    map.contributeProvidesBinding("com.google.android.gms.common.api.GoogleApiClient$Builder", new ProvideGoogleApliClientBuilderProvidesAdapter(module));
    map.contributeProvidesBinding("android.location.Geocoder", new ProvideGeocoderProvidesAdapter(module));
  }

  /**
   * A {@literal @}Provides-annotated method.
   */
  public static final class ProvideGeocoderProvidesAdapter extends ProvidesBinding<Geocoder>
      implements Provider<Geocoder> {
    private final LocationModule module;
    private Binding<Application> application;

    public ProvideGeocoderProvidesAdapter(LocationModule module) {
      // The true flag makes this binding a singleton, matching @Singleton on provideGeocoder, so
      // one Geocoder is shared across injections.
      super("android.location.Geocoder", true, "es.braratra.bebeyond.service.location.LocationModule", "provideGeocoder");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Looks up Application in the graph; get must not run before this, since the field is null
      // until attach sets it.
      application = (Binding<Application>) linker.requestBinding("android.app.Application", LocationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override
    public Geocoder get() {
      return module.provideGeocoder(application.get());
    }
  }

  /**
   * A {@literal @}Provides-annotated method.
   */
  public static final class ProvideGoogleApliClientBuilderProvidesAdapter extends ProvidesBinding<GoogleApiClient.Builder>
      implements Provider<GoogleApiClient.Builder> {
    private final LocationModule module;
    private Binding<Application> application;

    public ProvideGoogleApliClientBuilderProvidesAdapter(LocationModule module) {
      // The false flag leaves this binding unscoped, so each injection calls
      // provideGoogleApliClientBuilder again and gets a new builder.
      super("com.google.android.gms.common.api.GoogleApiClient$Builder", false, "es.braratra.bebeyond.service.location.LocationModule", "provideGoogleApliClientBuilder");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", LocationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override
    public GoogleApiClient.Builder get() {
      return module.provideGoogleApliClientBuilder(application.get());
    }
  }
}

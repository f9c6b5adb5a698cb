/*
 * Dagger module adapter for CoreModule. It tells the object graph that the module injects the
 * members of CoreApplication and includes the UI, bus and data modules. It registers one provides
 * binding, for Application, which calls the module's provideApplication.
 */
package es.braratra.coremodule;

import android.app.Application;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import es.braratra.coremodule.data.DataModule;
import es.braratra.coremodule.task.BusModule;
import es.braratra.coremodule.ui.UIModule;

import javax.inject.Provider;

/**
 * A manager of modules and provider of bindings for Dagger's use.
 */
public final class CoreModule$$ModuleAdapter extends ModuleAdapter<CoreModule> {
  private static final String[] INJECTS = { "members/es.braratra.coremodule.CoreApplication", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = { UIModule.class, BusModule.class, DataModule.class, };

  public CoreModule$$ModuleAdapter() {
    // Flags passed to super: not an override module, complete, and a library, which matches
    // library = true on the @Module.
    super(CoreModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true );
  }

  @Override public CoreModule newModule() {
    return new CoreModule();
  }

  @Override public void getBindings(BindingsGroup map, CoreModule module) {
    // The binding is keyed by the type's name as a string, and each get() is forwarded to the
    // given module instance.
    map.contributeProvidesBinding("android.app.Application",
        new ProvideApplicationProvidesAdapter(module));
  }

  /**
   * Manages a {@link ProvidesBinding} of {@code android.app.Application}.
   */
  public static final class ProvideApplicationProvidesAdapter extends ProvidesBinding<Application>
      implements Provider<Application> {
    private final CoreModule module;

    public ProvideApplicationProvidesAdapter(CoreModule module) {
      // true marks this binding as a singleton, which matches the @Singleton on
      // provideApplication.
      super("android.app.Application", true, "es.braratra.coremodule.CoreModule", "provideApplication");
      this.module = module;
      setLibrary( true );
    }

    @Override public Application get() {
      return module.provideApplication();
    }
  }
}

/*
 * Registers BusModule with the Dagger 1 object graph. The adapter creates the module and
 * contributes one binding, keyed by the Bus class name, whose get calls provideBus. The binding is
 * marked singleton, so every injected Bus is the same instance.
 */
package es.braratra.coremodule.task;

import com.squareup.otto.Bus;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manager of modules and provider of bindings for Dagger's use.
 */
public final class BusModule$$ModuleAdapter extends ModuleAdapter<BusModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public BusModule$$ModuleAdapter() {
    // Unlike DataModule, this module is declared complete, because its one provider needs no
    // binding from elsewhere.
    super(BusModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public BusModule newModule() {
    return new BusModule();
  }

  @Override public void getBindings(BindingsGroup map, BusModule module) {
    map.contributeProvidesBinding("com.squareup.otto.Bus", new ProvideBusProvidesAdapter(module));
  }

  /**
   * A {@link ProvidesBinding} of the singleton {@code com.squareup.otto.Bus}.
   */
  public static final class ProvideBusProvidesAdapter extends ProvidesBinding<Bus>
      implements Provider<Bus> {
    private final BusModule module;

    public ProvideBusProvidesAdapter(BusModule module) {
      super("com.squareup.otto.Bus", true, "es.braratra.coremodule.task.BusModule", "provideBus");
      this.module = module;
      setLibrary(true);
    }

    @Override public Bus get() {
      return module.provideBus();
    }
  }
}

package es.braratra.coremodule.ui;

import dagger.internal.ModuleAdapter;

/**
 * A manager of modules and provider of bindings for Dagger's use.
 */
public final class UIModule$$ModuleAdapter extends ModuleAdapter<UIModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public UIModule$$ModuleAdapter() {
    super(UIModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public UIModule newModule() {
    return new UIModule();
  }
}

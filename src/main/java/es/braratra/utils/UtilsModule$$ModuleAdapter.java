/*
 * Describes UtilsModule to Dagger at runtime. It can inject SecurityUtils members, pulls in
 * SessionModule, and its last flag marks it as a library module, matching library = true.
 */
package es.braratra.utils;

import dagger.internal.ModuleAdapter;

public final class UtilsModule$$ModuleAdapter extends ModuleAdapter<UtilsModule> {
  private static final String[] INJECTS = { "members/es.braratra.utils.SecurityUtils", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
      es.braratra.utils.SessionModule.class,
  };

  public UtilsModule$$ModuleAdapter() {
    super(UtilsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public UtilsModule newModule() {
    // Uses the no-argument constructor, so a module built here holds no Application.
    return new UtilsModule();
  }
}

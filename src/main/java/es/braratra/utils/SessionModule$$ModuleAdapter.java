/*
 * Describes SessionModule to Dagger at runtime. It can inject SessionUser members, has no static
 * injections or included modules, and newModule builds it with the no-argument constructor.
 */
package es.braratra.utils;

import dagger.internal.ModuleAdapter;

public final class SessionModule$$ModuleAdapter extends ModuleAdapter<SessionModule> {
  private static final String[] INJECTS = { "members/es.braratra.utils.SessionUser", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public SessionModule$$ModuleAdapter() {
    super(SessionModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  @Override
  public SessionModule newModule() {
    return new SessionModule();
  }
}

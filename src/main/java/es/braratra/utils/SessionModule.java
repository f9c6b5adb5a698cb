package es.braratra.utils;

import dagger.Module;

/**
 * Represents the Session module with its injectable dependencies only.
 */
@Module(
  injects = SessionUser.class,
  complete = false,
  library = false
)
public class SessionModule {
}

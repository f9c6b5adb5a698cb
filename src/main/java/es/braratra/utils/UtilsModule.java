package es.braratra.utils;

import android.app.Application;

import dagger.Module;

/**
 * Represents the Core module with its injectable dependencies only and providable dependencies and
 * including child modules' dependencies.
 */
@Module(
  injects = SecurityUtils.class,
  complete = false,
  library = true,
  includes = SessionModule.class
)
public final class UtilsModule {

  /**
   * The no-argument constructor leaves this field null.
   */
  private Application application;

  public UtilsModule() {
  }

  /**
   * Prefer this constructor, because it is the one that keeps the Application.
   */
  public UtilsModule(Application application) {
    this.application = application;
  }

}

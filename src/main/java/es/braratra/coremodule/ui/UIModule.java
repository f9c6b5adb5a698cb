package es.braratra.coremodule.ui;

import dagger.Module;

/**
 * The core module's UI entry points; the app's screens are listed in the app's own UIModule.
 */
@Module(library = true, complete = false)
public final class UIModule {
}

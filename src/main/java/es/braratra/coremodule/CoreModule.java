/*
 * Dagger module that provides the application as a singleton Application and includes the UI, bus
 * and data modules.
 */
package es.braratra.coremodule;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import es.braratra.coremodule.data.DataModule;
import es.braratra.coremodule.task.BusModule;
import es.braratra.coremodule.ui.UIModule;

import javax.inject.Singleton;

@Module(injects = {
        CoreApplication.class
}, includes = {
        UIModule.class, BusModule.class, DataModule.class
}, library = true)
public final class CoreModule
{

	private CoreApplication mApplication;


	// With this constructor mApplication stays null, so provideApplication returns null.
	public CoreModule()
	{
	}


	public CoreModule(CoreApplication application)
	{
		mApplication = application;
	}


	@Provides
	@Singleton
	Application provideApplication()
	{
		return mApplication;
	}

}

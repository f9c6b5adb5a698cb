/*
 * Supplies the job queue and its network check to the Dagger graph as singletons, and builds the
 * JobManager with that same NetworkUtil instance.
 */
package es.braratra.coremodule.data;

import android.app.Application;

import com.path.android.jobqueue.BaseJob;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;
import com.path.android.jobqueue.di.DependencyInjector;
import com.path.android.jobqueue.network.NetworkUtil;
import com.path.android.jobqueue.network.NetworkUtilImpl;

import dagger.Module;
import dagger.Provides;

import es.braratra.utils.UtilsApplication;

import javax.inject.Singleton;

/**
 * Provides the job queue, which injects every job through the application's object graph before
 * it runs, and the network check the jobs use.
 */
@Module(library = true, complete = false)
public final class DataModule {

    @Provides
    @Singleton
    NetworkUtil provideNetworkUtil(Application application) {
        return new NetworkUtilImpl(application);
    }

    @Provides
    @Singleton
    JobManager provideJobManager(final Application application, NetworkUtil networkUtil) {
        Configuration configuration = new Configuration.Builder(application)
                .networkUtil(networkUtil)
                .injector(new DependencyInjector() {
                    @Override
                    public void inject(BaseJob job) {
                        ((UtilsApplication) application).getObjectGraph().inject(job);
                    }
                })
                .build();
        // Being a singleton, this one queue is shared by every class that injects a JobManager.
        return new JobManager(application, configuration);
    }
}

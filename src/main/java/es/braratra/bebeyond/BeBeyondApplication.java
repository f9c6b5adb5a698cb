/*
 * Builds the object graph from the core's modules plus five of this app's own, then injects itself
 * so that clientsDatasource is filled. Other classes reach the same graph through get(context) and
 * inject(object).
 */
package es.braratra.bebeyond;

import android.content.Context;

import es.braratra.bebeyond.data.repository.ClientsDatasource;
import es.braratra.bebeyond.data.repository.Datasource;
import es.braratra.bebeyond.data.repository.RepositoryModule;
import es.braratra.bebeyond.service.location.LocationModule;
import es.braratra.bebeyond.service.restadapter.serializer.ApiModule;
import es.braratra.bebeyond.task.BeyondDataModule;
import es.braratra.bebeyond.ui.UIModule;
import es.braratra.coremodule.CoreApplication;

import java.util.List;

import javax.inject.Inject;

/**
 * The app's Application: hands the app's modules on to the object graph.
 */
public class BeBeyondApplication extends CoreApplication {

    @Inject
    ClientsDatasource clientsDatasource;

    @Override
    public void onCreate() {
        super.onCreate();
        // Fills clientsDatasource. Until this has run, invalidateStaticData would cast and call a
        // null field.
        inject(this);
    }

    public static BeBeyondApplication get(Context context) {
        // Throws ClassCastException if the application object is not a BeBeyondApplication.
        return (BeBeyondApplication) context.getApplicationContext();
    }

    public void inject(Object object) {
        getObjectGraph().inject(object);
    }

    /**
     * Marks the cached client data as stale, so that the next screen asks the server again.
     */
    public void invalidateStaticData() {
        ((Datasource) clientsDatasource).invalidateCache();
    }

    @Override
    protected List<Object> getModules() {
        // Starts from the core's list and appends to it, so the list returned by super must accept
        // add.
        List<Object> modules = super.getModules();
        modules.add(new UIModule());
        modules.add(new BeyondDataModule());
        modules.add(new ApiModule());
        modules.add(new RepositoryModule());
        modules.add(new LocationModule());
        return modules;
    }
}

/*
 * Application subclass that keeps a static reference to itself and, in onCreate, builds a Dagger
 * ObjectGraph from the modules returned by getModules.
 */
package es.braratra.utils;

import android.app.Application;

import dagger.ObjectGraph;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UtilsApplication extends Application {

    private static UtilsApplication application;
    private ObjectGraph objectGraph;

    public UtilsApplication() {
        application = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        objectGraph = ObjectGraph.create(getModules().toArray());
    }

    /**
     * Subclasses can override this to add modules. The returned ArrayList is mutable, so an
     * override can append to the list from super.getModules().
     */
    protected List<Object> getModules() {
        return new ArrayList<Object>(Arrays.<Object>asList(new UtilsModule(this)));
    }

    /**
     * Getter for the Dagger Object Graph associated with the application.
     * @return Object Graph instance.
     */
    public ObjectGraph getObjectGraph() {
        // Null until onCreate has run.
        return objectGraph;
    }
}

package es.braratra.utils;

import android.app.Application;

import dagger.ObjectGraph;

import java.util.Arrays;
import java.util.List;

public class UtilsApplication extends Application {

    /**
     * Set in the constructor, so it points to the last instance created by the system.
     */
    private static UtilsApplication application;
    private ObjectGraph objectGraph;

    public UtilsApplication() {
        application = this;
    }

    /**
     * Subclasses override this to add their own modules to the list.
     */
    protected List<Object> getModules() {
        return Arrays.<Object>asList(new UtilsModule(this));
    }

    /**
     * Getter for the Dagger Object Graph associated with the application.
     * @return Object Graph instance.
     */
    public ObjectGraph getObjectGraph() {
        // Returns null because no code shown here assigns the graph.
        return objectGraph;
    }
}

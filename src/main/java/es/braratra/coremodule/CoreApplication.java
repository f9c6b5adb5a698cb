package es.braratra.coremodule;

import es.braratra.utils.UtilsApplication;

import java.util.List;

/**
 * Application of the core module: adds CoreModule (the Application, the UI, bus and data modules)
 * to the graph.
 */
public class CoreApplication extends UtilsApplication {

    @Override
    protected List<Object> getModules() {
        List<Object> modules = super.getModules();
        modules.add(new CoreModule(this));
        return modules;
    }
}

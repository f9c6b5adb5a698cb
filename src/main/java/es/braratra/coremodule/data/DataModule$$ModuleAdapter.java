/*
 * Connects DataModule to a Dagger 1 object graph at run time. newModule creates the module, and
 * getBindings contributes one binding for each @Provides method, keyed by the fully qualified name
 * of the type it provides. The graph calls attach on each binding to resolve the keys it depends
 * on, getDependencies to learn them, and get to build the value by calling the module's method
 * with the resolved arguments. Both bindings are marked singleton, so each value is built once per
 * graph.
 */
package es.braratra.coremodule.data;

import android.app.Application;

import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.network.NetworkUtil;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manager of modules and provider of bindings for Dagger's use.
 */
public final class DataModule$$ModuleAdapter extends ModuleAdapter<DataModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public DataModule$$ModuleAdapter() {
    // The arguments declare no injected types, static injections or includes, and no overriding.
    // They also mark the module incomplete, since it needs an Application it does not provide, and
    // a library, matching DataModule's annotation.
    super(DataModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public DataModule newModule() {
    return new DataModule();
  }

  @Override public void getBindings(BindingsGroup map, DataModule module) {
    // Keys are plain strings, so each must match its type's name exactly; a key that no longer
    // matches leaves whatever depends on that type unresolved.
    map.contributeProvidesBinding("com.path.android.jobqueue.network.NetworkUtil",
        new ProvideNetworkUtilProvidesAdapter(module));
    map.contributeProvidesBinding("com.path.android.jobqueue.JobManager",
        new ProvideJobManagerProvidesAdapter(module));
  }

  /**
   * A {@link ProvidesBinding} of the singleton {@code NetworkUtil}.
   */
  public static final class ProvideNetworkUtilProvidesAdapter extends ProvidesBinding<NetworkUtil>
      implements Provider<NetworkUtil> {
    private final DataModule module;
    private Binding<Application> application;

    public ProvideNetworkUtilProvidesAdapter(DataModule module) {
      super("com.path.android.jobqueue.network.NetworkUtil", true, "es.braratra.coremodule.data.DataModule", "provideNetworkUtil");
      this.module = module;
      // Marks the binding as part of a library module, so the graph does not report it when
      // nothing injects it.
      setLibrary(true);
    }

    @Override @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
    }

    @Override public NetworkUtil get() {
      return module.provideNetworkUtil(application.get());
    }
  }

  /**
   * A {@link ProvidesBinding} of the singleton {@code JobManager}.
   */
  public static final class ProvideJobManagerProvidesAdapter extends ProvidesBinding<JobManager>
      implements Provider<JobManager> {
    private final DataModule module;
    private Binding<Application> application;
    private Binding<NetworkUtil> networkUtil;

    public ProvideJobManagerProvidesAdapter(DataModule module) {
      super("com.path.android.jobqueue.JobManager", true, "es.braratra.coremodule.data.DataModule", "provideJobManager");
      this.module = module;
      setLibrary(true);
    }

    @Override @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
      application = (Binding<Application>) linker.requestBinding("android.app.Application", DataModule.class, getClass().getClassLoader());
      // NetworkUtil is requested through the graph rather than built here, so the JobManager
      // receives the same singleton that provideNetworkUtil hands to every other injectee.
      networkUtil = (Binding<NetworkUtil>) linker.requestBinding("com.path.android.jobqueue.network.NetworkUtil", DataModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(application);
      getBindings.add(networkUtil);
    }

    @Override public JobManager get() {
      return module.provideJobManager(application.get(), networkUtil.get());
    }
  }
}

/*
 * Registers RepositoryModule with a Dagger 1 object graph without reflection. The adapter declares
 * the module's entry-point types and flags, creates the module instance, and contributes one
 * binding per @Provides method, keyed by the interface that method returns. Each nested binding
 * has the same life cycle: the linker calls attach to resolve the concrete datasource bindings,
 * getDependencies to report them for graph checks, and get to build the interface value through
 * the matching module method. attach must run before get or getDependencies, because the
 * dependency fields stay null until then.
 */
package es.braratra.bebeyond.data.repository;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of {@link RepositoryModule}.
 */
public final class RepositoryModule$$ModuleAdapter extends ModuleAdapter<RepositoryModule> {
  /**
   * Member-injection keys for the seven concrete datasources in the module's injects list, each
   * written as "members/" plus the fully qualified class name. Each string must match its class
   * name exactly, or lookup of that entry point fails.
   */
  private static final String[] INJECTS = { "members/es.braratra.bebeyond.data.repository.ClientsCloudDatasource", "members/es.braratra.bebeyond.data.repository.ClientsMockDatasource", "members/es.braratra.bebeyond.data.repository.ContactsCloudDatasource", "members/es.braratra.bebeyond.data.repository.DelegationsCloudDatasource", "members/es.braratra.bebeyond.data.repository.EventsCloudDatasource", "members/es.braratra.bebeyond.data.repository.TasksCloudDatasource", "members/es.braratra.bebeyond.data.repository.DocumentCloudDatasource", };
  /**
   * Empty because the module declares neither staticInjections nor includes.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public RepositoryModule$$ModuleAdapter() {
    // Arguments follow ModuleAdapter's order: module class, injects keys, static injections,
    // overrides = false, includes, complete = false, library = true. complete = false lets the
    // concrete datasources' own dependencies come from other modules, and library = true keeps
    // unused bindings from failing validation.
    super(RepositoryModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public RepositoryModule newModule() {
    // Plain constructor call, so RepositoryModule must keep an accessible no-argument constructor.
    return new RepositoryModule();
  }

  /**
   * Each key names the interface, not the Impl class, so injection sites must ask for the
   * interface. All six bindings share the one module instance passed in here.
   */
  @Override public void getBindings(BindingsGroup map, RepositoryModule module) {
    map.contributeProvidesBinding("es.braratra.bebeyond.data.repository.ClientsDatasource", new ProvideClientsDatasourceProvidesAdapter(module));
    map.contributeProvidesBinding("es.braratra.bebeyond.data.repository.ContactsDatasource", new ProvideContactsDatasourceProvidesAdapter(module));
    map.contributeProvidesBinding("es.braratra.bebeyond.data.repository.DelegationsDatasource", new ProvideDelegationsDatasourceProvidesAdapter(module));
    map.contributeProvidesBinding("es.braratra.bebeyond.data.repository.EventsDatasource", new ProvideEventsDatasourceProvidesAdapter(module));
    // The adapter class and method name keep the module's provideTaskDatasour spelling, while the
    // key is the TasksDatasource interface.
    map.contributeProvidesBinding("es.braratra.bebeyond.data.repository.TasksDatasource", new ProvideTaskDatasourProvidesAdapter(module));
    map.contributeProvidesBinding("es.braratra.bebeyond.data.repository.DocumentDatasource", new ProvideDocumentDatasourceProvidesAdapter(module));
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider}.
   * <p>
   * This corresponds to the {@link Provides @Provides} method {@link RepositoryModule#provideClientsDatasource(ClientsCloudDatasource, ClientsMockDatasource)}.
   */
  public static final class ProvideClientsDatasourceProvidesAdapter extends ProvidesBinding<ClientsDatasource> implements Provider<ClientsDatasource> {
    /**
     * The module whose provideClientsDatasource method builds the value in get.
     */
    private final RepositoryModule module;
    /**
     * Assigned by attach and null until then, so calling get or getDependencies first throws
     * NullPointerException.
     */
    private Binding<ClientsCloudDatasource> clientsCloudDatasource;
    private Binding<ClientsMockDatasource> clientsMockDatasource;

    public ProvideClientsDatasourceProvidesAdapter(RepositoryModule module) {
      // Passes the key, the singleton flag (true, matching @Singleton on the module method), and
      // the module and method names this binding stands for. The method name must match the
      // module's method.
      super("es.braratra.bebeyond.data.repository.ClientsDatasource", true, "es.braratra.bebeyond.data.repository.RepositoryModule", "provideClientsDatasource");
      this.module = module;
      // Marked as a library binding, so the graph does not flag it as unused when nothing injects
      // ClientsDatasource.
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // RepositoryModule.class is passed as the requirer, and this class's loader is used to load
      // the type. The returned binding may only be linked later by the linker, so its value is
      // read in get, not here.
      clientsCloudDatasource = (Binding<ClientsCloudDatasource>) linker.requestBinding("es.braratra.bebeyond.data.repository.ClientsCloudDatasource", RepositoryModule.class, getClass().getClassLoader());
      clientsMockDatasource = (Binding<ClientsMockDatasource>) linker.requestBinding("es.braratra.bebeyond.data.repository.ClientsMockDatasource", RepositoryModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports both inputs so graph validation can see them. injectMembersBindings stays
      // untouched because the value comes from a method call, not field injection.
      getBindings.add(clientsCloudDatasource);
      getBindings.add(clientsMockDatasource);
    }

    @Override public ClientsDatasource get() {
      // Resolves the cloud source first and the mock source second, then hands both, in that
      // order, to the module method.
      return module.provideClientsDatasource(clientsCloudDatasource.get(), clientsMockDatasource.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider}.
   * <p>
   * This corresponds to the {@link Provides @Provides} method {@link RepositoryModule#provideContactsDatasource(ContactsCloudDatasource)}.
   */
  public static final class ProvideContactsDatasourceProvidesAdapter extends ProvidesBinding<ContactsDatasource> implements Provider<ContactsDatasource> {
    /**
     * The module whose provideContactsDatasource method builds the value.
     */
    private final RepositoryModule module;
    /**
     * Assigned by attach and null before it.
     */
    private Binding<ContactsCloudDatasource> contactsCloudDatasource;

    public ProvideContactsDatasourceProvidesAdapter(RepositoryModule module) {
      super("es.braratra.bebeyond.data.repository.ContactsDatasource", true, "es.braratra.bebeyond.data.repository.RepositoryModule", "provideContactsDatasource");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // Same request pattern as the clients binding, here for the single cloud contacts source.
      contactsCloudDatasource = (Binding<ContactsCloudDatasource>) linker.requestBinding("es.braratra.bebeyond.data.repository.ContactsCloudDatasource", RepositoryModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // The only dependency, so it is the only binding reported.
      getBindings.add(contactsCloudDatasource);
    }

    @Override public ContactsDatasource get() {
      // Each call asks the cloud binding for its instance and passes it to the module method.
      return module.provideContactsDatasource(contactsCloudDatasource.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider}.
   * <p>
   * This corresponds to the {@link Provides @Provides} method {@link RepositoryModule#provideDelegationsDatasource(DelegationsCloudDatasource)}.
   */
  public static final class ProvideDelegationsDatasourceProvidesAdapter extends ProvidesBinding<DelegationsDatasource> implements Provider<DelegationsDatasource> {
    private final RepositoryModule module;
    /**
     * Assigned by attach, and get depends on it.
     */
    private Binding<DelegationsCloudDatasource> delegationsCloudDatasource;

    public ProvideDelegationsDatasourceProvidesAdapter(RepositoryModule module) {
      // The method-name string must keep matching provideDelegationsDatasource if the module
      // method is renamed.
      super("es.braratra.bebeyond.data.repository.DelegationsDatasource", true, "es.braratra.bebeyond.data.repository.RepositoryModule", "provideDelegationsDatasource");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // Resolves the concrete delegations cloud source that the interface binding wraps.
      delegationsCloudDatasource = (Binding<DelegationsCloudDatasource>) linker.requestBinding("es.braratra.bebeyond.data.repository.DelegationsCloudDatasource", RepositoryModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(delegationsCloudDatasource);
    }

    @Override public DelegationsDatasource get() {
      // Builds the DelegationsDatasource from the resolved cloud source.
      return module.provideDelegationsDatasource(delegationsCloudDatasource.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider}.
   * <p>
   * This corresponds to the {@link Provides @Provides} method {@link RepositoryModule#provideEventsDatasource(EventsCloudDatasource)}.
   */
  public static final class ProvideEventsDatasourceProvidesAdapter extends ProvidesBinding<EventsDatasource> implements Provider<EventsDatasource> {
    private final RepositoryModule module;
    /**
     * Assigned by attach and read by both getDependencies and get.
     */
    private Binding<EventsCloudDatasource> eventsCloudDatasource;

    public ProvideEventsDatasourceProvidesAdapter(RepositoryModule module) {
      super("es.braratra.bebeyond.data.repository.EventsDatasource", true, "es.braratra.bebeyond.data.repository.RepositoryModule", "provideEventsDatasource");
      this.module = module;
      // A library binding like the others, so an unused EventsDatasource is not reported.
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // Requests the cloud events source under its fully qualified class-name key.
      eventsCloudDatasource = (Binding<EventsCloudDatasource>) linker.requestBinding("es.braratra.bebeyond.data.repository.EventsCloudDatasource", RepositoryModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(eventsCloudDatasource);
    }

    @Override public EventsDatasource get() {
      // Wraps the resolved cloud events source through the module method.
      return module.provideEventsDatasource(eventsCloudDatasource.get());
    }
  }

  /**
   * A {@link ProvidesBinding} which implements {@link Provider}.
   * <p>
   * This corresponds to the {@link Provides @Provides} method {@link RepositoryModule#provideTaskDatasour(TasksCloudDatasource)}.
   */
  public static final class ProvideTaskDatasourProvidesAdapter extends ProvidesBinding<TasksDatasource> implements Provider<TasksDatasource> {
    private final RepositoryModule module;
    /**
     * Assigned by attach, and null until the linker runs it.
     */
    private Binding<TasksCloudDatasource> tasksCloudDatasource;

    public ProvideTaskDatasourProvidesAdapter(RepositoryModule module) {
      // The method-name string is provideTaskDatasour, spelled exactly as the module method.
      super("es.braratra.bebeyond.data.repository.TasksDatasource", true, "es.braratra.bebeyond.data.repository.RepositoryModule", "provideTaskDatasour");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // The key is the TasksCloudDatasource class, while the binding itself is keyed by
      // TasksDatasource.
      tasksCloudDatasource = (Binding<TasksCloudDatasource>) linker.requestBinding("es.braratra.bebeyond.data.repository.TasksCloudDatasource", RepositoryModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(tasksCloudDatasource);
    }

    @Override public TasksDatasource get() {
      // Calls provideTaskDatasour with the resolved cloud source.
      return module.provideTaskDatasour(tasksCloudDatasource.get());
    }
  }


  /**
   * A {@link ProvidesBinding} which implements {@link Provider}.
   * <p>
   * This corresponds to the {@link Provides @Provides} method {@link RepositoryModule#provideDocumentDatasource(DocumentCloudDatasource)}.
   */
  public static final class ProvideDocumentDatasourceProvidesAdapter extends ProvidesBinding<DocumentDatasource> implements Provider<DocumentDatasource> {
    private final RepositoryModule module;
    /**
     * Assigned by attach, and get depends on it.
     */
    private Binding<DocumentCloudDatasource> documentCloudDatasource;

    public ProvideDocumentDatasourceProvidesAdapter(RepositoryModule module) {
      super("es.braratra.bebeyond.data.repository.DocumentDatasource", true, "es.braratra.bebeyond.data.repository.RepositoryModule", "provideDocumentDatasource");
      this.module = module;
      setLibrary(true);
    }

    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
      // Resolves the concrete document cloud source.
      documentCloudDatasource = (Binding<DocumentCloudDatasource>) linker.requestBinding("es.braratra.bebeyond.data.repository.DocumentCloudDatasource", RepositoryModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // The only dependency of this binding.
      getBindings.add(documentCloudDatasource);
    }

    @Override public DocumentDatasource get() {
      // Builds the DocumentDatasource from the resolved cloud source.
      return module.provideDocumentDatasource(documentCloudDatasource.get());
    }
  }
}

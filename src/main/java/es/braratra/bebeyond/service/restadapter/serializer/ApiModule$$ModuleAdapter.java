/*
 * Registers the providers of ApiModule with the object graph, so each provided type can be looked
 * up by its key. getBindings adds one binding per provider method, keyed by the fully qualified
 * type name. When the graph links, each binding's attach looks up the bindings it needs. Its get
 * then asks those bindings for values and passes them to the matching ApiModule method. Client and
 * Converter sit at the bottom of the chain. RestAdapter depends on them and on ApiHeaders, and
 * every service interface depends on RestAdapter.
 */
package es.braratra.bebeyond.service.restadapter.serializer;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.service.restadapter.ConsentimentService;
import es.braratra.bebeyond.service.restadapter.ContactService;
import es.braratra.bebeyond.service.restadapter.DocumentService;
import es.braratra.bebeyond.service.restadapter.EventService;
import es.braratra.bebeyond.service.restadapter.GeneralService;
import es.braratra.bebeyond.service.restadapter.TaskService;
import es.braratra.bebeyond.service.restadapter.UserService;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

/**
 * Registers the bindings provided by {@link ApiModule}.
 */
public final class ApiModule$$ModuleAdapter extends ModuleAdapter<ApiModule> {
  /**
   * Keys of the types this module declares it can inject; the "members/" prefix means ApiHeaders
   * gets member injection rather than being built through a provider. This matches injects =
   * {ApiHeaders.class} on ApiModule.
   */
  private static final String[] INJECTS = { "members/es.braratra.bebeyond.service.restadapter.serializer.ApiHeaders", };
  /**
   * The module asks for no static field injection and pulls in no other modules, so both arrays
   * stay empty.
   */
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ApiModule$$ModuleAdapter() {
    super(ApiModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * Used when the graph is built without a ready-made module instance; the no-argument constructor
   * leaves the injected application field null.
   */
  @Override public ApiModule newModule() {
    return new ApiModule();
  }

  /**
   * Each provider gets the same module instance, so every provider method runs on one shared
   * ApiModule. The key strings must equal the fully qualified names of the return types, because
   * other bindings request them by these exact strings. For example, every service adapter looks
   * up "retrofit.RestAdapter". A key written here but not requested is simply never used.
   */
  @Override public void getBindings(BindingsGroup map, ApiModule module) {
    map.contributeProvidesBinding("retrofit.client.Client", new ProvideClientProvidesAdapter(module));
    map.contributeProvidesBinding("retrofit.RestAdapter", new ProvideRestAdapterProvidesAdapter(module));
    map.contributeProvidesBinding("retrofit.converter.Converter", new GetJSONConverterProvidesAdapter(module));
    map.contributeProvidesBinding("es.braratra.bebeyond.service.restadapter.UserService", new ProvideUserServiceProvidesAdapter(module));
    map.contributeProvidesBinding("es.braratra.bebeyond.service.restadapter.ClientService", new ProvideClientServiceProvidesAdapter(module));
    map.contributeProvidesBinding("es.braratra.bebeyond.service.restadapter.ContactService", new ProvideContactServiceProvidesAdapter(module));
    map.contributeProvidesBinding("es.braratra.bebeyond.service.restadapter.TaskService", new ProvideTaskServiceProvidesAdapter(module));
    map.contributeProvidesBinding("es.braratra.bebeyond.service.restadapter.DocumentService", new ProvideDocumentServiceProvidesAdapter(module));
    map.contributeProvidesBinding("es.braratra.bebeyond.service.restadapter.ConsentimentService", new ProvideConsentimentServiceProvidesAdapter(module));
    map.contributeProvidesBinding("es.braratra.bebeyond.service.restadapter.EventService", new ProvideEventServiceProvidesAdapter(module));
    map.contributeProvidesBinding("es.braratra.bebeyond.service.restadapter.GeneralService", new ProvideGeneralServiceProvidesAdapter(module));
  }

  /**
   * Provides methods for {@link es.braratra.bebeyond.service.restadapter.serializer.ApiModule#provideGeneralService}.
   */
  public static final class ProvideGeneralServiceProvidesAdapter extends ProvidesBinding<GeneralService> implements Provider<GeneralService> {
    /**
     * The module whose provideGeneralService method produces the value; it is set once in the
     * constructor.
     */
    private final ApiModule module;
    /**
     * Stays null until attach runs, so get must not be called before the graph has linked this
     * binding.
     */
    private Binding<RestAdapter> restAdapter;

    public ProvideGeneralServiceProvidesAdapter(ApiModule module) {
      // The arguments are the key, false to mark the binding as not a singleton, and the module
      // class and method names used to describe the binding. setLibrary(true) keeps the linker
      // from flagging it when nothing injects GeneralService.
      super("es.braratra.bebeyond.service.restadapter.GeneralService", false, "es.braratra.bebeyond.service.restadapter.serializer.ApiModule", "provideGeneralService");
      this.module = module;
      setLibrary(true);
    }

    /**
     * The class loader of this adapter is passed so the linker can load the binding class for the
     * RestAdapter key. ApiModule.class is named as the type that requires it.
     */
    @Override public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", ApiModule.class, getClass().getClassLoader());
    }

    /**
     * The RestAdapter binding is reported as a provision dependency, so the graph can check and
     * link it before this binding is used.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    /**
     * The binding is not a singleton, so each call asks for a RestAdapter and creates a new
     * GeneralService from it.
     */
    @Override public GeneralService get() {
      return module.provideGeneralService(restAdapter.get());
    }
  }

  /**
   * Provides methods for {@link es.braratra.bebeyond.service.restadapter.serializer.ApiModule#provideEventService}.
   */
  public static final class ProvideEventServiceProvidesAdapter extends ProvidesBinding<EventService> implements Provider<EventService> {
    private final ApiModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideEventServiceProvidesAdapter(ApiModule module) {
      super("es.braratra.bebeyond.service.restadapter.EventService", false, "es.braratra.bebeyond.service.restadapter.serializer.ApiModule", "provideEventService");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", ApiModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    /**
     * Works like the GeneralService binding, but calls provideEventService and yields a new
     * EventService each call.
     */
    @Override public EventService get() {
      return module.provideEventService(restAdapter.get());
    }
  }

  /**
   * Provides methods for {@link es.braratra.bebeyond.service.restadapter.serializer.ApiModule#provideConsentimentService}.
   */
  public static final class ProvideConsentimentServiceProvidesAdapter extends ProvidesBinding<ConsentimentService> implements Provider<ConsentimentService> {
    private final ApiModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideConsentimentServiceProvidesAdapter(ApiModule module) {
      super("es.braratra.bebeyond.service.restadapter.ConsentimentService", false, "es.braratra.bebeyond.service.restadapter.serializer.ApiModule", "provideConsentimentService");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", ApiModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    /**
     * Each call passes the current RestAdapter to provideConsentimentService.
     */
    @Override public ConsentimentService get() {
      return module.provideConsentimentService(restAdapter.get());
    }
  }

  /**
   * Provides methods for {@link es.braratra.bebeyond.service.restadapter.serializer.ApiModule#provideDocumentService}.
   */
  public static final class ProvideDocumentServiceProvidesAdapter extends ProvidesBinding<DocumentService> implements Provider<DocumentService> {
    private final ApiModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideDocumentServiceProvidesAdapter(ApiModule module) {
      super("es.braratra.bebeyond.service.restadapter.DocumentService", false, "es.braratra.bebeyond.service.restadapter.serializer.ApiModule", "provideDocumentService");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", ApiModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    /**
     * Each call passes the current RestAdapter to provideDocumentService.
     */
    @Override public DocumentService get() {
      return module.provideDocumentService(restAdapter.get());
    }
  }

  /**
   * Provides methods for {@link es.braratra.bebeyond.service.restadapter.serializer.ApiModule#provideTaskService}.
   */
  public static final class ProvideTaskServiceProvidesAdapter extends ProvidesBinding<TaskService> implements Provider<TaskService> {
    private final ApiModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideTaskServiceProvidesAdapter(ApiModule module) {
      super("es.braratra.bebeyond.service.restadapter.TaskService", false, "es.braratra.bebeyond.service.restadapter.serializer.ApiModule", "provideTaskService");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", ApiModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    /**
     * Each call passes the current RestAdapter to provideTaskService.
     */
    @Override public TaskService get() {
      return module.provideTaskService(restAdapter.get());
    }
  }

  /**
   * Provides methods for {@link es.braratra.bebeyond.service.restadapter.serializer.ApiModule#provideContactService}.
   */
  public static final class ProvideContactServiceProvidesAdapter extends ProvidesBinding<ContactService> implements Provider<ContactService> {
    private final ApiModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideContactServiceProvidesAdapter(ApiModule module) {
      super("es.braratra.bebeyond.service.restadapter.ContactService", false, "es.braratra.bebeyond.service.restadapter.serializer.ApiModule", "provideContactService");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", ApiModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    /**
     * Each call passes the current RestAdapter to provideContactService.
     */
    @Override public ContactService get() {
      return module.provideContactService(restAdapter.get());
    }
  }

  /**
   * Provides methods for {@link es.braratra.bebeyond.service.restadapter.serializer.ApiModule#provideClientService}.
   */
  public static final class ProvideClientServiceProvidesAdapter extends ProvidesBinding<ClientService> implements Provider<ClientService> {
    private final ApiModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideClientServiceProvidesAdapter(ApiModule module) {
      super("es.braratra.bebeyond.service.restadapter.ClientService", false, "es.braratra.bebeyond.service.restadapter.serializer.ApiModule", "provideClientService");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", ApiModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    /**
     * Each call passes the current RestAdapter to provideClientService.
     */
    @Override public ClientService get() {
      return module.provideClientService(restAdapter.get());
    }
  }

  /**
   * Provides methods for {@link es.braratra.bebeyond.service.restadapter.serializer.ApiModule#provideUserService}.
   */
  public static final class ProvideUserServiceProvidesAdapter extends ProvidesBinding<UserService> implements Provider<UserService> {
    private final ApiModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideUserServiceProvidesAdapter(ApiModule module) {
      super("es.braratra.bebeyond.service.restadapter.UserService", false, "es.braratra.bebeyond.service.restadapter.serializer.ApiModule", "provideUserService");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", ApiModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    /**
     * Each call passes the current RestAdapter to provideUserService.
     */
    @Override public UserService get() {
      return module.provideUserService(restAdapter.get());
    }
  }

  /**
   * Provides methods for {@link es.braratra.bebeyond.service.restadapter.serializer.ApiModule#getJSONConverter}.
   */
  public static final class GetJSONConverterProvidesAdapter extends ProvidesBinding<Converter> implements Provider<Converter> {
    private final ApiModule module;

    public GetJSONConverterProvidesAdapter(ApiModule module) {
      // The true flag marks this binding as a singleton, matching @Singleton on getJSONConverter.
      // One Gson converter is therefore shared by every RestAdapter the graph builds.
      super("retrofit.converter.Converter", true, "es.braratra.bebeyond.service.restadapter.serializer.ApiModule", "getJSONConverter");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Needs no other bindings, so there is no attach or getDependencies; the converter is built
     * entirely inside the module.
     */
    @Override public Converter get() {
      return module.getJSONConverter();
    }
  }

  /**
   * Provides methods for {@link es.braratra.bebeyond.service.restadapter.serializer.ApiModule#provideRestAdapter}.
   */
  public static final class ProvideRestAdapterProvidesAdapter extends ProvidesBinding<RestAdapter> implements Provider<RestAdapter> {
    private final ApiModule module;
    private Binding<Client> client;
    /**
     * All three fields stay null until attach fills them in.
     */
    private Binding<ApiHeaders> headers;
    private Binding<Converter> converter;

    public ProvideRestAdapterProvidesAdapter(ApiModule module) {
      super("retrofit.RestAdapter", false, "es.braratra.bebeyond.service.restadapter.serializer.ApiModule", "provideRestAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override public void attach(Linker linker) {
      // The order of these three requests does not matter to get, which reads each field by name.
      // Each key must match one registered in getBindings, except ApiHeaders, which comes from its
      // own binding.
      client = (Binding<Client>) linker.requestBinding("retrofit.client.Client", ApiModule.class, getClass().getClassLoader());
      headers = (Binding<ApiHeaders>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.serializer.ApiHeaders", ApiModule.class, getClass().getClassLoader());
      converter = (Binding<Converter>) linker.requestBinding("retrofit.converter.Converter", ApiModule.class, getClass().getClassLoader());
    }

    /**
     * All three are provision dependencies: their values are passed as arguments, not injected
     * into fields.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(client);
      getBindings.add(headers);
      getBindings.add(converter);
    }

    /**
     * This binding is not a singleton, so every call builds a new RestAdapter. For example,
     * resolving UserService and then TaskService runs provideRestAdapter twice. The singleton
     * Client and Converter are reused across those adapters.
     */
    @Override public RestAdapter get() {
      return module.provideRestAdapter(client.get(), headers.get(), converter.get());
    }
  }

  /**
   * Provides methods for {@link es.braratra.bebeyond.service.restadapter.serializer.ApiModule#provideClient}.
   */
  public static final class ProvideClientProvidesAdapter extends ProvidesBinding<Client> implements Provider<Client> {
    private final ApiModule module;

    public ProvideClientProvidesAdapter(ApiModule module) {
      // Marked as a singleton (true), matching @Singleton on provideClient, so one OkHttp-backed
      // client is shared by all REST adapters.
      super("retrofit.client.Client", true, "es.braratra.bebeyond.service.restadapter.serializer.ApiModule", "provideClient");
      this.module = module;
      setLibrary(true);
    }

    /**
     * Needs no other bindings; the client is configured entirely inside provideClient.
     */
    @Override public Client get() {
      return module.provideClient();
    }
  }
}

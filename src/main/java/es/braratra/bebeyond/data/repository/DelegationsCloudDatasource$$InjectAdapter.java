/*
 * Builds and wires DelegationsCloudDatasource for the Dagger object graph. The linker first calls
 * attach to resolve one binding per dependency. getDependencies then reports those bindings, split
 * into the constructor argument and the injected fields. get builds the instance through its
 * constructor and then fills every injected field through injectMembers, so attach must run before
 * get or injectMembers.
 */
package es.braratra.bebeyond.data.repository;

import android.app.Application;

import com.path.android.jobqueue.JobManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.task.jobs.CreateDelegationCloudJob;
import es.braratra.bebeyond.task.jobs.DeleteDelegationsCloudJob;
import es.braratra.bebeyond.task.jobs.GetCodigoPostalCloudJob;
import es.braratra.bebeyond.task.jobs.GetConfiguracionCodigoPostalCloudJob;
import es.braratra.bebeyond.task.jobs.GetCountriesCloudJob;
import es.braratra.bebeyond.task.jobs.GetDelegationsByCoordinatesCloudJob;
import es.braratra.bebeyond.task.jobs.GetDelegationsByIdCloudJob;
import es.braratra.bebeyond.task.jobs.GetDelegationsCloudJob;
import es.braratra.bebeyond.task.jobs.UpdateDelegationCloudJob;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<DelegationsCloudDatasource>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated fields.
 * <li>Linking to dependencies.
 * </ul>
 */
public final class DelegationsCloudDatasource$$InjectAdapter extends Binding<DelegationsCloudDatasource> implements Provider<DelegationsCloudDatasource>, MembersInjector<DelegationsCloudDatasource> {
  /**
   * Resolved in attach; its get() supplies the single ClientService constructor argument.
   */
  private Binding<ClientService> clientService;
  private Binding<JobManager> jobManager;
  private Binding<Application> application;
  /**
   * Provider-typed bindings hand over a Provider rather than a job, so the datasource can ask for
   * a job on each request instead of holding one built at injection time.
   */
  private Binding<Provider<GetDelegationsCloudJob>> delegationsCloudJobProvider;
  private Binding<Provider<GetDelegationsByIdCloudJob>> delegationsByIdCloudJobProvider;
  private Binding<Provider<GetDelegationsByCoordinatesCloudJob>> delegationsCoordinatesCloudJobProvider;
  private Binding<Provider<GetCodigoPostalCloudJob>> locationsCloudJobProvider;
  private Binding<Provider<GetConfiguracionCodigoPostalCloudJob>> configuracionCodigoPostalCloudJobProvider;
  private Binding<Provider<CreateDelegationCloudJob>> createDelegationCloudJobProvider;
  private Binding<Provider<UpdateDelegationCloudJob>> updateDelegationCloudJobProvider;
  private Binding<Provider<DeleteDelegationsCloudJob>> deleteDelegationsCloudJobProvider;
  private Binding<Provider<GetCountriesCloudJob>> getCountriesCloudJobProvider;

  public DelegationsCloudDatasource$$InjectAdapter() {
    super("es.braratra.bebeyond.data.repository.DelegationsCloudDatasource", "members/es.braratra.bebeyond.data.repository.DelegationsCloudDatasource", true, DelegationsCloudDatasource.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key string must spell the fully qualified type exactly as it is bound elsewhere; a
    // mismatch leaves the dependency unresolved when the graph is linked. The class loader of this
    // adapter is passed so the linker can load the named types.
    clientService = (Binding<ClientService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.ClientService", DelegationsCloudDatasource.class, getClass().getClassLoader());
    jobManager = (Binding<JobManager>) linker.requestBinding("com.path.android.jobqueue.JobManager", DelegationsCloudDatasource.class, getClass().getClassLoader());
    application = (Binding<Application>) linker.requestBinding("android.app.Application", DelegationsCloudDatasource.class, getClass().getClassLoader());
    // Provider<...> keys ask the linker for a provider of the job type rather than one job
    // instance.
    delegationsCloudJobProvider = (Binding<Provider<GetDelegationsCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetDelegationsCloudJob>", DelegationsCloudDatasource.class, getClass().getClassLoader());
    delegationsByIdCloudJobProvider = (Binding<Provider<GetDelegationsByIdCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetDelegationsByIdCloudJob>", DelegationsCloudDatasource.class, getClass().getClassLoader());
    delegationsCoordinatesCloudJobProvider = (Binding<Provider<GetDelegationsByCoordinatesCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetDelegationsByCoordinatesCloudJob>", DelegationsCloudDatasource.class, getClass().getClassLoader());
    locationsCloudJobProvider = (Binding<Provider<GetCodigoPostalCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetCodigoPostalCloudJob>", DelegationsCloudDatasource.class, getClass().getClassLoader());
    configuracionCodigoPostalCloudJobProvider = (Binding<Provider<GetConfiguracionCodigoPostalCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetConfiguracionCodigoPostalCloudJob>", DelegationsCloudDatasource.class, getClass().getClassLoader());
    createDelegationCloudJobProvider = (Binding<Provider<CreateDelegationCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.CreateDelegationCloudJob>", DelegationsCloudDatasource.class, getClass().getClassLoader());
    updateDelegationCloudJobProvider = (Binding<Provider<UpdateDelegationCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.UpdateDelegationCloudJob>", DelegationsCloudDatasource.class, getClass().getClassLoader());
    deleteDelegationsCloudJobProvider = (Binding<Provider<DeleteDelegationsCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.DeleteDelegationsCloudJob>", DelegationsCloudDatasource.class, getClass().getClassLoader());
    getCountriesCloudJobProvider = (Binding<Provider<GetCountriesCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetCountriesCloudJob>", DelegationsCloudDatasource.class, getClass().getClassLoader());
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only clientService counts as a construction dependency, because get passes it to the
    // constructor.
    getBindings.add(clientService);
    // The remaining bindings are field dependencies, used only when injectMembers runs, so they
    // are reported separately from the constructor argument.
    injectMembersBindings.add(jobManager);
    injectMembersBindings.add(application);
    injectMembersBindings.add(delegationsCloudJobProvider);
    injectMembersBindings.add(delegationsByIdCloudJobProvider);
    injectMembersBindings.add(delegationsCoordinatesCloudJobProvider);
    injectMembersBindings.add(locationsCloudJobProvider);
    injectMembersBindings.add(configuracionCodigoPostalCloudJobProvider);
    injectMembersBindings.add(createDelegationCloudJobProvider);
    injectMembersBindings.add(updateDelegationCloudJobProvider);
    injectMembersBindings.add(deleteDelegationsCloudJobProvider);
    injectMembersBindings.add(getCountriesCloudJobProvider);
  }

  /**
   * Returns an instance of {@code DelegationsCloudDatasource}, injecting its
   * fields.
   */
  @Override
  public DelegationsCloudDatasource get() {
    // Fields are assigned only after the constructor returns, so any injected field is still null
    // inside the constructor.
    DelegationsCloudDatasource result = new DelegationsCloudDatasource(clientService.get());
    // Without this call the returned datasource would have a ClientService but null job manager
    // and job providers, and its first request would fail.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying its dependencies.
   */
  @Override
  public void injectMembers(DelegationsCloudDatasource object) {
    // Direct assignment works only because the target fields are package-private and this adapter
    // lives in the same package. Each assignment is independent, so their order does not matter.
    object.jobManager = jobManager.get();
    object.application = application.get();
    object.delegationsCloudJobProvider = delegationsCloudJobProvider.get();
    object.delegationsByIdCloudJobProvider = delegationsByIdCloudJobProvider.get();
    object.delegationsCoordinatesCloudJobProvider = delegationsCoordinatesCloudJobProvider.get();
    object.locationsCloudJobProvider = locationsCloudJobProvider.get();
    object.configuracionCodigoPostalCloudJobProvider = configuracionCodigoPostalCloudJobProvider.get();
    object.createDelegationCloudJobProvider = createDelegationCloudJobProvider.get();
    object.updateDelegationCloudJobProvider = updateDelegationCloudJobProvider.get();
    object.deleteDelegationsCloudJobProvider = deleteDelegationsCloudJobProvider.get();
    object.getCountriesCloudJobProvider = getCountriesCloudJobProvider.get();
  }

}

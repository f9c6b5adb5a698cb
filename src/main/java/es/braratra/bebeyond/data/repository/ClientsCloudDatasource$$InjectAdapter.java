/*
 * Supplies ClientsCloudDatasource objects to a Dagger 1 object graph and fills their injected
 * fields. The linker first calls attach, which looks up one binding for the constructor's
 * ClientService and one for each injected field. getDependencies then reports these bindings so
 * the graph can be checked, for example for cycles. get builds the object with ClientService and
 * hands it to injectMembers, which copies every other dependency into the object's package-visible
 * fields. attach must run before get or injectMembers, because until then every Binding field is
 * null and the first get() on it throws NullPointerException.
 */
package es.braratra.bebeyond.data.repository;

import com.path.android.jobqueue.JobManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.task.jobs.CreateBusinessClientCloudJob;
import es.braratra.bebeyond.task.jobs.CreateIndividualClientCloudJob;
import es.braratra.bebeyond.task.jobs.EditBusinessCloudJob;
import es.braratra.bebeyond.task.jobs.EditIndividualCloudJob;
import es.braratra.bebeyond.task.jobs.GetCloudClientStateSistemJob;
import es.braratra.bebeyond.task.jobs.GetCloudClientsJob;
import es.braratra.bebeyond.task.jobs.GetCloudDMSJob;
import es.braratra.bebeyond.task.jobs.GetCloudSegmentsJob;
import es.braratra.bebeyond.task.jobs.GetDealsCloudJob;
import es.braratra.bebeyond.task.jobs.UpdateClientActivityCloudJob;
import es.braratra.bebeyond.task.jobs.UpdateDealCloudJob;
import es.braratra.bebeyond.task.jobs.UpdateSegCloudJob;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding that injects the constructor parameter and the members
 * of {@code ClientsCloudDatasource}.
 */
public final class ClientsCloudDatasource$$InjectAdapter extends Binding<ClientsCloudDatasource> implements Provider<ClientsCloudDatasource>, MembersInjector<ClientsCloudDatasource> {
  /**
   * Each Binding field holds the resolved source for one dependency and stays null until attach
   * runs. clientService feeds only the constructor; the other thirteen feed only injectMembers.
   */
  private Binding<ClientService> clientService;
  private Binding<JobManager> jobManager;
  private Binding<Provider<GetCloudClientsJob>> clientsJobProvider;
  private Binding<Provider<GetCloudDMSJob>> dMSJobProvider;
  private Binding<Provider<GetDealsCloudJob>> dealsCloudJobProvider;
  private Binding<Provider<UpdateDealCloudJob>> updateDealCloudJobProvider;
  private Binding<Provider<UpdateSegCloudJob>> updateSegCloudJobProvider;
  private Binding<Provider<CreateBusinessClientCloudJob>> createBusinessClientCloudJobProvider;
  private Binding<Provider<CreateIndividualClientCloudJob>> createIndividualClientCloudJobProvider;
  private Binding<Provider<EditBusinessCloudJob>> editBusinessCloudJobProvider;
  private Binding<Provider<EditIndividualCloudJob>> editIndividualCloudJobProvider;
  private Binding<Provider<UpdateClientActivityCloudJob>> updateActivityCloudJobProvider;
  private Binding<Provider<GetCloudClientStateSistemJob>> clientStateSystemJobProvider;
  private Binding<Provider<GetCloudSegmentsJob>> getCloudSegmentsJobProvider;

  public ClientsCloudDatasource$$InjectAdapter() {
    super("es.braratra.bebeyond.data.repository.ClientsCloudDatasource", "members/es.braratra.bebeyond.data.repository.ClientsCloudDatasource", true, ClientsCloudDatasource.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the fully qualified type name the graph registered. If a string does not match
    // exactly, linking fails for that dependency. Passing ClientsCloudDatasource.class records
    // which type asked for the binding, and the adapter's own class loader is used to load the
    // type.
    clientService = (Binding<ClientService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.ClientService", ClientsCloudDatasource.class, getClass().getClassLoader());
    jobManager = (Binding<JobManager>) linker.requestBinding("com.path.android.jobqueue.JobManager", ClientsCloudDatasource.class, getClass().getClassLoader());
    // A Provider<...> key asks for a binding that yields a Provider and not a single job. The
    // datasource can then call get() on it at each request instead of holding one job fixed at
    // construction.
    clientsJobProvider = (Binding<Provider<GetCloudClientsJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetCloudClientsJob>", ClientsCloudDatasource.class, getClass().getClassLoader());
    dMSJobProvider = (Binding<Provider<GetCloudDMSJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetCloudDMSJob>", ClientsCloudDatasource.class, getClass().getClassLoader());
    dealsCloudJobProvider = (Binding<Provider<GetDealsCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetDealsCloudJob>", ClientsCloudDatasource.class, getClass().getClassLoader());
    updateDealCloudJobProvider = (Binding<Provider<UpdateDealCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.UpdateDealCloudJob>", ClientsCloudDatasource.class, getClass().getClassLoader());
    updateSegCloudJobProvider = (Binding<Provider<UpdateSegCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.UpdateSegCloudJob>", ClientsCloudDatasource.class, getClass().getClassLoader());
    createBusinessClientCloudJobProvider = (Binding<Provider<CreateBusinessClientCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.CreateBusinessClientCloudJob>", ClientsCloudDatasource.class, getClass().getClassLoader());
    createIndividualClientCloudJobProvider = (Binding<Provider<CreateIndividualClientCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.CreateIndividualClientCloudJob>", ClientsCloudDatasource.class, getClass().getClassLoader());
    editBusinessCloudJobProvider = (Binding<Provider<EditBusinessCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.EditBusinessCloudJob>", ClientsCloudDatasource.class, getClass().getClassLoader());
    editIndividualCloudJobProvider = (Binding<Provider<EditIndividualCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.EditIndividualCloudJob>", ClientsCloudDatasource.class, getClass().getClassLoader());
    updateActivityCloudJobProvider = (Binding<Provider<UpdateClientActivityCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.UpdateClientActivityCloudJob>", ClientsCloudDatasource.class, getClass().getClassLoader());
    clientStateSystemJobProvider = (Binding<Provider<GetCloudClientStateSistemJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetCloudClientStateSistemJob>", ClientsCloudDatasource.class, getClass().getClassLoader());
    getCloudSegmentsJobProvider = (Binding<Provider<GetCloudSegmentsJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetCloudSegmentsJob>", ClientsCloudDatasource.class, getClass().getClassLoader());
  }

  /**
   * Used internally to obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only clientService goes into getBindings, because get() needs it to call the constructor.
    // Every field dependency goes into injectMembersBindings, since only injectMembers reads them.
    // Keeping this split matching the code in get and injectMembers keeps the reported dependency
    // graph accurate.
    getBindings.add(clientService);
    injectMembersBindings.add(jobManager);
    injectMembersBindings.add(clientsJobProvider);
    injectMembersBindings.add(dMSJobProvider);
    injectMembersBindings.add(dealsCloudJobProvider);
    injectMembersBindings.add(updateDealCloudJobProvider);
    injectMembersBindings.add(updateSegCloudJobProvider);
    injectMembersBindings.add(createBusinessClientCloudJobProvider);
    injectMembersBindings.add(createIndividualClientCloudJobProvider);
    injectMembersBindings.add(editBusinessCloudJobProvider);
    injectMembersBindings.add(editIndividualCloudJobProvider);
    injectMembersBindings.add(updateActivityCloudJobProvider);
    injectMembersBindings.add(clientStateSystemJobProvider);
    injectMembersBindings.add(getCloudSegmentsJobProvider);
  }

  /**
   * Returns an instance of the injectable type, with its
   * {@code @Inject} dependencies injected.
   */
  @Override
  public ClientsCloudDatasource get() {
    // The constructor runs before any field is set, so code inside the ClientsCloudDatasource
    // constructor sees jobManager and all the providers as null. injectMembers then fills them
    // before the object is returned.
    ClientsCloudDatasource result = new ClientsCloudDatasource(clientService.get());
    injectMembers(result);
    return result;
  }

  /**
   * Injects the {@code @Inject} fields of the given instance.
   */
  @Override
  public void injectMembers(ClientsCloudDatasource object) {
    // Each field gets the value its binding returns, with no null check. A binding that yields
    // null leaves that field null, and the datasource method that uses it fails only when it is
    // called.
    object.jobManager = jobManager.get();
    object.clientsJobProvider = clientsJobProvider.get();
    object.dMSJobProvider = dMSJobProvider.get();
    object.dealsCloudJobProvider = dealsCloudJobProvider.get();
    object.updateDealCloudJobProvider = updateDealCloudJobProvider.get();
    object.updateSegCloudJobProvider = updateSegCloudJobProvider.get();
    object.createBusinessClientCloudJobProvider = createBusinessClientCloudJobProvider.get();
    object.createIndividualClientCloudJobProvider = createIndividualClientCloudJobProvider.get();
    object.editBusinessCloudJobProvider = editBusinessCloudJobProvider.get();
    object.editIndividualCloudJobProvider = editIndividualCloudJobProvider.get();
    object.updateActivityCloudJobProvider = updateActivityCloudJobProvider.get();
    object.clientStateSystemJobProvider = clientStateSystemJobProvider.get();
    object.getCloudSegmentsJobProvider = getCloudSegmentsJobProvider.get();
  }

}

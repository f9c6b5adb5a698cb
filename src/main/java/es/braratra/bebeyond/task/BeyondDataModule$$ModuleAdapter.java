/*
 * Declares the BeyondDataModule object graph to Dagger 1 at runtime by extending ModuleAdapter.
 * The adapter holds the module's injectable entry points as members-injection keys, and passes
 * them to the base class with the module's flags. It also makes fresh module instances on request.
 * It adds no provider bindings of its own, because it overrides nothing beyond newModule. The keys
 * and flags here must stay in step with the @Module annotation on BeyondDataModule, or the graph
 * will see a different set of entry points than the annotation declares.
 */
package es.braratra.bebeyond.task;

import dagger.internal.ModuleAdapter;

/**
 * Dagger 1 looks up a class with this exact name next to BeyondDataModule, so renaming either
 * class breaks that lookup.
 */
public final class BeyondDataModule$$ModuleAdapter extends ModuleAdapter<BeyondDataModule> {
  /**
   * Each key is "members/" followed by a fully qualified class name, the form Dagger 1 uses to
   * inject fields into an already built object. The entries follow the annotation's injects list
   * one for one and in the same order, so a class added there needs an entry here too.
   */
  private static final String[] INJECTS = { "members/es.braratra.bebeyond.task.jobs.LoginJob", "members/es.braratra.bebeyond.task.jobs.ConsentimentJob", "members/es.braratra.bebeyond.task.jobs.RefreshUserJob", "members/es.braratra.bebeyond.task.jobs.LoginRecordarClaveJob", "members/es.braratra.bebeyond.task.jobs.UserUpdateAvatarJob", "members/es.braratra.bebeyond.task.jobs.UserUpdatePassJob", "members/es.braratra.bebeyond.task.jobs.GetCloudClientsJob", "members/es.braratra.bebeyond.task.jobs.GetDealsCloudJob", "members/es.braratra.bebeyond.task.jobs.CreateContactsCloudJob", "members/es.braratra.bebeyond.task.jobs.UpdateContactsCloudJob", "members/es.braratra.bebeyond.task.jobs.DeleteContactsCloudJob", "members/es.braratra.bebeyond.task.jobs.GetDelegationsCloudJob", "members/es.braratra.bebeyond.task.jobs.GetDelegationsByCoordinatesCloudJob", "members/es.braratra.bebeyond.task.jobs.GetCodigoPostalCloudJob", "members/es.braratra.bebeyond.task.jobs.GetConfiguracionCodigoPostalCloudJob", "members/es.braratra.bebeyond.task.jobs.CreateDelegationCloudJob", "members/es.braratra.bebeyond.task.jobs.UpdateDelegationCloudJob", "members/es.braratra.bebeyond.task.jobs.DeleteDelegationsCloudJob", "members/es.braratra.bebeyond.task.jobs.GetCountriesCloudJob", "members/es.braratra.bebeyond.task.jobs.GetDelegationsByIdCloudJob", "members/es.braratra.bebeyond.task.jobs.EditBusinessCloudJob", "members/es.braratra.bebeyond.task.jobs.EditIndividualCloudJob", "members/es.braratra.bebeyond.task.jobs.GetEventsCloudJob", "members/es.braratra.bebeyond.task.jobs.GetCountEventsCloudJob", "members/es.braratra.bebeyond.task.jobs.CreateEventsCloudJob", "members/es.braratra.bebeyond.task.jobs.UpdateEventsCloudJob", "members/es.braratra.bebeyond.task.jobs.DeleteEventsCloudJob", "members/es.braratra.bebeyond.task.jobs.GetTasksCloudJob", "members/es.braratra.bebeyond.task.jobs.DeleteTaskCloudJob", "members/es.braratra.bebeyond.task.jobs.GetTaskTypesCloudJob", "members/es.braratra.bebeyond.task.jobs.GetTaskReasonsCloudJob", "members/es.braratra.bebeyond.task.jobs.GetTaskStatesCloudJob", "members/es.braratra.bebeyond.task.jobs.GetTaskByIdCloudJob", "members/es.braratra.bebeyond.task.jobs.GetLimitDateCloudJob", "members/es.braratra.bebeyond.task.jobs.GetLimitDateMsCloudJob", "members/es.braratra.bebeyond.task.jobs.CreateTaskCloudJob", "members/es.braratra.bebeyond.task.jobs.GetManagedByCloudJob", "members/es.braratra.bebeyond.task.jobs.EditTaskCloudJob", "members/es.braratra.bebeyond.task.jobs.GetTaskLogs", "members/es.braratra.bebeyond.task.jobs.CreateLogCloudJob", "members/es.braratra.bebeyond.task.jobs.GetTaskTypesByActivities", "members/es.braratra.bebeyond.task.jobs.GetTaskIsAcceptRequiredCloudJob", "members/es.braratra.bebeyond.task.jobs.GetTaskAceptarGestionCloudJob", "members/es.braratra.bebeyond.task.jobs.GetTaskTimeHowCountCloudJob", "members/es.braratra.bebeyond.task.jobs.GetTaskTimeWhoCountCloudJob", "members/es.braratra.bebeyond.task.jobs.GetTaskValoracionCloudJob", "members/es.braratra.bebeyond.task.jobs.GetCloudContactsJob", "members/es.braratra.bebeyond.task.jobs.GetCloudChargueJob", "members/es.braratra.bebeyond.task.jobs.UpdateDealCloudJob", "members/es.braratra.bebeyond.task.jobs.UpdateSegCloudJob", "members/es.braratra.bebeyond.task.jobs.CreateBusinessClientCloudJob", "members/es.braratra.bebeyond.task.jobs.CreateIndividualClientCloudJob", "members/es.braratra.bebeyond.task.jobs.GetCloudClientStateSistemJob", "members/es.braratra.bebeyond.task.jobs.GetCloudSegmentsJob", "members/es.braratra.bebeyond.task.jobs.GetCloudDMSJob", "members/es.braratra.bebeyond.task.jobs.UpdateClientActivityCloudJob", "members/es.braratra.bebeyond.ui.adapters.ClientsListAdapter", "members/es.braratra.bebeyond.ui.adapters.ContactsListAdapter", "members/es.braratra.bebeyond.ui.adapters.DealsListAdapter", "members/es.braratra.bebeyond.ui.adapters.DelegationsListAdapter", "members/es.braratra.bebeyond.ui.adapters.DashboardAdapter", "members/es.braratra.bebeyond.ui.adapters.TasksListAdapter", "members/es.braratra.bebeyond.ui.adapters.TasksValoracionListAdapter", "members/es.braratra.bebeyond.ui.adapters.TasksValoracionDetailListAdapter", "members/es.braratra.bebeyond.task.jobs.CheckAppVersionJob", "members/es.braratra.bebeyond.task.jobs.CheckAppPermissionJob", "members/es.braratra.bebeyond.ui.adapters.DocumentListAdapter", "members/es.braratra.bebeyond.task.jobs.GetCloudDocumentJob", "members/es.braratra.bebeyond.task.jobs.GetCloudDocumentTypeJob", "members/es.braratra.bebeyond.task.jobs.GetDocumentSubtypeCloudJob", "members/es.braratra.bebeyond.task.jobs.UploadCloudDocumentJob", "members/es.braratra.bebeyond.task.jobs.DeleteCloudDocumentJob", "members/es.braratra.bebeyond.task.jobs.DownloadCloudDocumentJob", "members/es.braratra.bebeyond.task.jobs.UserGetPermisosModificarCoordenadasDelegacionJob" };
  /**
   * An empty array, so the graph injects no static fields for this module.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  /**
   * An empty array, so no other modules are pulled in transitively through this one.
   */
  private static final Class<?>[] INCLUDES = {  };

  public BeyondDataModule$$ModuleAdapter() {
    // Dagger 1's arguments here are the module class, its entry-point keys, static injections,
    // overrides=false, includes, complete=false and library=true. These values match the
    // annotation's library = true and complete = false, and override no other bindings.
    super(BeyondDataModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public BeyondDataModule newModule() {
    // Returns a new instance on each call; the module has no state, so instances are
    // interchangeable.
    return new BeyondDataModule();
  }
}

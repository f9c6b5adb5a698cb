/*
 * Declares, for Dagger 1, the classes whose injected fields the object graph may fill: background
 * jobs for login, user, clients, contacts, deals, delegations, postal codes, countries, events,
 * tasks, segments and documents, plus several list adapters. The class body is empty, so it
 * contributes no @Provides bindings. Every dependency those classes ask for must therefore come
 * from other modules that are added to the same graph. Its companion adapter,
 * BeyondDataModule$$ModuleAdapter, repeats this list as "members/" keys in the same order. Both
 * must be edited together whenever a class is added or removed.
 */
package es.braratra.bebeyond.task;

import dagger.Module;
import es.braratra.bebeyond.task.jobs.CheckAppPermissionJob;
import es.braratra.bebeyond.task.jobs.CheckAppVersionJob;
import es.braratra.bebeyond.task.jobs.ConsentimentJob;
import es.braratra.bebeyond.task.jobs.CreateContactsCloudJob;
import es.braratra.bebeyond.task.jobs.CreateDelegationCloudJob;
import es.braratra.bebeyond.task.jobs.CreateEventsCloudJob;
import es.braratra.bebeyond.task.jobs.CreateTaskCloudJob;
import es.braratra.bebeyond.task.jobs.DeleteContactsCloudJob;
import es.braratra.bebeyond.task.jobs.DeleteDelegationsCloudJob;
import es.braratra.bebeyond.task.jobs.DeleteEventsCloudJob;
import es.braratra.bebeyond.task.jobs.DeleteTaskCloudJob;
import es.braratra.bebeyond.task.jobs.EditBusinessCloudJob;
import es.braratra.bebeyond.task.jobs.EditIndividualCloudJob;
import es.braratra.bebeyond.task.jobs.GetCloudChargueJob;
import es.braratra.bebeyond.task.jobs.GetCloudClientsJob;
import es.braratra.bebeyond.task.jobs.GetCloudContactsJob;
import es.braratra.bebeyond.task.jobs.GetCloudDocumentJob;
import es.braratra.bebeyond.task.jobs.GetCloudDocumentTypeJob;
import es.braratra.bebeyond.task.jobs.GetDocumentSubtypeCloudJob;
import es.braratra.bebeyond.task.jobs.UploadCloudDocumentJob;
import es.braratra.bebeyond.task.jobs.DeleteCloudDocumentJob;
import es.braratra.bebeyond.task.jobs.DownloadCloudDocumentJob;
import es.braratra.bebeyond.task.jobs.GetCodigoPostalCloudJob;
import es.braratra.bebeyond.task.jobs.GetCountriesCloudJob;
import es.braratra.bebeyond.task.jobs.GetDelegationsByIdCloudJob;
import es.braratra.bebeyond.task.jobs.GetConfiguracionCodigoPostalCloudJob;
import es.braratra.bebeyond.task.jobs.GetDealsCloudJob;
import es.braratra.bebeyond.task.jobs.GetDelegationsByCoordinatesCloudJob;
import es.braratra.bebeyond.task.jobs.GetDelegationsCloudJob;
import es.braratra.bebeyond.task.jobs.GetEventsCloudJob;
import es.braratra.bebeyond.task.jobs.GetCountEventsCloudJob;
import es.braratra.bebeyond.task.jobs.GetLimitDateCloudJob;
import es.braratra.bebeyond.task.jobs.GetLimitDateMsCloudJob;
import es.braratra.bebeyond.task.jobs.GetManagedByCloudJob;
import es.braratra.bebeyond.task.jobs.EditTaskCloudJob;
import es.braratra.bebeyond.task.jobs.GetTaskLogs;
import es.braratra.bebeyond.task.jobs.CreateLogCloudJob;
import es.braratra.bebeyond.task.jobs.GetTaskTypesByActivities;
import es.braratra.bebeyond.task.jobs.GetTaskIsAcceptRequiredCloudJob;
import es.braratra.bebeyond.task.jobs.GetTaskAceptarGestionCloudJob;
import es.braratra.bebeyond.task.jobs.GetTaskTimeHowCountCloudJob;
import es.braratra.bebeyond.task.jobs.GetTaskTimeWhoCountCloudJob;
import es.braratra.bebeyond.task.jobs.GetTaskValoracionCloudJob;
import es.braratra.bebeyond.task.jobs.GetTaskByIdCloudJob;
import es.braratra.bebeyond.task.jobs.GetTaskReasonsCloudJob;
import es.braratra.bebeyond.task.jobs.GetTaskStatesCloudJob;
import es.braratra.bebeyond.task.jobs.GetTaskTypesCloudJob;
import es.braratra.bebeyond.task.jobs.GetTasksCloudJob;
import es.braratra.bebeyond.task.jobs.LoginJob;
import es.braratra.bebeyond.task.jobs.LoginRecordarClaveJob;
import es.braratra.bebeyond.task.jobs.RefreshUserJob;
import es.braratra.bebeyond.task.jobs.UpdateContactsCloudJob;
import es.braratra.bebeyond.task.jobs.UpdateDelegationCloudJob;
import es.braratra.bebeyond.task.jobs.UpdateEventsCloudJob;
import es.braratra.bebeyond.task.jobs.UserGetPermisosModificarCoordenadasDelegacionJob;
import es.braratra.bebeyond.task.jobs.UserUpdateAvatarJob;
import es.braratra.bebeyond.task.jobs.UserUpdatePassJob;
import es.braratra.bebeyond.task.jobs.UpdateDealCloudJob;
import es.braratra.bebeyond.task.jobs.UpdateSegCloudJob;
import es.braratra.bebeyond.task.jobs.CreateBusinessClientCloudJob;
import es.braratra.bebeyond.task.jobs.CreateIndividualClientCloudJob;
import es.braratra.bebeyond.task.jobs.GetCloudClientStateSistemJob;
import es.braratra.bebeyond.task.jobs.GetCloudSegmentsJob;
import es.braratra.bebeyond.task.jobs.GetCloudDMSJob;
import es.braratra.bebeyond.task.jobs.UpdateClientActivityCloudJob;
import es.braratra.bebeyond.ui.adapters.ClientsListAdapter;
import es.braratra.bebeyond.ui.adapters.ContactsListAdapter;
import es.braratra.bebeyond.ui.adapters.DashboardAdapter;
import es.braratra.bebeyond.ui.adapters.DealsListAdapter;
import es.braratra.bebeyond.ui.adapters.DelegationsListAdapter;
import es.braratra.bebeyond.ui.adapters.DocumentListAdapter;
import es.braratra.bebeyond.ui.adapters.TasksListAdapter;
import es.braratra.bebeyond.ui.adapters.TasksValoracionDetailListAdapter;
import es.braratra.bebeyond.ui.adapters.TasksValoracionListAdapter;

@Module(
        library = true,
        complete = false,
        injects = {
                LoginJob.class,
                ConsentimentJob.class,
                RefreshUserJob.class,
                LoginRecordarClaveJob.class,
                UserUpdateAvatarJob.class,
                UserUpdatePassJob.class,
                GetCloudClientsJob.class,
                GetDealsCloudJob.class,
                CreateContactsCloudJob.class,
                UpdateContactsCloudJob.class,
                DeleteContactsCloudJob.class,
                GetDelegationsCloudJob.class,
                GetDelegationsByCoordinatesCloudJob.class,
                GetCodigoPostalCloudJob.class,
                GetConfiguracionCodigoPostalCloudJob.class,
                CreateDelegationCloudJob.class,
                UpdateDelegationCloudJob.class,
                DeleteDelegationsCloudJob.class,
                GetCountriesCloudJob.class,
                GetDelegationsByIdCloudJob.class,
                EditBusinessCloudJob.class,
                EditIndividualCloudJob.class,
                GetEventsCloudJob.class,
                GetCountEventsCloudJob.class,
                CreateEventsCloudJob.class,
                UpdateEventsCloudJob.class,
                DeleteEventsCloudJob.class,
                GetTasksCloudJob.class,
                DeleteTaskCloudJob.class,
                GetTaskTypesCloudJob.class,
                GetTaskReasonsCloudJob.class,
                GetTaskStatesCloudJob.class,
                GetTaskByIdCloudJob.class,
                GetLimitDateCloudJob.class,
                GetLimitDateMsCloudJob.class,
                CreateTaskCloudJob.class,
                GetManagedByCloudJob.class,
                EditTaskCloudJob.class,
                GetTaskLogs.class,
                CreateLogCloudJob.class,
                GetTaskTypesByActivities.class,
                GetTaskIsAcceptRequiredCloudJob.class,
                GetTaskAceptarGestionCloudJob.class,
                GetTaskTimeHowCountCloudJob.class,
                GetTaskTimeWhoCountCloudJob.class,
                GetTaskValoracionCloudJob.class,
                GetCloudContactsJob.class,
                GetCloudChargueJob.class,
                UpdateDealCloudJob.class,
                UpdateSegCloudJob.class,
                CreateBusinessClientCloudJob.class,
                CreateIndividualClientCloudJob.class,
                GetCloudClientStateSistemJob.class,
                GetCloudSegmentsJob.class,
                GetCloudDMSJob.class,
                UpdateClientActivityCloudJob.class,
                ClientsListAdapter.class,
                ContactsListAdapter.class,
                DealsListAdapter.class,
                DelegationsListAdapter.class,
                DashboardAdapter.class,
                TasksListAdapter.class,
                TasksValoracionListAdapter.class,
                TasksValoracionDetailListAdapter.class,
                CheckAppVersionJob.class,
                CheckAppPermissionJob.class,
                DocumentListAdapter.class,
                GetCloudDocumentJob.class,
                GetCloudDocumentTypeJob.class,
                GetDocumentSubtypeCloudJob.class,
                UploadCloudDocumentJob.class,
                DeleteCloudDocumentJob.class,
                DownloadCloudDocumentJob.class,
                UserGetPermisosModificarCoordenadasDelegacionJob.class

        }
)

public class BeyondDataModule {
}

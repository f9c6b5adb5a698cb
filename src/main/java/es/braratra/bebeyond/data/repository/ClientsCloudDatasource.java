/*
 * Turns each client-data request into a background job and queues it on a shared JobManager. Each
 * method takes a job from its own Provider, passes the call's arguments to the job's init where it
 * has any, and adds the job with addJobInBackground. Every method returns void, so results reach
 * callers through whatever the jobs do when they run, not through a return value. The constructor
 * receives ClientService, and the jobManager and provider fields are injected after construction.
 */
package es.braratra.bebeyond.data.repository;

import com.path.android.jobqueue.JobManager;

import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.dto.ws.DealDTO;
import es.braratra.bebeyond.service.dto.ws.IndividualDTO;
import es.braratra.bebeyond.service.dto.ws.SegmentationDTO;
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

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * One instance per object graph, so every caller shares the same jobManager and providers.
 */
@Singleton
public class ClientsCloudDatasource implements ClientsDatasource {

    /**
     * Injected as a field, so it is still null inside the constructor. Methods may be called only
     * after injection has finished.
     */
    @Inject
    JobManager jobManager;

    ClientService clientService;

    /**
     * Each job type comes through a Provider, and get() is called once per request. The job can
     * therefore be set up with that request's arguments before it is queued.
     */
    @Inject
    Provider<GetCloudClientsJob> clientsJobProvider;
    @Inject
    Provider<GetCloudDMSJob> dMSJobProvider;
    @Inject
    Provider<GetDealsCloudJob> dealsCloudJobProvider;
    @Inject
    Provider<UpdateDealCloudJob> updateDealCloudJobProvider;
    @Inject
    Provider<UpdateSegCloudJob> updateSegCloudJobProvider;
    @Inject
    Provider<CreateBusinessClientCloudJob> createBusinessClientCloudJobProvider;
    @Inject
    Provider<CreateIndividualClientCloudJob> createIndividualClientCloudJobProvider;
    @Inject
    Provider<EditBusinessCloudJob> editBusinessCloudJobProvider;
    @Inject
    Provider<EditIndividualCloudJob> editIndividualCloudJobProvider;
    @Inject
    Provider<UpdateClientActivityCloudJob> updateActivityCloudJobProvider;
    @Inject
    Provider<GetCloudClientStateSistemJob> clientStateSystemJobProvider;
    @Inject
    Provider<GetCloudSegmentsJob> getCloudSegmentsJobProvider;

    /**
     * Only ClientService arrives through the constructor; the remaining fields are assigned
     * afterward by field injection.
     */
    @Inject
    public ClientsCloudDatasource(ClientService clientService) {
        this.clientService = clientService;
    }

    @Override
    public void getPaginatedClients(Integer numPag, Integer numElem, Integer clientClass) {
        GetCloudClientsJob getClientsJob = clientsJobProvider.get();
        // An unfiltered page is the same job as a filtered one, with query, idStateClient,
        // idSegment and segmentEmpty all null. For example, page 1 of 10 items for class 2 is
        // init(1, 10, 2, null, null, null, null).
        getClientsJob.init(numPag, numElem, clientClass, null, null, null, null);
        // init runs before the job is queued, because a job added in the background may start on
        // another thread as soon as it is added. The call returns without waiting for the job.
        jobManager.addJobInBackground(getClientsJob);
    }

    @Override
    public void getPaginatedFilteredClients(Integer numPag, Integer numElem, Integer clientClass, String query, Integer idStateClient, Integer idSegment, Boolean segmentEmpty) {
        GetCloudClientsJob getClientsJob = clientsJobProvider.get();
        getClientsJob.init(numPag, numElem, clientClass, query, idStateClient, idSegment, segmentEmpty);
        jobManager.addJobInBackground(getClientsJob);
    }

    @Override
    public void getSegMasterData() {
        // This job and the next two take no arguments, so they are queued straight from their
        // providers without calling init.
        GetCloudDMSJob getCloudDMSJob = dMSJobProvider.get();
        jobManager.addJobInBackground(getCloudDMSJob);
    }

    @Override
    public void getClientStateSystem() {
        GetCloudClientStateSistemJob getClientStateSistemJob = clientStateSystemJobProvider.get();
        jobManager.addJobInBackground(getClientStateSistemJob);
    }

    @Override
    public void getSegments() {
        GetCloudSegmentsJob getSegments = getCloudSegmentsJobProvider.get();
        jobManager.addJobInBackground(getSegments);
    }

    @Override
    public void updateSegmentation(SegmentationDTO segmentationDTO, Long idClient) {
        UpdateSegCloudJob updateSegmentation = updateSegCloudJobProvider.get();
        updateSegmentation.init(segmentationDTO, idClient);
        jobManager.addJobInBackground(updateSegmentation);
    }

    @Override
    public void getDeals(Long idClient) {
        GetDealsCloudJob getDeals = dealsCloudJobProvider.get();
        getDeals.init(idClient);
        jobManager.addJobInBackground(getDeals);
    }

    @Override
    public void updateDeal(DealDTO dealDTO, Long idClient) {
        UpdateDealCloudJob updateDeal = updateDealCloudJobProvider.get();
        updateDeal.init(dealDTO, idClient);
        jobManager.addJobInBackground(updateDeal);
    }

    @Override
    public void createClientBusiness(BusinessDTO businessDTO, Integer countryId) {
        CreateBusinessClientCloudJob createClientBusiness = createBusinessClientCloudJobProvider.get();
        createClientBusiness.init(businessDTO, countryId);
        jobManager.addJobInBackground(createClientBusiness);
    }

    @Override
    public void createClientIndividual(IndividualDTO individualDTO, Integer countryId) {
        CreateIndividualClientCloudJob createClientIndividual = createIndividualClientCloudJobProvider.get();
        createClientIndividual.init(individualDTO, countryId);
        jobManager.addJobInBackground(createClientIndividual);
    }

    @Override
    public void updateClientBusiness(BusinessDTO businessDTO, Integer countryId) {
        EditBusinessCloudJob editBusiness = editBusinessCloudJobProvider.get();
        editBusiness.init(businessDTO, countryId);
        jobManager.addJobInBackground(editBusiness);
    }

    @Override
    public void updateClientIndividual(IndividualDTO individualDTO, Integer countryId) {
        EditIndividualCloudJob editIndividual = editIndividualCloudJobProvider.get();
        editIndividual.init(individualDTO, countryId);
        jobManager.addJobInBackground(editIndividual);
    }

    @Override
    public void getActivity(Integer tipoCliente) {
        // getActivity queues an UpdateClientActivityCloudJob, initialised with the single
        // tipoCliente value.
        UpdateClientActivityCloudJob updateActivity = updateActivityCloudJobProvider.get();
        updateActivity.init(tipoCliente);
        jobManager.addJobInBackground(updateActivity);
    }

}

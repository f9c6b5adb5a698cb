/*
 * Turns every delegation, postal-code and country request into a background job on the shared
 * JobManager. Each method takes a fresh job from its Provider and calls init with the caller's
 * arguments before queueing it. Nothing is returned to the caller. Dagger passes ClientService to
 * the constructor and assigns the @Inject fields afterwards, so the public methods depend on field
 * injection having finished.
 */
package es.braratra.bebeyond.data.repository;

import android.app.Application;

import com.path.android.jobqueue.JobManager;

import es.braratra.bebeyond.service.dto.ws.DelegationDTO;
import es.braratra.bebeyond.service.dto.ws.PostalCodeDTO;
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

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

/**
 * One instance per object graph, so every caller queues jobs on the same JobManager.
 */
@Singleton
public class DelegationsCloudDatasource implements DelegationsDatasource {

    /**
     * Receives every job these methods enqueue; it is assigned after construction.
     */
    @Inject
    JobManager jobManager;

    @Inject
    Application application;

    /**
     * Serves both the plain and the filtered paginated listing, which share one job type.
     */
    @Inject
    Provider<GetDelegationsCloudJob> delegationsCloudJobProvider;

    @Inject
    Provider<GetDelegationsByIdCloudJob> delegationsByIdCloudJobProvider;

    @Inject
    Provider<GetDelegationsByCoordinatesCloudJob> delegationsCoordinatesCloudJobProvider;

    /**
     * Supplies the postal-code lookup job used by getCodigoPostal.
     */
    @Inject
    Provider<GetCodigoPostalCloudJob> locationsCloudJobProvider;

    @Inject
    Provider<GetConfiguracionCodigoPostalCloudJob> configuracionCodigoPostalCloudJobProvider;

    @Inject
    Provider<CreateDelegationCloudJob> createDelegationCloudJobProvider;

    @Inject
    Provider<UpdateDelegationCloudJob> updateDelegationCloudJobProvider;

    @Inject
    Provider<DeleteDelegationsCloudJob> deleteDelegationsCloudJobProvider;

    @Inject
    Provider<GetCountriesCloudJob> getCountriesCloudJobProvider;

    /**
     * The only constructor-supplied dependency; it is not final, and it is set before any field
     * injection takes place.
     */
    ClientService clientService;

    @Inject
    public DelegationsCloudDatasource(ClientService clientService) {
        this.clientService = clientService;
    }

    @Override
    public void getPaginatedDelegations(Integer clientId, Integer numPag, Integer numElem) {
        // The job is taken from the provider on each call rather than kept as a field, so no job
        // object is stored between requests.
        GetDelegationsCloudJob getDelegationsCloudJob = delegationsCloudJobProvider.get();
        // A null filter marks the unfiltered listing. For example, (3, 1, 10) initialises the job
        // with client 3, page 1, 10 elements and no filter.
        getDelegationsCloudJob.init(clientId, numPag, numElem, null);
        // init has already run, so the job carries its arguments when it is queued. The call
        // returns without waiting for the job to run.
        jobManager.addJobInBackground(getDelegationsCloudJob);

    }

    @Override
    public void getPaginatedFilteredDelegations(Integer clientId, Integer numPag, Integer numElem, String filter) {
        GetDelegationsCloudJob getDelegationsCloudJob = delegationsCloudJobProvider.get();
        getDelegationsCloudJob.init(clientId, numPag, numElem, filter);
        jobManager.addJobInBackground(getDelegationsCloudJob);

    }

    @Override
    public void getDelegationsByCoordinates(Double latMax, Double latMin, Double longMax, Double longMin) {
        GetDelegationsByCoordinatesCloudJob getDelegationsByCoordinatesCloudJob = delegationsCoordinatesCloudJobProvider.get();
        // The four bounds are passed in the order max latitude, min latitude, max longitude, min
        // longitude; this matches the init argument order, so swapping them changes the area
        // searched.
        getDelegationsByCoordinatesCloudJob.init(latMax, latMin, longMax, longMin);
        jobManager.addJobInBackground(getDelegationsByCoordinatesCloudJob);
    }

    @Override
    public void getDelegationsById(Integer id) {
        GetDelegationsByIdCloudJob getDelegationsByIdCloudJob = delegationsByIdCloudJobProvider.get();
        getDelegationsByIdCloudJob.init(id);
        jobManager.addJobInBackground(getDelegationsByIdCloudJob);
    }

    @Override
    public void createDelegation(DelegationDTO delegation, Integer id) {
        CreateDelegationCloudJob createDelegationCloudJob = createDelegationCloudJobProvider.get();
        // The delegation and the id travel together into the job; no check for null is made here.
        createDelegationCloudJob.init(delegation, id);
        jobManager.addJobInBackground(createDelegationCloudJob);
    }

    @Override
    public void updateDelegation(DelegationDTO delegation, Integer id, Integer idClient) {
        UpdateDelegationCloudJob updateDelegationCloudJob = updateDelegationCloudJobProvider.get();
        // Unlike create, update also carries the client id next to the delegation's id.
        updateDelegationCloudJob.init(delegation, id, idClient);
        jobManager.addJobInBackground(updateDelegationCloudJob);
    }

    @Override
    public void deleteDelegation(Integer id, Integer idClient) {
        DeleteDelegationsCloudJob deleteDelegationsCloudJob = deleteDelegationsCloudJobProvider.get();
        deleteDelegationsCloudJob.init(id, idClient);
        jobManager.addJobInBackground(deleteDelegationsCloudJob);

    }

    @Override
    public void getCodigoPostal(Integer idPais, PostalCodeDTO codigoPostal) {
        GetCodigoPostalCloudJob getCodigoPostalCloudJob = locationsCloudJobProvider.get();
        getCodigoPostalCloudJob.init(idPais, codigoPostal);
        jobManager.addJobInBackground(getCodigoPostalCloudJob);

    }

    @Override
    public void getConfiguracionCodigoPostal(Integer idPais) {
        GetConfiguracionCodigoPostalCloudJob getConfiguracionCodigoPostalCloudJob = configuracionCodigoPostalCloudJobProvider.get();
        getConfiguracionCodigoPostalCloudJob.init(idPais);
        jobManager.addJobInBackground(getConfiguracionCodigoPostalCloudJob);
    }

    @Override
    public void getCountries() {
        GetCountriesCloudJob getCountriesCloudJob = getCountriesCloudJobProvider.get();
        // init takes no arguments here but is still called before queueing, like every other job.
        getCountriesCloudJob.init();
        jobManager.addJobInBackground(getCountriesCloudJob);
    }
}

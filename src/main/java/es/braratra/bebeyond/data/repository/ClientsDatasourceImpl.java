/*
 * Forwards every ClientsDatasource call to a backing datasource chosen by getCachePolicy. Each
 * method switches on that policy: 0 delegates the same arguments to ClientsCloudDatasource, and
 * any other value throws UnsupportedOperationException. As written, getCachePolicy returns 0 in
 * every case, so every call reaches the cloud datasource. The mock datasource is stored but no
 * shown method routes to it.
 */
package es.braratra.bebeyond.data.repository;

import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.dto.ws.DealDTO;
import es.braratra.bebeyond.service.dto.ws.IndividualDTO;
import es.braratra.bebeyond.service.dto.ws.SegmentationDTO;

import javax.inject.Singleton;

@Singleton
public class ClientsDatasourceImpl extends Datasource implements ClientsDatasource {

    /**
     * Receives every call when the policy is 0, which is every call under the current
     * getCachePolicy.
     */
    private ClientsCloudDatasource cloudDatasource;
    private ClientsMockDatasource mockRoutesDatasource;


    public ClientsDatasourceImpl(ClientsCloudDatasource cloudRoutesDatasource, ClientsMockDatasource mockRoutesDatasource) {
        super();
        this.cloudDatasource = cloudRoutesDatasource;
        this.mockRoutesDatasource = mockRoutesDatasource;
        // The policy is stored through the Datasource base class after both fields are set. The
        // getCachePolicy override below does not read it.
        setCachePolicy(0);
    }

    /**
     * cachePolicy starts at 0, and the isCacheValid branch also sets it to 0, so the result is 0
     * whether the cache is valid or not. A subclass that overrides this to return another value
     * makes every method below throw.
     */
    @Override
    public int getCachePolicy() {
        // Only the cloud policy (0) is served
        int cachePolicy = 0;
        if (!isCacheValid()) {
            cachePolicy = 0;
        }
        return cachePolicy;
    }

    @Override
    public void getPaginatedClients(Integer numPag, Integer numElem, Integer clientClass) {
        // This pattern repeats in every method below: policy 0 forwards the call unchanged, and
        // any other policy throws UnsupportedOperationException before any work is queued.
        switch (getCachePolicy()) {
            case 0:
                cloudDatasource.getPaginatedClients(numPag, numElem, clientClass);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void getPaginatedFilteredClients(Integer numPag, Integer numElem, Integer clientClass, String query, Integer idStateClient, Integer idSegment, Boolean segmentEmpty) {
        switch (getCachePolicy()) {
            case 0:
                cloudDatasource.getPaginatedFilteredClients(numPag, numElem, clientClass, query, idStateClient, idSegment, segmentEmpty);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void getSegMasterData() {
        switch (getCachePolicy()) {
            case 0:
                cloudDatasource.getSegMasterData();
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void getClientStateSystem() {
        switch (getCachePolicy()) {
            case 0:
                cloudDatasource.getClientStateSystem();
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void getSegments() {
        switch (getCachePolicy()) {
            case 0:
                cloudDatasource.getSegments();
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void updateSegmentation(SegmentationDTO segmentationDTO, Long idClient) {
        switch (getCachePolicy()) {
            case 0:
                cloudDatasource.updateSegmentation(segmentationDTO, idClient);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void getDeals(Long idClient) {
        switch (getCachePolicy()) {
            case 0:
                cloudDatasource.getDeals(idClient);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void updateDeal(DealDTO dealDTO, Long idClient) {
        switch (getCachePolicy()) {
            case 0:
                cloudDatasource.updateDeal(dealDTO, idClient);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void createClientBusiness(BusinessDTO businessDTO, Integer countryId) {
        switch (getCachePolicy()) {
            case 0:
                cloudDatasource.createClientBusiness(businessDTO, countryId);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void createClientIndividual(IndividualDTO individualDTO, Integer countryId) {
        switch (getCachePolicy()) {
            case 0:
                cloudDatasource.createClientIndividual(individualDTO, countryId);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void updateClientBusiness(BusinessDTO businessDTO, Integer countryId) {
        switch (getCachePolicy()) {
            case 0:
                cloudDatasource.updateClientBusiness(businessDTO, countryId);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void updateClientIndividual(IndividualDTO individualDTO, Integer countryId) {
        switch (getCachePolicy()) {
            case 0:
                cloudDatasource.updateClientIndividual(individualDTO, countryId);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * The activity type value is passed through unchanged to the cloud datasource, which
     * initialises its activity job with it.
     */
    @Override
    public void getActivity(Integer tipoActividad) {
        switch (getCachePolicy()) {
            case 0:
                cloudDatasource.getActivity(tipoActividad);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

}

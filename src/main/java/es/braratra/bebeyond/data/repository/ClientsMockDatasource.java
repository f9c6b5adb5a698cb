/*
 * A singleton ClientsDatasource whose methods accept the same arguments as the real client
 * operations but enqueue no work and post nothing on the injected bus. The bus reaches it by field
 * injection after the no-argument constructor runs, so nothing needs to be passed in when it is
 * built.
 */
package es.braratra.bebeyond.data.repository;

import com.squareup.otto.Bus;

import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.dto.ws.DealDTO;
import es.braratra.bebeyond.service.dto.ws.IndividualDTO;
import es.braratra.bebeyond.service.dto.ws.SegmentationDTO;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Its adapter passes true as the singleton flag, matching this annotation, so one instance is
 * shared per object graph. The bus field is package-private so that adapter, in the same package,
 * can assign it directly right after calling the empty constructor.
 */
@Singleton
public class ClientsMockDatasource implements ClientsDatasource {

    //region variables
    @Inject
    Bus bus;
    //endregion

    //region constructor
    @Inject
    public ClientsMockDatasource() {
    }
    //endregion

    //region inherited methods
    @Override
    public void getPaginatedClients(Integer numPag, Integer numElem, Integer clientClass) {

        List<String> dataSet = new ArrayList<>();
        // Create bunch of fake clients
        for (int i = 0; i < 10; i = i + 2) {
            dataSet.add("Cliente " + i);
            dataSet.add("Cliente " + (i + 1));
            dataSet.add("Amigo " + i);
        }
    }

    @Override
    public void getPaginatedFilteredClients(Integer numPag, Integer numElem, Integer clientClass, String query,
                                            Integer idStateClient, Integer idSegment, Boolean segmentEmpty)
    {

    }

    @Override
    public void getSegMasterData() {

    }

    @Override
    public void getClientStateSystem() {

    }

    @Override
    public void getSegments() {

    }

    @Override
    public void updateSegmentation(SegmentationDTO segmentationDTO, Long idClient) {

    }

    @Override
    public void getDeals(Long idClient){}

    @Override
    public void updateDeal(DealDTO dealDTO, Long idClient){}

    @Override
    public void createClientBusiness(BusinessDTO businessDTO, Integer countryId) {

    }

    @Override
    public void createClientIndividual(IndividualDTO individualDTO, Integer countryId){

    }

    @Override
    public void updateClientBusiness(BusinessDTO businessDTO, Integer countryId) {

    }

    @Override
    public void updateClientIndividual(IndividualDTO individualDTO, Integer countryId){

    }

    @Override
    public void getActivity(Integer tipoCliente) {

    }

    //endregion
}

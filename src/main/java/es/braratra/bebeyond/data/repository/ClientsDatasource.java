/*
 * Declares the client-data operations. Every method returns void, so implementations start the
 * work and deliver results by other means.
 */
package es.braratra.bebeyond.data.repository;

import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.dto.ws.DealDTO;
import es.braratra.bebeyond.service.dto.ws.IndividualDTO;
import es.braratra.bebeyond.service.dto.ws.SegmentationDTO;

public interface ClientsDatasource {

    /**
     * Shared constant for implementers. The shown methods take the page length as their numElem
     * argument instead of reading this value.
     */
    int PAGE_SIZE = 10;

    void getPaginatedClients(Integer numPag, Integer numElem, Integer clientClass);

    void getPaginatedFilteredClients(Integer numPag, Integer numElem, Integer clientClass, String query, Integer idStateClient, Integer idSegment, Boolean segmentEmpty);

    void getSegMasterData();

    void getClientStateSystem();

    void getSegments();

    void updateSegmentation(SegmentationDTO segmentationDTO, Long idClient);

    void getDeals(Long idClient);

    void updateDeal(DealDTO dealDTO, Long idClient);

    void createClientBusiness(BusinessDTO businessDTO, Integer countryId);

    void createClientIndividual(IndividualDTO individualDTO, Integer countryId);

    void updateClientBusiness(BusinessDTO businessDTO, Integer countryId);

    void updateClientIndividual(IndividualDTO individualDTO, Integer countryId);

    void getActivity(Integer tipoCliente);
}

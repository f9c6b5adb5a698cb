/*
 * Declares the delegation, postal-code and country operations that a datasource must offer. Every
 * method returns void, so results are not returned to the caller.
 */
package es.braratra.bebeyond.data.repository;

import es.braratra.bebeyond.service.dto.ws.DelegationDTO;
import es.braratra.bebeyond.service.dto.ws.PostalCodeDTO;

public interface DelegationsDatasource {

    /**
     * Interface constants are implicitly static and final, so this value of 10 is shared by every
     * implementer and caller.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * The first argument identifies the client whose delegations are paged.
     */
    public void getPaginatedDelegations(Integer id, Integer pageIndex, Integer pageSize);

    public void getPaginatedFilteredDelegations(Integer id, Integer pageIndex, Integer pageSize, String filter);

    public void getDelegationsByCoordinates(Double latMax, Double latMin, Double longMax, Double longMin);

    public void getDelegationsById(Integer id);

    public void createDelegation(DelegationDTO delegation, Integer id);

    public void updateDelegation(DelegationDTO delegation, Integer id, Integer idClient);

    public void deleteDelegation(Integer id, Integer idClient);

    public void getCodigoPostal(Integer idPais, PostalCodeDTO codigoPostal);

    public void getConfiguracionCodigoPostal(Integer idPais);

    public void getCountries();
}

/*
 * Declares the contact operations a datasource must offer: four paged listings, optionally
 * narrowed by search text, client or delegation, plus create, update, delete and a charge list.
 * Every method returns void, so results reach callers by some path other than the return value.
 */
package es.braratra.bebeyond.data.repository;

import es.braratra.bebeyond.service.dto.ws.ContactDTO;

public interface ContactsDatasource {

    //region constants
    int PAGE_SIZE = 10;
    //endregion

    //region listing methods
    void getPaginatedContacts(Integer numPag, Integer numElem, Boolean contactosDesdeLog);

    void getPaginatedFilteredContacts(Integer numPag, Integer numElem, String query, Boolean contactosDesdeLog);

    void getPaginatedContactsById(Integer clientId, Integer numPag, Integer numElem, Integer delegationId, Boolean contactosDesdeLog);

    void getPaginatedFilteredContactsById(Integer clientId, Integer numPag, Integer numElem, String query,
                                          Integer delegationId, Boolean contactosDesdeLog);
    //endregion

    //region CRUD methods
    void createContact(ContactDTO contactDTO);

    void updateContact(ContactDTO contactDTO, Integer clientId);

    void deleteContact(Integer contactId, Integer clientId);
    //endregion

    //region extra method
    void getChargeList();
    //endregion
}

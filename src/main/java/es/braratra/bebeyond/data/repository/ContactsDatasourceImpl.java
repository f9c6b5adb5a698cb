/*
 * Puts a cache-policy check in front of the cloud contacts datasource. Each method switches on
 * getCachePolicy, forwards its arguments unchanged to the cloud datasource when the policy is
 * NETWORK, and throws UnsupportedOperationException for any other policy. The constructor carries
 * no injection annotation, so the cloud datasource must be passed in by whoever builds this
 * object.
 */
package es.braratra.bebeyond.data.repository;

import es.braratra.bebeyond.service.dto.ws.ContactDTO;

import javax.inject.Singleton;

@Singleton
public class ContactsDatasourceImpl extends Datasource implements ContactsDatasource {

    //region variables
    private ContactsCloudDatasource contactsCloudDatasource;
    //endregion

    //region constructor
    public ContactsDatasourceImpl(ContactsCloudDatasource contactsCloudDatasource) {
        this.contactsCloudDatasource = contactsCloudDatasource;
        // Stores NETWORK in the base field, but the switches read getCachePolicy, which this class
        // overrides to return NETWORK directly, so the stored value has no effect here. Switching
        // policy means changing that override and adding a case to every switch.
        setCachePolicy(NETWORK);
    }
    //endregion

    //region inherited methods
    @Override
    public void getPaginatedContacts(Integer numPag, Integer numElem, Boolean contactosDesdeLog) {
        // With getCachePolicy fixed at NETWORK this always forwards; the default branch runs only
        // if the override is changed to return MEMORY, PREFERENCE, DDBB or any other value.
        switch (getCachePolicy()) {
            case NETWORK:
                contactsCloudDatasource.getPaginatedContacts(numPag, numElem, contactosDesdeLog);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void getPaginatedFilteredContacts(Integer numPag, Integer numElem, String query, Boolean contactosDesdeLog) {
        switch (getCachePolicy()) {
            case NETWORK:
                contactsCloudDatasource.getPaginatedFilteredContacts(numPag, numElem, query, contactosDesdeLog);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void getPaginatedContactsById(Integer clientId, Integer numPag, Integer numElem, Integer delegationId, Boolean contactosDesdeLog) {
        switch (getCachePolicy()) {
            case NETWORK:
                contactsCloudDatasource.getPaginatedContactsById(clientId, numPag, numElem, delegationId, contactosDesdeLog);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void getPaginatedFilteredContactsById(Integer clientId, Integer numPag, Integer numElem, String query,
                                                 Integer delegationId, Boolean contactosDesdeLog) {
        switch (getCachePolicy()) {
            case NETWORK:
                contactsCloudDatasource.getPaginatedFilteredContactsById(clientId, numPag, numElem, query, delegationId, contactosDesdeLog);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void createContact(ContactDTO contactDTO) {
        switch (getCachePolicy()) {
            case NETWORK:
                // Creation is forwarded just like the listings; this class keeps no local copy of
                // the contact.
                contactsCloudDatasource.createContact(contactDTO);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void updateContact(ContactDTO contactDTO, Integer clientId) {
        switch (getCachePolicy()) {
            case NETWORK:
                contactsCloudDatasource.updateContact(contactDTO, clientId);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void deleteContact(Integer contactId, Integer clientId) {
        switch (getCachePolicy()) {
            case NETWORK:
                contactsCloudDatasource.deleteContact(contactId, clientId);
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void getChargeList() {
        switch (getCachePolicy()) {
            case NETWORK:
                contactsCloudDatasource.getChargeList();
                break;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public int getCachePolicy() {
        // Ignores the cachePolicy field of the base class; returning the constant keeps every
        // switch in this class on the NETWORK case.
        return NETWORK;
    }

    //endregion
}

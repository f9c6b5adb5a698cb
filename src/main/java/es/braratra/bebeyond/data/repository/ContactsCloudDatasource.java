/*
 * Turns each contact request into a background job: a method takes a job from that job's provider,
 * passes its arguments through init and hands the job to the job manager, whose addJobInBackground
 * returns without waiting for the work. The contact service arrives through the constructor, while
 * the job manager and providers arrive by field injection just after, so no method may be called
 * before injection completes. The four listing methods share one job type and differ only in which
 * filters they leave null.
 */
package es.braratra.bebeyond.data.repository;

import com.path.android.jobqueue.JobManager;

import es.braratra.bebeyond.service.dto.ws.ContactDTO;
import es.braratra.bebeyond.service.restadapter.ContactService;
import es.braratra.bebeyond.task.jobs.CreateContactsCloudJob;
import es.braratra.bebeyond.task.jobs.DeleteContactsCloudJob;
import es.braratra.bebeyond.task.jobs.GetCloudChargueJob;
import es.braratra.bebeyond.task.jobs.GetCloudContactsJob;
import es.braratra.bebeyond.task.jobs.UpdateContactsCloudJob;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class ContactsCloudDatasource implements ContactsDatasource {

    //region variables

    @Inject
    JobManager jobManager;

    /**
     * Package-private rather than private so the generated adapter can assign these fields
     * directly.
     */
    @Inject
    Provider<GetCloudContactsJob> cloudContactsJobProvider;

    @Inject
    Provider<CreateContactsCloudJob> cloudCreateContactJobProvider;

    /**
     * Update and delete jobs come from providers too, so two quick calls
     * each enqueue their own job with their own arguments.
     */
    @Inject
    Provider<UpdateContactsCloudJob> updateContactsCloudJobProvider;

    @Inject
    Provider<DeleteContactsCloudJob> deleteContactsCloudJobProvider;

    @Inject
    Provider<GetCloudChargueJob> getCloudChargueJobProvider;

    ContactService contactService;

    //endregion

    //region constructor
    @Inject
    public ContactsCloudDatasource(ContactService contactService) {
        this.contactService = contactService;
    }
    //endregion

    //region inherited methods
    @Override
    public void getPaginatedContacts(Integer numPag, Integer numElem, Boolean contactosDesdeLog) {

        GetCloudContactsJob cloudContactsJob = cloudContactsJobProvider.get();
        // An unfiltered page across all clients: clientId, query and delegationId are null, so
        // getPaginatedContacts(2, 10, false) becomes init(null, 2, 10, null, null, false).
        cloudContactsJob.init(null, numPag, numElem, null, null, contactosDesdeLog);
        jobManager.addJobInBackground(cloudContactsJob);
    }
    @Override
    public void getPaginatedFilteredContacts(Integer numPag, Integer numElem, String query, Boolean contactosDesdeLog) {

        GetCloudContactsJob cloudContactsJob = cloudContactsJobProvider.get();
        // Same as the plain listing but with the search text in the fourth position; client and
        // delegation stay null.
        cloudContactsJob.init(null, numPag, numElem, query, null, contactosDesdeLog);
        jobManager.addJobInBackground(cloudContactsJob);
    }

    @Override
    public void getPaginatedContactsById(Integer clientId, Integer numPag, Integer numElem, Integer delegationId, Boolean contactosDesdeLog) {

        GetCloudContactsJob cloudContactsJob = cloudContactsJobProvider.get();
        // Scoped to one client and delegation with no search text, so query is the null argument
        // here.
        cloudContactsJob.init(clientId, numPag, numElem, null, delegationId, contactosDesdeLog);
        jobManager.addJobInBackground(cloudContactsJob);
    }

    @Override
    public void getPaginatedFilteredContactsById(Integer clientId, Integer numPag, Integer numElem, String query,
                                                 Integer delegationId, Boolean contactosDesdeLog) {
        GetCloudContactsJob cloudContactsJob = cloudContactsJobProvider.get();
        // The only listing call that fills all six init arguments from the caller.
        cloudContactsJob.init(clientId, numPag, numElem, query, delegationId, contactosDesdeLog);
        jobManager.addJobInBackground(cloudContactsJob);
    }

    @Override
    public void createContact(ContactDTO contactDTO) {
        CreateContactsCloudJob cloudContactsJob = cloudCreateContactJobProvider.get();
        // The DTO is given to init before enqueueing so the job carries the contact it was created
        // for.
        cloudContactsJob.init(contactDTO);
        jobManager.addJobInBackground(cloudContactsJob);
    }

    @Override
    public void updateContact(ContactDTO contactDTO, Integer clientId) {

        UpdateContactsCloudJob updateJob = updateContactsCloudJobProvider.get();
        updateJob.init(contactDTO, clientId);
        jobManager.addJobInBackground(updateJob);
    }

    @Override
    public void deleteContact(Integer contactId, Integer clientId) {


        DeleteContactsCloudJob deleteJob = deleteContactsCloudJobProvider.get();
        deleteJob.init(contactId, clientId);
        jobManager.addJobInBackground(deleteJob);
    }

    @Override
    public void getChargeList() {
        // Unlike the other jobs, this one is enqueued without an init call, so it takes no
        // arguments from the caller.
        GetCloudChargueJob cloudChargueJob = getCloudChargueJobProvider.get();
        jobManager.addJobInBackground(cloudChargueJob);
    }

    //endregion
}

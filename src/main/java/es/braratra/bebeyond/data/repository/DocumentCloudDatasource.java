/*
 * Turns each document request into a background job. Every method takes a job from its provider,
 * hands it the call's arguments through init, and queues it on the shared JobManager. Nothing is
 * returned, and the caller does not wait for the job to run.
 */
package es.braratra.bebeyond.data.repository;

import com.path.android.jobqueue.JobManager;

import es.braratra.bebeyond.task.jobs.DeleteCloudDocumentJob;
import es.braratra.bebeyond.task.jobs.DownloadCloudDocumentJob;
import es.braratra.bebeyond.task.jobs.GetCloudDocumentJob;
import es.braratra.bebeyond.task.jobs.GetCloudDocumentTypeJob;
import es.braratra.bebeyond.task.jobs.GetDocumentSubtypeCloudJob;
import es.braratra.bebeyond.task.jobs.UploadCloudDocumentJob;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

import retrofit.mime.TypedFile;

@Singleton
public class DocumentCloudDatasource implements DocumentDatasource {

    /** Job manager
     */

    @Inject
    JobManager jobManager;

    /**
     * Injected as a Provider, so a job is requested only when a method runs, not once when the
     * datasource is built.
     */
    @Inject
    Provider<GetCloudDocumentJob> getCloudDocumentJobProvider;

    @Inject
    Provider<GetCloudDocumentTypeJob> getCloudDocumentTypeJob;

    @Inject
    Provider<UploadCloudDocumentJob> uploadDocumentCloudJob;

    @Inject
    Provider<GetDocumentSubtypeCloudJob> getDocumentSubtypeCloudJob;

    @Inject
    Provider<DeleteCloudDocumentJob> deleteDocumentCloudJob;

    @Inject
    Provider<DownloadCloudDocumentJob> downloadDocumentCloudJob;

    @Inject
    public DocumentCloudDatasource() {
    }

    @Override
    public void getDocuments(String typeFunctionality, Integer id) {
        // init has to come before addJobInBackground, since once queued the job may start on
        // another thread.
        GetCloudDocumentJob job = getCloudDocumentJobProvider.get();
        job.init(typeFunctionality, id);
        jobManager.addJobInBackground(job);
    }

    @Override
    public void getTypeDocuments() {
        // No init call here, because this request carries no arguments.
        GetCloudDocumentTypeJob job = getCloudDocumentTypeJob.get();
        jobManager.addJobInBackground(job);
    }

    @Override
    public void getSubTypeDocuments(Integer id) {
        GetDocumentSubtypeCloudJob job = getDocumentSubtypeCloudJob.get();
        job.init(id);
        jobManager.addJobInBackground(job);
    }

    @Override
    public void uploadDocuments(TypedFile file, String typeFunctionality, String idsubtype, String idObject, String idClientApplication, String idUser) {

        // All five identifiers travel as strings here, while deleteDocument takes its identifiers
        // as Integers. They are passed on in the same order they arrive.
        UploadCloudDocumentJob job = uploadDocumentCloudJob.get();
        job.init(file,typeFunctionality,idsubtype,idObject,idClientApplication,idUser);
        jobManager.addJobInBackground(job);
    }

    @Override
    public void deleteDocument(Integer id, Integer idClienteAplicacion, Integer
                               idUser, String typefunctionality, Integer idObject) {

        DeleteCloudDocumentJob job = deleteDocumentCloudJob.get();
        job.init(id,idClienteAplicacion,idUser,typefunctionality,idObject);
        jobManager.addJobInBackground(job);
    }

    @Override
    public void downloadDocument(String idDrive, Integer idUser) {
        DownloadCloudDocumentJob job = downloadDocumentCloudJob.get();
        job.init(idDrive, idUser);
        jobManager.addJobInBackground(job);
    }
}

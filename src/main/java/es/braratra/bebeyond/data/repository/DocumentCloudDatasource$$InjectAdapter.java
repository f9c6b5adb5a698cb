/*
 * Wires a DocumentCloudDatasource for Dagger. attach looks up one binding for each injected field,
 * getDependencies reports those bindings so the graph can be checked, and get builds the object
 * with its no-argument constructor and then fills its fields through injectMembers. attach must
 * run before get or injectMembers, since both read the bindings it stores and would hit null
 * fields otherwise.
 */
package es.braratra.bebeyond.data.repository;

import com.path.android.jobqueue.JobManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.task.jobs.DeleteCloudDocumentJob;
import es.braratra.bebeyond.task.jobs.DownloadCloudDocumentJob;
import es.braratra.bebeyond.task.jobs.GetCloudDocumentJob;
import es.braratra.bebeyond.task.jobs.GetCloudDocumentTypeJob;
import es.braratra.bebeyond.task.jobs.GetDocumentSubtypeCloudJob;
import es.braratra.bebeyond.task.jobs.UploadCloudDocumentJob;

import java.util.Set;

import javax.inject.Provider;

/**
 * One object serves as binding, provider and members injector, so it can both create the
 * datasource and fill one that is already built.
 */
public final class DocumentCloudDatasource$$InjectAdapter extends Binding<DocumentCloudDatasource> implements Provider<DocumentCloudDatasource>, MembersInjector<DocumentCloudDatasource> {
  private Binding<JobManager> jobManager;
  private Binding<Provider<GetCloudDocumentJob>> getCloudDocumentJobProvider;
  private Binding<Provider<GetCloudDocumentTypeJob>> getCloudDocumentTypeJob;
  private Binding<Provider<UploadCloudDocumentJob>> uploadDocumentCloudJob;
  private Binding<Provider<GetDocumentSubtypeCloudJob>> getDocumentSubtypeCloudJob;
  private Binding<Provider<DeleteCloudDocumentJob>> deleteDocumentCloudJob;
  private Binding<Provider<DownloadCloudDocumentJob>> downloadDocumentCloudJob;

  public DocumentCloudDatasource$$InjectAdapter() {
    super("es.braratra.bebeyond.data.repository.DocumentCloudDatasource", "members/es.braratra.bebeyond.data.repository.DocumentCloudDatasource", true, DocumentCloudDatasource.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key string must spell the field's type exactly, generics included, or the linker looks
    // for a binding that does not exist.
    jobManager = (Binding<JobManager>) linker.requestBinding("com.path.android.jobqueue.JobManager", DocumentCloudDatasource.class, getClass().getClassLoader());
    getCloudDocumentJobProvider = (Binding<Provider<GetCloudDocumentJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetCloudDocumentJob>", DocumentCloudDatasource.class, getClass().getClassLoader());
    getCloudDocumentTypeJob = (Binding<Provider<GetCloudDocumentTypeJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetCloudDocumentTypeJob>", DocumentCloudDatasource.class, getClass().getClassLoader());
    uploadDocumentCloudJob = (Binding<Provider<UploadCloudDocumentJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.UploadCloudDocumentJob>", DocumentCloudDatasource.class, getClass().getClassLoader());
    getDocumentSubtypeCloudJob = (Binding<Provider<GetDocumentSubtypeCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetDocumentSubtypeCloudJob>", DocumentCloudDatasource.class, getClass().getClassLoader());
    deleteDocumentCloudJob = (Binding<Provider<DeleteCloudDocumentJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.DeleteCloudDocumentJob>", DocumentCloudDatasource.class, getClass().getClassLoader());
    downloadDocumentCloudJob = (Binding<Provider<DownloadCloudDocumentJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.DownloadCloudDocumentJob>", DocumentCloudDatasource.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven go into the members set and none into the get set, because the constructor takes
    // no arguments and every dependency arrives through fields.
    injectMembersBindings.add(jobManager);
    injectMembersBindings.add(getCloudDocumentJobProvider);
    injectMembersBindings.add(getCloudDocumentTypeJob);
    injectMembersBindings.add(uploadDocumentCloudJob);
    injectMembersBindings.add(getDocumentSubtypeCloudJob);
    injectMembersBindings.add(deleteDocumentCloudJob);
    injectMembersBindings.add(downloadDocumentCloudJob);
  }

  @Override
  public DocumentCloudDatasource get() {
    // Fields are assigned only after the constructor returns, so the constructor must not use
    // them.
    DocumentCloudDatasource result =  new DocumentCloudDatasource();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DocumentCloudDatasource object) {
    // Writes straight to the fields, which works because they are package-private and this class
    // sits in the same package; making them private would break this.
    object.jobManager = jobManager.get();
    object.getCloudDocumentJobProvider = getCloudDocumentJobProvider.get();
    object.getCloudDocumentTypeJob = getCloudDocumentTypeJob.get();
    object.uploadDocumentCloudJob = uploadDocumentCloudJob.get();
    object.getDocumentSubtypeCloudJob = getDocumentSubtypeCloudJob.get();
    object.deleteDocumentCloudJob = deleteDocumentCloudJob.get();
    object.downloadDocumentCloudJob = downloadDocumentCloudJob.get();
  }
}

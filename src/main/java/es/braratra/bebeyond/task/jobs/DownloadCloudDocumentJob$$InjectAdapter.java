package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.DocumentService;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger adapter for DownloadCloudDocumentJob.
 *
 */
public final class DownloadCloudDocumentJob$$InjectAdapter extends Binding<DownloadCloudDocumentJob> implements Provider<DownloadCloudDocumentJob>, MembersInjector<DownloadCloudDocumentJob> {
  /**
   * Stays null until attach, so linking must come before get or injectMembers.
   */
  private Binding<DocumentService> documentService;
  private Binding<BbWsJob> supertype;

  public DownloadCloudDocumentJob$$InjectAdapter() {
    // The keys carry the fully qualified class name and must track any rename or move. With the
    // false argument the binding is not a singleton, so each get creates a new job.
    super("es.braratra.bebeyond.task.jobs.DownloadCloudDocumentJob", "members/es.braratra.bebeyond.task.jobs.DownloadCloudDocumentJob", false, DownloadCloudDocumentJob.class);
  }

  /**
   * Requests the bindings needed to inject the fields of DownloadCloudDocumentJob and of its superclass.
   */
  @Override
  public void attach(Linker linker) {
      documentService = (Binding<DocumentService>)linker.requestBinding("es.braratra.bebeyond.service.restadapter.DocumentService", DownloadCloudDocumentJob.class, getClass().getClassLoader());
      // Requested under the members key, so BbWsJob contributes injected fields only and is never
      // constructed.
      supertype = (Binding<BbWsJob>)linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", DownloadCloudDocumentJob.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Reports the bindings used to inject the members of DownloadCloudDocumentJob.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members bindings are reported, since construction takes no injected arguments.
    injectMembersBindings.add(documentService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a new instance of {@link DownloadCloudDocumentJob}
   * with its members injected per the bindings
   * returned by {@link #getDependencies(java.util.Set, java.util.Set)}.
   */
  @Override
  public DownloadCloudDocumentJob get() {
    // The job is built with new, and then init must still supply id and idUsuario.
    DownloadCloudDocumentJob result = new DownloadCloudDocumentJob();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the fields of {@link DownloadCloudDocumentJob}
   * per the bindings returned by {@link #getDependencies(java.util.Set, java.util.Set)}.
   */
  @Override
  public void injectMembers(DownloadCloudDocumentJob object) {
    object.documentService = documentService.get();
    // DocumentService is set first, then the fields declared in BbWsJob.
    supertype.injectMembers(object);
  }
}

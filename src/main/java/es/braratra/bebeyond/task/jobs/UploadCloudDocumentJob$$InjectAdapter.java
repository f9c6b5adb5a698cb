/*
 * Creates UploadCloudDocumentJob instances for Dagger with DocumentService injected. attach
 * resolves the DocumentService binding and the BbWsJob members binding, getDependencies reports
 * both, get builds a job and injects it, and injectMembers sets documentService before the
 * superclass injector runs. attach must run before get or injectMembers, since both read the
 * Binding fields it sets.
 */
package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.DocumentService;

import java.util.Set;

import javax.inject.Provider;

public final class UploadCloudDocumentJob$$InjectAdapter extends Binding<UploadCloudDocumentJob> implements Provider<UploadCloudDocumentJob>, MembersInjector<UploadCloudDocumentJob> {
  private Binding<DocumentService> documentService;
  private Binding<BbWsJob> supertype;

  public UploadCloudDocumentJob$$InjectAdapter() {
    // The false flag turns off singleton scope, so each upload request gets its own job.
    super("es.braratra.bebeyond.task.jobs.UploadCloudDocumentJob", "members/es.braratra.bebeyond.task.jobs.UploadCloudDocumentJob", false, UploadCloudDocumentJob.class);
  }

  @Override
  public void attach(Linker linker) {
    documentService = (Binding<DocumentService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.DocumentService", UploadCloudDocumentJob.class, getClass().getClassLoader());
    // The "members/" prefix asks for BbWsJob's field injector instead of a provider.
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", UploadCloudDocumentJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(documentService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public UploadCloudDocumentJob get() {
    UploadCloudDocumentJob result = new UploadCloudDocumentJob();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UploadCloudDocumentJob object) {
    object.documentService = documentService.get();
    supertype.injectMembers(object);
  }

}

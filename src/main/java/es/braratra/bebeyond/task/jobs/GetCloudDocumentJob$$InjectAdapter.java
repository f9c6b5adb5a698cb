/*
 * Lets the Dagger 1 object graph create and inject GetCloudDocumentJob instances. attach looks up
 * a DocumentService binding and a members binding for BbWsJob, and getDependencies reports both as
 * members dependencies. get and injectMembers then use those bindings, so attach must run first or
 * both fields are still null.
 */
package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.DocumentService;

import java.util.Set;

import javax.inject.Provider;

public final class GetCloudDocumentJob$$InjectAdapter extends Binding<GetCloudDocumentJob> implements Provider<GetCloudDocumentJob>, MembersInjector<GetCloudDocumentJob> {
  private Binding<DocumentService> documentService;
  private Binding<BbWsJob> supertype;

  public GetCloudDocumentJob$$InjectAdapter() {
    // Registers both the provide key and the members/ key for the job. The false flag makes it
    // unscoped, so each get builds a new instance.
    super("es.braratra.bebeyond.task.jobs.GetCloudDocumentJob", "members/es.braratra.bebeyond.task.jobs.GetCloudDocumentJob", false, GetCloudDocumentJob.class);
  }

  @Override
  public void attach(Linker linker) {
    documentService = (Binding<DocumentService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.DocumentService", GetCloudDocumentJob.class, getClass().getClassLoader());
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", GetCloudDocumentJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(documentService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public GetCloudDocumentJob get() {
    GetCloudDocumentJob result = new GetCloudDocumentJob();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GetCloudDocumentJob object) {
    object.documentService = documentService.get();
    // The subclass field is set first, then the BbWsJob binding injects the inherited members into
    // the same object.
    supertype.injectMembers(object);
  }

}

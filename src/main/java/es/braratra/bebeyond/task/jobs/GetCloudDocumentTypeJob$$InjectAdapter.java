/*
 * Provides GetCloudDocumentTypeJob to the Dagger 1 graph and injects its fields. Its two bindings
 * are filled in by attach, which must run before get or injectMembers. One binding supplies the
 * DocumentService instance, and the other injects the members declared on BbWsJob.
 */
package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.DocumentService;

import java.util.Set;

import javax.inject.Provider;

public final class GetCloudDocumentTypeJob$$InjectAdapter extends Binding<GetCloudDocumentTypeJob> implements Provider<GetCloudDocumentTypeJob>, MembersInjector<GetCloudDocumentTypeJob> {
  private Binding<DocumentService> documentService;
  private Binding<BbWsJob> supertype;

  public GetCloudDocumentTypeJob$$InjectAdapter() {
    super("es.braratra.bebeyond.task.jobs.GetCloudDocumentTypeJob", "members/es.braratra.bebeyond.task.jobs.GetCloudDocumentTypeJob", false, GetCloudDocumentTypeJob.class);
  }

  @Override
  public void attach(Linker linker) {
    documentService = (Binding<DocumentService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.DocumentService", GetCloudDocumentTypeJob.class, getClass().getClassLoader());
    // The false flag lets the linker accept a BbWsJob members binding even if it has no injectable
    // fields of its own. The true flag marks it as a library binding.
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", GetCloudDocumentTypeJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(documentService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public GetCloudDocumentTypeJob get() {
    GetCloudDocumentTypeJob result = new GetCloudDocumentTypeJob();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GetCloudDocumentTypeJob object) {
    object.documentService = documentService.get();
    supertype.injectMembers(object);
  }

}

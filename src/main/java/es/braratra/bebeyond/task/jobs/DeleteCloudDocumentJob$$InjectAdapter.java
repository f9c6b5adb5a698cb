package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.DocumentService;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binder} of the members in a class for the injector to use at run-time without the need
 * to use reflection. This class is used internally by the injector during injection, so you
 * shouldn't have to call any of its methods directly in your code.
 */
@SuppressWarnings("all")
public final class DeleteCloudDocumentJob$$InjectAdapter extends Binding<DeleteCloudDocumentJob> implements Provider<DeleteCloudDocumentJob>, MembersInjector<DeleteCloudDocumentJob> {
  private Binding<DocumentService> documentService;
  private Binding<BbWsJob> supertype;

  public DeleteCloudDocumentJob$$InjectAdapter() {
    // Both keys carry the full class name, the second with "members/". false means the binding is
    // not a singleton, so each get() builds a new job.
    super("es.braratra.bebeyond.task.jobs.DeleteCloudDocumentJob", "members/es.braratra.bebeyond.task.jobs.DeleteCloudDocumentJob", false, DeleteCloudDocumentJob.class);
  }

  /**
   * Used internally by the injector to associate the {@code Binding} instances with their
   * corresponding Java resources.
   *
   * @param linker the injector instance that created this adapter.
   */
  @Override
  public void attach(Linker linker) {
    documentService = (Binding<DocumentService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.DocumentService", DeleteCloudDocumentJob.class, getClass().getClassLoader());
    // The "members/" key requests the BbWsJob members injector. false lets the supertype have no
    // injected fields, and true registers it as a library binding.
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", DeleteCloudDocumentJob.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally by the injector to inject the necessary resources into the {@code Binding}
   * annotations.
   *
   * @param getBindings that need to be injected into the Binding annotations
   * @param injectMembersBindings that need to be injected into the supertype of this class
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members bindings are listed, since the no-argument constructor needs no injected
    // values.
    injectMembersBindings.add(documentService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns an instance of this {@code Binding}'s class with its dependencies injected
   * accordingly.
   *
   * @return a new bound instance of the {@code Binding}'s type.
   */
  @Override
  public DeleteCloudDocumentJob get() {
    DeleteCloudDocumentJob result = new DeleteCloudDocumentJob();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any member fields annotated with this {@code Binding}'s dependencies.
   *
   * @param object to be injected with the resources represented by the {@code Binding}
   */
  @Override
  public void injectMembers(DeleteCloudDocumentJob object) {
    // documentService is assigned without reflection, so it must stay non-private. The supertype
    // is injected after the subclass field.
    object.documentService = documentService.get();
    supertype.injectMembers(object);
  }
}

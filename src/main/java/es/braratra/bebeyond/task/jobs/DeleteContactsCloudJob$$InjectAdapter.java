package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.ContactService;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binder} of the members in a class for the injector to use at run-time without the need
 * to use reflection. This class is used internally by the injector during injection, so you
 * shouldn't have to call any of its methods directly in your code.
 */
@SuppressWarnings("all")
public final class DeleteContactsCloudJob$$InjectAdapter extends Binding<DeleteContactsCloudJob> implements Provider<DeleteContactsCloudJob>, MembersInjector<DeleteContactsCloudJob> {
  private Binding<ContactService> contactService;
  private Binding<BbWsJob> supertype;

  public DeleteContactsCloudJob$$InjectAdapter() {
    // The keys use the full class name, plain and with "members/", so both must change if the
    // class moves. false leaves the binding unscoped, giving a new job per get().
    super("es.braratra.bebeyond.task.jobs.DeleteContactsCloudJob", "members/es.braratra.bebeyond.task.jobs.DeleteContactsCloudJob", false, DeleteContactsCloudJob.class);
  }

  /**
   * Used internally by the injector to associate the {@code Binding} instances with their
   * corresponding Java resources.
   *
   * @param linker the injector instance that created this adapter.
   */
  @Override
  public void attach(Linker linker) {
    contactService = (Binding<ContactService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.ContactService", DeleteContactsCloudJob.class, getClass().getClassLoader());
    // This requests members injection for BbWsJob. false tolerates a supertype without injected
    // fields, and true marks the binding as coming from a library.
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", DeleteContactsCloudJob.class, getClass().getClassLoader(), false, true);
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
    // Both bindings are members dependencies. getBindings is left empty because construction needs
    // nothing injected.
    injectMembersBindings.add(contactService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns an instance of this {@code Binding}'s class with its dependencies injected
   * accordingly.
   *
   * @return a new bound instance of the {@code Binding}'s type.
   */
  @Override
  public DeleteContactsCloudJob get() {
    DeleteContactsCloudJob result = new DeleteContactsCloudJob();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any member fields annotated with this {@code Binding}'s dependencies.
   *
   * @param object to be injected with the resources represented by the {@code Binding}
   */
  @Override
  public void injectMembers(DeleteContactsCloudJob object) {
    // The field is set directly, so contactService must keep package visibility. The supertype is
    // injected after it.
    object.contactService = contactService.get();
    supertype.injectMembers(object);
  }
}

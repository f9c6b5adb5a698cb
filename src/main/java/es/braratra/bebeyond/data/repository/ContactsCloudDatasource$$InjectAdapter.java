/*
 * Tells Dagger's object graph how to build ContactsCloudDatasource. attach looks up bindings by
 * string key for one constructor dependency, the contact service, and six field dependencies, the
 * job manager and five job providers. getDependencies reports those bindings, and get and
 * injectMembers read them. attach must run before get or injectMembers, since every binding field
 * is null until then.
 */
package es.braratra.bebeyond.data.repository;

import com.path.android.jobqueue.JobManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.restadapter.ContactService;
import es.braratra.bebeyond.task.jobs.CreateContactsCloudJob;
import es.braratra.bebeyond.task.jobs.DeleteContactsCloudJob;
import es.braratra.bebeyond.task.jobs.GetCloudChargueJob;
import es.braratra.bebeyond.task.jobs.GetCloudContactsJob;
import es.braratra.bebeyond.task.jobs.UpdateContactsCloudJob;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation for the constructor-injected type
 * {@link ContactsCloudDatasource}.
 */
public final class ContactsCloudDatasource$$InjectAdapter extends Binding<ContactsCloudDatasource>
        implements Provider<ContactsCloudDatasource>, MembersInjector<ContactsCloudDatasource> {
  /**
   * Each field holds the linked binding for a dependency, not the dependency itself; its value is
   * read with get() only when an instance is built or injected.
   */
  private Binding<JobManager>                       jobManager;
  private Binding<Provider<GetCloudContactsJob>>    cloudContactsJobProvider;
  private Binding<Provider<CreateContactsCloudJob>> cloudCreateContactJobProvider;
  private Binding<Provider<GetCloudChargueJob>>     getCloudChargueJobProvider;
  private Binding<Provider<UpdateContactsCloudJob>> updateContactsCloudJobProvider;
  private Binding<Provider<DeleteContactsCloudJob>> deleteContactsCloudJobProvider;
  private Binding<ContactService>                   contactService;
  /**
   * Creates a new binding to the constructor-injected type
   * {@link ContactsCloudDatasource}.
   */
  public ContactsCloudDatasource$$InjectAdapter() {
    // The first key names the provided type and the members/ key names field injection into it;
    // true marks the binding as a singleton, matching the class annotation.
    super("es.braratra.bebeyond.data.repository.ContactsCloudDatasource",
        "members/es.braratra.bebeyond.data.repository.ContactsCloudDatasource", true,
        ContactsCloudDatasource.class);
  }
  /**
   * Links this adapter with its dependencies.
   */
  @SuppressWarnings("unchecked") @Override
  public void attach(Linker linker) {
    // Keys are fully qualified type names held in strings, so renaming or moving a type is not
    // checked here by the compiler.
    this.contactService                  = (Binding<ContactService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.ContactService",
        ContactsCloudDatasource.class, getClass().getClassLoader());
    this.jobManager                      = (Binding<JobManager>) linker.requestBinding("com.path.android.jobqueue.JobManager",
        ContactsCloudDatasource.class, getClass().getClassLoader());
    // Requesting the Provider form of the key gives the datasource a provider rather than one
    // resolved job, so it can ask for a job on each call.
    this.cloudContactsJobProvider        = (Binding<Provider<GetCloudContactsJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetCloudContactsJob>",
        ContactsCloudDatasource.class, getClass().getClassLoader());
    this.cloudCreateContactJobProvider   = (Binding<Provider<CreateContactsCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.CreateContactsCloudJob>",
        ContactsCloudDatasource.class, getClass().getClassLoader());
    this.getCloudChargueJobProvider      = (Binding<Provider<GetCloudChargueJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.GetCloudChargueJob>",
        ContactsCloudDatasource.class, getClass().getClassLoader());
    this.updateContactsCloudJobProvider  = (Binding<Provider<UpdateContactsCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.UpdateContactsCloudJob>",
        ContactsCloudDatasource.class, getClass().getClassLoader());
    this.deleteContactsCloudJobProvider  = (Binding<Provider<DeleteContactsCloudJob>>) linker.requestBinding("javax.inject.Provider<es.braratra.bebeyond.task.jobs.DeleteContactsCloudJob>",
        ContactsCloudDatasource.class, getClass().getClassLoader());
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // The contact service goes to getBindings because get needs it for the constructor, while the
    // six field bindings go to injectMembersBindings because only injectMembers reads them.
    getBindings.add(this.contactService);
    injectMembersBindings.add(this.jobManager);
    injectMembersBindings.add(this.cloudContactsJobProvider);
    injectMembersBindings.add(this.cloudCreateContactJobProvider);
    injectMembersBindings.add(this.getCloudChargueJobProvider);
    injectMembersBindings.add(this.updateContactsCloudJobProvider);
    injectMembersBindings.add(this.deleteContactsCloudJobProvider);
  }
  /**
   * Answers a freshly-created instance of {@link ContactsCloudDatasource}
   * with its injection annotated fields injected.
   */
  @Override
  public ContactsCloudDatasource get() {
    // The constructor argument is resolved first and the fields afterwards, so the constructor can
    // use the contact service but sees every injected field still null.
    ContactsCloudDatasource result = new ContactsCloudDatasource(contactService.get());
    this.injectMembers(result);
    return result;
  }
  /**
   * Injects any {@link javax.inject.Inject} annotated fields in the given instance,
   * satisfying its dependencies.
   */
  @Override
  public void injectMembers(ContactsCloudDatasource object) {
    // Assigns the package-private fields directly, which works because this adapter sits in the
    // datasource's package.
    object.jobManager                      = this.jobManager.get();
    object.cloudContactsJobProvider        = this.cloudContactsJobProvider.get();
    object.cloudCreateContactJobProvider   = this.cloudCreateContactJobProvider.get();
    object.getCloudChargueJobProvider      = this.getCloudChargueJobProvider.get();
    object.updateContactsCloudJobProvider  = this.updateContactsCloudJobProvider.get();
    object.deleteContactsCloudJobProvider  = this.deleteContactsCloudJobProvider.get();
  }
}

/*
 * Dagger binding that provides CreateContactsCloudJob objects with their dependencies filled.
 * attach resolves the ContactService binding and the members-only binding of BbWsJob, and
 * getDependencies lists both for graph checking. get calls the no-argument constructor and then
 * injectMembers, which sets contactService and then has the BbWsJob binding inject the inherited
 * fields.
 */
package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.ContactService;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dependency injection adapter for {@link CreateContactsCloudJob}.
 */
public final class CreateContactsCloudJob$$InjectAdapter extends Binding<CreateContactsCloudJob>
    implements Provider<CreateContactsCloudJob>, MembersInjector<CreateContactsCloudJob> {
  private Binding<ContactService> contactService;
  private Binding<BbWsJob> supertype;

  public CreateContactsCloudJob$$InjectAdapter() {
    // The false argument means the binding is not a singleton, so every get yields a new job.
    super("es.braratra.bebeyond.task.jobs.CreateContactsCloudJob", "members/es.braratra.bebeyond.task.jobs.CreateContactsCloudJob", false, CreateContactsCloudJob.class);
  }

  @Override
  public void attach(Linker linker) {
    contactService = (Binding<ContactService>)linker.requestBinding("es.braratra.bebeyond.service.restadapter.ContactService", CreateContactsCloudJob.class, getClass().getClassLoader());
    // The superclass is requested by members key because its fields are injected into this job,
    // not provided on their own.
    supertype = (Binding<BbWsJob>)linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", CreateContactsCloudJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(contactService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CreateContactsCloudJob get() {
    CreateContactsCloudJob result = new CreateContactsCloudJob();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CreateContactsCloudJob object) {
    // The field bindings are assigned in attach and are null before it runs, so injection has to
    // wait until linking is done.
    object.contactService = contactService.get();
    supertype.injectMembers(object);
  }

}

/*
 * Dagger binding that produces CreateBusinessClientCloudJob instances. The linker calls attach to
 * obtain the ClientService binding and the members binding of BbWsJob, and getDependencies exposes
 * both so missing bindings are detected during validation. get creates a job through the
 * no-argument constructor and calls injectMembers, which first sets clientService and then
 * delegates to the BbWsJob binding so inherited injected fields are filled as well.
 */
package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.ClientService;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dependency injection adapter for {@link CreateBusinessClientCloudJob}.
 */
public final class CreateBusinessClientCloudJob$$InjectAdapter extends Binding<CreateBusinessClientCloudJob>
    implements Provider<CreateBusinessClientCloudJob>, MembersInjector<CreateBusinessClientCloudJob> {
  private Binding<ClientService> clientService;
  private Binding<BbWsJob> supertype;

  public CreateBusinessClientCloudJob$$InjectAdapter() {
    // The false argument leaves the binding unscoped, so each get call returns a distinct job.
    super("es.braratra.bebeyond.task.jobs.CreateBusinessClientCloudJob", "members/es.braratra.bebeyond.task.jobs.CreateBusinessClientCloudJob", false, CreateBusinessClientCloudJob.class);
  }

  @Override
  public void attach(Linker linker) {
    clientService = (Binding<ClientService>)linker.requestBinding("es.braratra.bebeyond.service.restadapter.ClientService", CreateBusinessClientCloudJob.class, getClass().getClassLoader());
    // The lookup uses the members key of BbWsJob with mustHaveInjections false, so the superclass
    // is acceptable even without injectable fields.
    supertype = (Binding<BbWsJob>)linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", CreateBusinessClientCloudJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(clientService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CreateBusinessClientCloudJob get() {
    CreateBusinessClientCloudJob result = new CreateBusinessClientCloudJob();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CreateBusinessClientCloudJob object) {
    // This needs attach to have run first; before that, both binding fields are null.
    object.clientService = clientService.get();
    supertype.injectMembers(object);
  }

}

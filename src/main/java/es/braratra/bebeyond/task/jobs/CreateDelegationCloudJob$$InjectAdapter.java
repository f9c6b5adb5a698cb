/*
 * Dagger binding for CreateDelegationCloudJob. On attach it obtains the ClientService binding and
 * the members binding of BbWsJob, and getDependencies registers both as members dependencies for
 * validation. get builds a job with the no-argument constructor and runs injectMembers on it. That
 * method sets clientService and then delegates to the BbWsJob binding, so both the job's own field
 * and its inherited fields are filled.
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
 * Dependency injection adapter for {@link CreateDelegationCloudJob}.
 */
public final class CreateDelegationCloudJob$$InjectAdapter extends Binding<CreateDelegationCloudJob>
    implements Provider<CreateDelegationCloudJob>, MembersInjector<CreateDelegationCloudJob> {
  private Binding<ClientService> clientService;
  private Binding<BbWsJob> supertype;

  public CreateDelegationCloudJob$$InjectAdapter() {
    // The false argument leaves the binding unscoped, so each get creates a fresh delegation job.
    super("es.braratra.bebeyond.task.jobs.CreateDelegationCloudJob", "members/es.braratra.bebeyond.task.jobs.CreateDelegationCloudJob", false, CreateDelegationCloudJob.class);
  }

  @Override
  public void attach(Linker linker) {
    clientService = (Binding<ClientService>)linker.requestBinding("es.braratra.bebeyond.service.restadapter.ClientService", CreateDelegationCloudJob.class, getClass().getClassLoader());
    // This is requested as a members binding with mustHaveInjections false, so BbWsJob need not
    // declare injections itself.
    supertype = (Binding<BbWsJob>)linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", CreateDelegationCloudJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(clientService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CreateDelegationCloudJob get() {
    CreateDelegationCloudJob result = new CreateDelegationCloudJob();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CreateDelegationCloudJob object) {
    // This depends on attach having run, since the binding fields start out null.
    object.clientService = clientService.get();
    supertype.injectMembers(object);
  }

}

/*
 * Builds and wires UpdateDelegationCloudJob instances for Dagger. attach resolves ClientService
 * and the BbWsJob members binding, getDependencies lists both for graph checks, and get constructs
 * a job and then injects it. get and injectMembers depend on the Binding fields that attach sets,
 * so attach must come first.
 */
package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.ClientService;

import java.util.Set;

import javax.inject.Provider;

public final class UpdateDelegationCloudJob$$InjectAdapter extends Binding<UpdateDelegationCloudJob> implements Provider<UpdateDelegationCloudJob>, MembersInjector<UpdateDelegationCloudJob> {
  private Binding<ClientService> clientService;
  private Binding<BbWsJob> supertype;

  public UpdateDelegationCloudJob$$InjectAdapter() {
    // Not a singleton (the false flag), so each get returns a separate job.
    super("es.braratra.bebeyond.task.jobs.UpdateDelegationCloudJob", "members/es.braratra.bebeyond.task.jobs.UpdateDelegationCloudJob", false, UpdateDelegationCloudJob.class);
  }

  @Override
  public void attach(Linker linker) {
    clientService = (Binding<ClientService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.ClientService", UpdateDelegationCloudJob.class, getClass().getClassLoader());
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", UpdateDelegationCloudJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(clientService);
    // Both bindings go only into the members set, because the job is built with its no-argument
    // constructor and nothing else is needed at construction.
    injectMembersBindings.add(supertype);
  }

  @Override
  public UpdateDelegationCloudJob get() {
    UpdateDelegationCloudJob result = new UpdateDelegationCloudJob();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UpdateDelegationCloudJob object) {
    object.clientService = clientService.get();
    // The subclass field is set first, then the superclass injector fills whatever BbWsJob
    // declares on the same object.
    supertype.injectMembers(object);
  }

}

/*
 * Supplies UpdateClientActivityCloudJob instances to the Dagger graph: attach looks up the
 * ClientService binding and the member binding of the BbWsJob superclass, getDependencies reports
 * both as member dependencies, and get builds a job with its no-argument constructor and fills it
 * through injectMembers. attach must run before get or injectMembers, because both read the two
 * bindings it sets.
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
 * Dagger binding for UpdateClientActivityCloudJob: it constructs the job and injects clientService and the
 * BbWsJob fields.
 */
public final class UpdateClientActivityCloudJob$$InjectAdapter extends Binding<UpdateClientActivityCloudJob> implements Provider<UpdateClientActivityCloudJob>, MembersInjector<UpdateClientActivityCloudJob> {
  private Binding<ClientService> clientService;
  private Binding<BbWsJob> supertype;

  public UpdateClientActivityCloudJob$$InjectAdapter() {
    // The last two arguments mark the binding as not a singleton and give the job class as what
    // requires it.
    super("es.braratra.bebeyond.task.jobs.UpdateClientActivityCloudJob", "members/es.braratra.bebeyond.task.jobs.UpdateClientActivityCloudJob", false, UpdateClientActivityCloudJob.class);
  }

  @Override
  public void attach(Linker linker) {
    clientService = (Binding<ClientService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.ClientService", UpdateClientActivityCloudJob.class, getClass().getClassLoader());
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", UpdateClientActivityCloudJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(clientService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public UpdateClientActivityCloudJob get() {
    // Each call returns a new, separately injected job.
    UpdateClientActivityCloudJob result = new UpdateClientActivityCloudJob();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UpdateClientActivityCloudJob object) {
    object.clientService = clientService.get();
    // Hands the BbWsJob fields to the superclass binding once clientService has been set.
    supertype.injectMembers(object);
  }

}

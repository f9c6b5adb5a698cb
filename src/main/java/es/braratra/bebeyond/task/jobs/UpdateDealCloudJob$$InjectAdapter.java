/*
 * Builds and wires UpdateDealCloudJob instances for Dagger. attach looks up the ClientService
 * binding and the members binding of BbWsJob, and getDependencies reports both. get creates a job
 * and passes it to injectMembers. attach has to run first, because get and injectMembers read the
 * Binding fields it fills.
 */
package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.ClientService;

import java.util.Set;

import javax.inject.Provider;

public final class UpdateDealCloudJob$$InjectAdapter extends Binding<UpdateDealCloudJob> implements Provider<UpdateDealCloudJob>, MembersInjector<UpdateDealCloudJob> {
  private Binding<ClientService> clientService;
  private Binding<BbWsJob> supertype;

  public UpdateDealCloudJob$$InjectAdapter() {
    // The false flag makes this binding non-singleton, so every get call builds a new job.
    super("es.braratra.bebeyond.task.jobs.UpdateDealCloudJob", "members/es.braratra.bebeyond.task.jobs.UpdateDealCloudJob", false, UpdateDealCloudJob.class);
  }

  @Override
  public void attach(Linker linker) {
    clientService = (Binding<ClientService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.ClientService", UpdateDealCloudJob.class, getClass().getClassLoader());
    // The "members/" key asks for the superclass's members injector instead of a provider, so the
    // fields BbWsJob declares are filled on the same job.
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", UpdateDealCloudJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(clientService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public UpdateDealCloudJob get() {
    UpdateDealCloudJob result = new UpdateDealCloudJob();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UpdateDealCloudJob object) {
    object.clientService = clientService.get();
    supertype.injectMembers(object);
  }

}

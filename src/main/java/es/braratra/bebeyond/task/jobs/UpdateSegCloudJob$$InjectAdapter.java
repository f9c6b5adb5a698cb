/*
 * Provides UpdateSegCloudJob instances for Dagger. attach looks up ClientService and the BbWsJob
 * members binding, getDependencies declares both, and get creates the job with its no-argument
 * constructor before injectMembers sets clientService and runs the superclass injector. The
 * Binding fields are null until attach runs.
 */
package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.ClientService;

import java.util.Set;

import javax.inject.Provider;

public final class UpdateSegCloudJob$$InjectAdapter extends Binding<UpdateSegCloudJob> implements Provider<UpdateSegCloudJob>, MembersInjector<UpdateSegCloudJob> {
  private Binding<ClientService> clientService;
  private Binding<BbWsJob> supertype;

  public UpdateSegCloudJob$$InjectAdapter() {
    // Not a singleton, so each get yields a fresh job.
    super("es.braratra.bebeyond.task.jobs.UpdateSegCloudJob", "members/es.braratra.bebeyond.task.jobs.UpdateSegCloudJob", false, UpdateSegCloudJob.class);
  }

  @Override
  public void attach(Linker linker) {
    clientService = (Binding<ClientService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.ClientService", UpdateSegCloudJob.class, getClass().getClassLoader());
    // The "members/" key requests field injection for BbWsJob, not a way to construct one.
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", UpdateSegCloudJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(clientService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public UpdateSegCloudJob get() {
    UpdateSegCloudJob result = new UpdateSegCloudJob();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UpdateSegCloudJob object) {
    object.clientService = clientService.get();
    // The superclass injection runs after the subclass field, on the same object.
    supertype.injectMembers(object);
  }

}

/*
 * Supplies GetConfiguracionCodigoPostalCloudJob instances to the Dagger 1 graph with their fields
 * injected. attach resolves a ClientService binding and a members binding for BbWsJob. Every later
 * call reads those two fields, so attach has to come first.
 */
package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.ClientService;

import java.util.Set;

import javax.inject.Provider;

public final class GetConfiguracionCodigoPostalCloudJob$$InjectAdapter extends Binding<GetConfiguracionCodigoPostalCloudJob> implements Provider<GetConfiguracionCodigoPostalCloudJob>, MembersInjector<GetConfiguracionCodigoPostalCloudJob> {
  private Binding<ClientService> clientService;
  private Binding<BbWsJob> supertype;

  public GetConfiguracionCodigoPostalCloudJob$$InjectAdapter() {
    // The provide key and the members/ key both name this job class. The false flag keeps it
    // unscoped, so get returns a new job each time.
    super("es.braratra.bebeyond.task.jobs.GetConfiguracionCodigoPostalCloudJob", "members/es.braratra.bebeyond.task.jobs.GetConfiguracionCodigoPostalCloudJob", false, GetConfiguracionCodigoPostalCloudJob.class);
  }

  @Override
  public void attach(Linker linker) {
    clientService = (Binding<ClientService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.ClientService", GetConfiguracionCodigoPostalCloudJob.class, getClass().getClassLoader());
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", GetConfiguracionCodigoPostalCloudJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(clientService);
    // Both dependencies go into the members set and none into getBindings, because construction
    // needs no injected arguments.
    injectMembersBindings.add(supertype);
  }

  @Override
  public GetConfiguracionCodigoPostalCloudJob get() {
    GetConfiguracionCodigoPostalCloudJob result = new GetConfiguracionCodigoPostalCloudJob();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GetConfiguracionCodigoPostalCloudJob object) {
    object.clientService = clientService.get();
    // Superclass members are injected after the job's own field, on the same object.
    supertype.injectMembers(object);
  }

}

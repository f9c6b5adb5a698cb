/*
 * Connects GetCodigoPostalCloudJob to the Dagger 1 graph. attach requests ClientService and the
 * BbWsJob members binding, and getDependencies lists both under members injection. get builds a
 * fresh job that injectMembers fills, so calling get before attach would dereference unset
 * bindings.
 */
package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.ClientService;

import java.util.Set;

import javax.inject.Provider;

public final class GetCodigoPostalCloudJob$$InjectAdapter extends Binding<GetCodigoPostalCloudJob> implements Provider<GetCodigoPostalCloudJob>, MembersInjector<GetCodigoPostalCloudJob> {
  private Binding<ClientService> clientService;
  private Binding<BbWsJob> supertype;

  public GetCodigoPostalCloudJob$$InjectAdapter() {
    super("es.braratra.bebeyond.task.jobs.GetCodigoPostalCloudJob", "members/es.braratra.bebeyond.task.jobs.GetCodigoPostalCloudJob", false, GetCodigoPostalCloudJob.class);
  }

  @Override
  public void attach(Linker linker) {
    // The job class is passed as the requester, and the adapter's own class loader is used to find
    // the ClientService binding.
    clientService = (Binding<ClientService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.ClientService", GetCodigoPostalCloudJob.class, getClass().getClassLoader());
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", GetCodigoPostalCloudJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(clientService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public GetCodigoPostalCloudJob get() {
    GetCodigoPostalCloudJob result = new GetCodigoPostalCloudJob();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GetCodigoPostalCloudJob object) {
    // Each injection fetches ClientService from its binding again. Whether that is a shared
    // instance depends on how ClientService is bound.
    object.clientService = clientService.get();
    supertype.injectMembers(object);
  }

}

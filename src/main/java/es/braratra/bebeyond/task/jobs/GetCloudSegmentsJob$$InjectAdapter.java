/*
 * Builds and injects GetCloudSegmentsJob for the Dagger 1 graph. attach resolves ClientService and
 * the BbWsJob members binding, and get and injectMembers use them.
 */
package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.ClientService;

import java.util.Set;

import javax.inject.Provider;

public final class GetCloudSegmentsJob$$InjectAdapter extends Binding<GetCloudSegmentsJob> implements Provider<GetCloudSegmentsJob>, MembersInjector<GetCloudSegmentsJob> {
  private Binding<ClientService> clientService;
  private Binding<BbWsJob> supertype;

  public GetCloudSegmentsJob$$InjectAdapter() {
    // The two keys let the graph either create a job or only inject one made elsewhere. The false
    // flag means no singleton is kept.
    super("es.braratra.bebeyond.task.jobs.GetCloudSegmentsJob", "members/es.braratra.bebeyond.task.jobs.GetCloudSegmentsJob", false, GetCloudSegmentsJob.class);
  }

  @Override
  public void attach(Linker linker) {
    clientService = (Binding<ClientService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.ClientService", GetCloudSegmentsJob.class, getClass().getClassLoader());
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", GetCloudSegmentsJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(clientService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public GetCloudSegmentsJob get() {
    // get calls the no-argument constructor and then runs the same injection path used for jobs
    // created elsewhere, so both routes end up with the same fields set.
    GetCloudSegmentsJob result = new GetCloudSegmentsJob();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GetCloudSegmentsJob object) {
    object.clientService = clientService.get();
    supertype.injectMembers(object);
  }

}

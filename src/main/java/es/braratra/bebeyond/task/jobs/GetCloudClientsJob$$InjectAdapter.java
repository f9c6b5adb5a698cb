package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.ClientService;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} for {@link GetCloudClientsJob},
 * which provides proper injection of dependencies.
 * <p>
 * The following dependencies are satisfied :
 * <ul>
 *     <li>{@link #clientService} -- instance of {@link ClientService}</li>
 *     <li>{@link #supertype} -- type of {@link BbWsJob}</li>
 * </ul>
 * </p>
 * 
 */
public final class GetCloudClientsJob$$InjectAdapter extends Binding<GetCloudClientsJob> implements Provider<GetCloudClientsJob>, MembersInjector<GetCloudClientsJob> {
  /**
   * Null until attach runs; injecting a job before the linker attaches this binding throws
   * NullPointerException.
   */
  private Binding<ClientService> clientService;
  private Binding<BbWsJob> supertype;

  public GetCloudClientsJob$$InjectAdapter() {
    // Not a singleton (false): every get yields a new job, so init values from one query never
    // carry over to another.
    super("es.braratra.bebeyond.task.jobs.GetCloudClientsJob", "members/es.braratra.bebeyond.task.jobs.GetCloudClientsJob", false, GetCloudClientsJob.class);
  }

  /**
   * Used internally to link bindings/provides together.
   */
  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    clientService = (Binding<ClientService>)linker.requestBinding("es.braratra.bebeyond.service.restadapter.ClientService", GetCloudClientsJob.class, getClass().getClassLoader());
    // members/ requests field injection only for BbWsJob. false lets that class have no injected
    // fields, and true keeps the binding out of unused-binding reports.
    supertype = (Binding<BbWsJob>)linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", GetCloudClientsJob.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // No constructor arguments, so getBindings stays empty and both go in the members set.
    injectMembersBindings.add(clientService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally obtain instances for @Inject fields and methods and for provides methods.
   */
  @Override
  public GetCloudClientsJob get() {
    GetCloudClientsJob result = new GetCloudClientsJob();
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject dependencies for @Inject fields and methods or provides methods.
   */
  @Override
  public void injectMembers(GetCloudClientsJob object) {
    object.clientService = clientService.get();
    // Completes injection with the inherited BbWsJob fields; without it they stay unset.
    supertype.injectMembers(object);
  }

}

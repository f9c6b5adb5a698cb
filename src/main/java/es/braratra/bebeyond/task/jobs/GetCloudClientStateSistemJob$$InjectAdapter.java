package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.ClientService;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} for {@link GetCloudClientStateSistemJob},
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
public final class GetCloudClientStateSistemJob$$InjectAdapter extends Binding<GetCloudClientStateSistemJob> implements Provider<GetCloudClientStateSistemJob>, MembersInjector<GetCloudClientStateSistemJob> {
  /**
   * Set only in attach; any get or injectMembers call made before the linker attaches this binding
   * dereferences null.
   */
  private Binding<ClientService> clientService;
  private Binding<BbWsJob> supertype;

  public GetCloudClientStateSistemJob$$InjectAdapter() {
    // The false flag makes this binding non-singleton, so each request yields a separate job
    // instance with its own state.
    super("es.braratra.bebeyond.task.jobs.GetCloudClientStateSistemJob", "members/es.braratra.bebeyond.task.jobs.GetCloudClientStateSistemJob", false, GetCloudClientStateSistemJob.class);
  }

  /**
   * Used internally to link bindings/provides together.
   */
  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    clientService = (Binding<ClientService>)linker.requestBinding("es.braratra.bebeyond.service.restadapter.ClientService", GetCloudClientStateSistemJob.class, getClass().getClassLoader());
    // The members/ prefix requests only the superclass field injector. false allows BbWsJob to
    // declare no injected members, and true stops the linker from flagging the binding as unused.
    supertype = (Binding<BbWsJob>)linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", GetCloudClientStateSistemJob.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are member-injection dependencies; the no-argument constructor needs no provider
    // bindings.
    injectMembersBindings.add(clientService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally obtain instances for @Inject fields and methods and for provides methods.
   */
  @Override
  public GetCloudClientStateSistemJob get() {
    GetCloudClientStateSistemJob result = new GetCloudClientStateSistemJob();
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject dependencies for @Inject fields and methods or provides methods.
   */
  @Override
  public void injectMembers(GetCloudClientStateSistemJob object) {
    object.clientService = clientService.get();
    // Injects the inherited BbWsJob fields after clientService; removing it leaves the superclass
    // fields unset.
    supertype.injectMembers(object);
  }

}

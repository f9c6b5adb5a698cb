package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.ClientService;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} for {@link GetCloudDMSJob},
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
public final class GetCloudDMSJob$$InjectAdapter extends Binding<GetCloudDMSJob> implements Provider<GetCloudDMSJob>, MembersInjector<GetCloudDMSJob> {
  /**
   * Assigned in attach; until then both are null and injection throws.
   */
  private Binding<ClientService> clientService;
  private Binding<BbWsJob> supertype;

  public GetCloudDMSJob$$InjectAdapter() {
    // The false flag makes this binding not a singleton, so each get builds a new job instead of
    // returning a shared one.
    super("es.braratra.bebeyond.task.jobs.GetCloudDMSJob", "members/es.braratra.bebeyond.task.jobs.GetCloudDMSJob", false, GetCloudDMSJob.class);
  }

  /**
   * Used internally to link bindings/provides together.
   */
  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    clientService = (Binding<ClientService>)linker.requestBinding("es.braratra.bebeyond.service.restadapter.ClientService", GetCloudDMSJob.class, getClass().getClassLoader());
    // Asks for members injection of BbWsJob only. false allows it to have no injected fields, and
    // true keeps the linker from reporting the binding as unused.
    supertype = (Binding<BbWsJob>)linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", GetCloudDMSJob.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The constructor takes no arguments, so getBindings stays empty.
    injectMembersBindings.add(clientService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally obtain instances for @Inject fields and methods and for provides methods.
   */
  @Override
  public GetCloudDMSJob get() {
    GetCloudDMSJob result = new GetCloudDMSJob();
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject dependencies for @Inject fields and methods or provides methods.
   */
  @Override
  public void injectMembers(GetCloudDMSJob object) {
    object.clientService = clientService.get();
    // Fills the inherited BbWsJob fields after clientService; without this they stay unset.
    supertype.injectMembers(object);
  }

}

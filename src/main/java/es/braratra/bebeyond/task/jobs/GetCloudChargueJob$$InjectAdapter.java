package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.ClientService;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} for {@link GetCloudChargueJob},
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
public final class GetCloudChargueJob$$InjectAdapter extends Binding<GetCloudChargueJob> implements Provider<GetCloudChargueJob>, MembersInjector<GetCloudChargueJob> {
  /**
   * Both are filled by attach; until the linker runs it, get and injectMembers hit a null binding.
   */
  private Binding<ClientService> clientService;
  private Binding<BbWsJob> supertype;

  public GetCloudChargueJob$$InjectAdapter() {
    // false means not a singleton: each get returns a new job rather than a shared one, which
    // matters for jobs that are queued more than once.
    super("es.braratra.bebeyond.task.jobs.GetCloudChargueJob", "members/es.braratra.bebeyond.task.jobs.GetCloudChargueJob", false, GetCloudChargueJob.class);
  }

  /**
   * Used internally to link bindings/provides together.
   */
  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    clientService = (Binding<ClientService>)linker.requestBinding("es.braratra.bebeyond.service.restadapter.ClientService", GetCloudChargueJob.class, getClass().getClassLoader());
    // Requests field injection only (members/ key) for the superclass. The false tolerates BbWsJob
    // having no injected fields, and the true avoids an unused-binding report.
    supertype = (Binding<BbWsJob>)linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", GetCloudChargueJob.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The constructor has no parameters, so getBindings stays empty and every dependency is a
    // member injection.
    injectMembersBindings.add(clientService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally obtain instances for @Inject fields and methods and for provides methods.
   */
  @Override
  public GetCloudChargueJob get() {
    GetCloudChargueJob result = new GetCloudChargueJob();
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject dependencies for @Inject fields and methods or provides methods.
   */
  @Override
  public void injectMembers(GetCloudChargueJob object) {
    object.clientService = clientService.get();
    // The subclass field is set first, then the inherited BbWsJob fields; skipping this leaves
    // those fields unset.
    supertype.injectMembers(object);
  }

}

package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.ContactService;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} for {@link GetCloudContactsJob},
 * which provides proper injection of dependencies.
 * <p>
 * The following dependencies are satisfied :
 * <ul>
 *     <li>{@link #contactService} -- instance of {@link ContactService}</li>
 *     <li>{@link #supertype} -- type of {@link BbWsJob}</li>
 * </ul>
 * </p>
 * 
 */
public final class GetCloudContactsJob$$InjectAdapter extends Binding<GetCloudContactsJob> implements Provider<GetCloudContactsJob>, MembersInjector<GetCloudContactsJob> {
  /**
   * Both remain null until the linker calls attach; get or injectMembers before then fails.
   */
  private Binding<ContactService> contactService;
  private Binding<BbWsJob> supertype;

  public GetCloudContactsJob$$InjectAdapter() {
    // false makes the binding non-singleton, so every get returns a distinct job carrying its own
    // init parameters.
    super("es.braratra.bebeyond.task.jobs.GetCloudContactsJob", "members/es.braratra.bebeyond.task.jobs.GetCloudContactsJob", false, GetCloudContactsJob.class);
  }

  /**
   * Used internally to link bindings/provides together.
   */
  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    contactService = (Binding<ContactService>)linker.requestBinding("es.braratra.bebeyond.service.restadapter.ContactService", GetCloudContactsJob.class, getClass().getClassLoader());
    // The members/ key injects only the BbWsJob fields. false permits that class to have no
    // injections, and true marks the binding as library so it is not reported unused.
    supertype = (Binding<BbWsJob>)linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", GetCloudContactsJob.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are members dependencies; the parameterless constructor needs nothing from getBindings.
    injectMembersBindings.add(contactService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally obtain instances for @Inject fields and methods and for provides methods.
   */
  @Override
  public GetCloudContactsJob get() {
    GetCloudContactsJob result = new GetCloudContactsJob();
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject dependencies for @Inject fields and methods or provides methods.
   */
  @Override
  public void injectMembers(GetCloudContactsJob object) {
    object.contactService = contactService.get();
    // Injects the superclass fields after contactService; dropping this leaves the inherited
    // BbWsJob fields unset.
    supertype.injectMembers(object);
  }

}

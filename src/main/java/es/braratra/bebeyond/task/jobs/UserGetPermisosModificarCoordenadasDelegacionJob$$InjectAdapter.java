/*
 * Builds UserGetPermisosModificarCoordenadasDelegacionJob instances for Dagger. attach resolves
 * three bindings: SessionUser, UserService and the BbWsJob members injector. getDependencies lists
 * them as members dependencies, and get creates the job and fills it through injectMembers.
 * Because bbRun reads the user from sessionUser, both subclass fields must be set before the job
 * runs. attach must therefore be called before get or injectMembers.
 */
package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.UserService;
import es.braratra.utils.SessionUser;

import java.util.Set;

import javax.inject.Provider;

public final class UserGetPermisosModificarCoordenadasDelegacionJob$$InjectAdapter extends Binding<UserGetPermisosModificarCoordenadasDelegacionJob> implements Provider<UserGetPermisosModificarCoordenadasDelegacionJob>, MembersInjector<UserGetPermisosModificarCoordenadasDelegacionJob> {
  private Binding<SessionUser> sessionUser;
  private Binding<UserService> userService;
  private Binding<BbWsJob> supertype;

  public UserGetPermisosModificarCoordenadasDelegacionJob$$InjectAdapter() {
    // The false flag means no singleton, so each get constructs a new job.
    super("es.braratra.bebeyond.task.jobs.UserGetPermisosModificarCoordenadasDelegacionJob", "members/es.braratra.bebeyond.task.jobs.UserGetPermisosModificarCoordenadasDelegacionJob", false, UserGetPermisosModificarCoordenadasDelegacionJob.class);
  }

  @Override
  public void attach(Linker linker) {
    sessionUser = (Binding<SessionUser>) linker.requestBinding("es.braratra.utils.SessionUser", UserGetPermisosModificarCoordenadasDelegacionJob.class, getClass().getClassLoader());
    userService = (Binding<UserService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.UserService", UserGetPermisosModificarCoordenadasDelegacionJob.class, getClass().getClassLoader());
    // The "members/" key selects a field injector for BbWsJob, applied to the same object after
    // the subclass fields.
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", UserGetPermisosModificarCoordenadasDelegacionJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing goes into getBindings, because the job is built with its no-argument constructor.
    injectMembersBindings.add(sessionUser);
    injectMembersBindings.add(userService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public UserGetPermisosModificarCoordenadasDelegacionJob get() {
    UserGetPermisosModificarCoordenadasDelegacionJob result = new UserGetPermisosModificarCoordenadasDelegacionJob();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UserGetPermisosModificarCoordenadasDelegacionJob object) {
    // The session user and the service are set before the superclass injection, in the same order
    // attach requested them.
    object.sessionUser = sessionUser.get();
    object.userService = userService.get();
    supertype.injectMembers(object);
  }

}

/*
 * Dagger binding that creates CheckAppPermissionJob objects and fills their injected fields. The
 * linker first calls attach to resolve the UserService binding and the members-only binding of
 * BbWsJob. getDependencies then reports both bindings so the graph can be validated. get builds a
 * job with the no-argument constructor and passes it to injectMembers, which sets userService and
 * then lets the BbWsJob binding fill the inherited fields.
 */
package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.UserService;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dependency injection adapter for {@link CheckAppPermissionJob}.
 */
public final class CheckAppPermissionJob$$InjectAdapter extends Binding<CheckAppPermissionJob>
    implements Provider<CheckAppPermissionJob>, MembersInjector<CheckAppPermissionJob> {
  private Binding<UserService> userService;
  private Binding<BbWsJob> supertype;

  public CheckAppPermissionJob$$InjectAdapter() {
    // The false argument makes the binding unscoped, so each get call returns a new job instead of
    // a shared one.
    super("es.braratra.bebeyond.task.jobs.CheckAppPermissionJob", "members/es.braratra.bebeyond.task.jobs.CheckAppPermissionJob", false, CheckAppPermissionJob.class);
  }

  @Override
  public void attach(Linker linker) {
    userService = (Binding<UserService>)linker.requestBinding("es.braratra.bebeyond.service.restadapter.UserService", CheckAppPermissionJob.class, getClass().getClassLoader());
    // The false argument is mustHaveInjections, so BbWsJob is accepted even if it declares no
    // injectable fields of its own.
    supertype = (Binding<BbWsJob>)linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", CheckAppPermissionJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CheckAppPermissionJob get() {
    CheckAppPermissionJob result = new CheckAppPermissionJob();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CheckAppPermissionJob object) {
    // Both binding fields stay null until attach has run, so this method only works after linking.
    object.userService = userService.get();
    supertype.injectMembers(object);
  }

}

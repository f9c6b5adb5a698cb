package es.braratra.bebeyond.service.dto.base.ws;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.coremodule.task.jobs.WsJob;
import es.braratra.utils.PreferencesUtils;
import es.braratra.utils.SessionUser;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding} implementation which can inject the members fields of
 * {@link es.braratra.bebeyond.service.dto.base.ws.BbWsJob}.
 *
 * <ul class="nolist">
 * <li>This {@code Binding} is <em>used</em> for members injection in the following object types:
 *     <ul>
 *     <li>es.braratra.bebeyond.service.dto.base.ws.BbWsJob
 *     </ul>
 * </li>
 * <li>This {@code Binding} is <em>used to inject</em> the following constructor parameters:
 *     <ul>
 *     </ul>
 * </li>
 * <li>This {@code Binding} is <em>instantiated</em> in the following {@link dagger.Module @Module}s:
 *     <ul>
 *     </ul>
 * </li>
 * </ul>
 */
public final class BbWsJob$$InjectAdapter extends Binding<BbWsJob> implements MembersInjector<BbWsJob> {
  /**
   * These bindings are filled in attach() and read in injectMembers().
   */
  private Binding<SessionUser> sessionUser;
  private Binding<Application> application;
  private Binding<PreferencesUtils> preferencesUtils;
  private Binding<WsJob> supertype;

  public BbWsJob$$InjectAdapter() {
    // Registered under the "members/" key with a null provider key, so this adapter only injects
    // fields and never constructs a BbWsJob.
    super(null, "members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", false, es.braratra.bebeyond.service.dto.base.ws.BbWsJob.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Each dependency is looked up by its fully qualified class name, with BbWsJob given as the
    // requester.
    sessionUser = (Binding<SessionUser>) linker.requestBinding("es.braratra.utils.SessionUser", es.braratra.bebeyond.service.dto.base.ws.BbWsJob.class, getClass().getClassLoader());
    application = (Binding<Application>) linker.requestBinding("android.app.Application", es.braratra.bebeyond.service.dto.base.ws.BbWsJob.class, getClass().getClassLoader());
    preferencesUtils = (Binding<PreferencesUtils>) linker.requestBinding("es.braratra.utils.PreferencesUtils", es.braratra.bebeyond.service.dto.base.ws.BbWsJob.class, getClass().getClassLoader());
    // The final flags are false and true, so WsJob's own members are injected through a separate
    // members binding.
    supertype = (Binding<WsJob>) linker.requestBinding("members/es.braratra.coremodule.task.jobs.WsJob", es.braratra.bebeyond.service.dto.base.ws.BbWsJob.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four bindings are listed as member-injection dependencies, which lets the graph detect
    // cycles.
    injectMembersBindings.add(sessionUser);
    injectMembersBindings.add(application);
    injectMembersBindings.add(preferencesUtils);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects any member fields on the given instance.
   */
  @Override
  public void injectMembers(BbWsJob object) {
    object.sessionUser = sessionUser.get();
    object.application = application.get();
    object.preferencesUtils = preferencesUtils.get();
    // BbWsJob's fields are set first, then the WsJob fields are injected.
    supertype.injectMembers(object);
  }

}

/*
 * Dagger binding that builds SplashActivity and fills its four @Inject fields. The linker first
 * calls attach, which looks up a binding for SessionUser, PreferencesUtils, Bus and
 * ContactsDatasource by key. getDependencies then reports those bindings as member-injection
 * dependencies, and injectMembers copies each binding's value into the activity. attach must run
 * before get or injectMembers, because the binding fields stay null until then.
 */
package es.braratra.bebeyond.ui.activities;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.data.repository.ContactsDatasource;
import es.braratra.utils.PreferencesUtils;
import es.braratra.utils.SessionUser;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class for Dagger to supply dependencies for {@link es.braratra.bebeyond.ui.activities.SplashActivity}.
 */
public final class SplashActivity$$InjectAdapter  extends Binding<SplashActivity> implements Provider<SplashActivity>, MembersInjector<SplashActivity> {
  private Binding<SessionUser> sessionUser;
  private Binding<PreferencesUtils> preferencesUtils;
  private Binding<Bus> bus;
  private Binding<ContactsDatasource> contactsDatasource;

  public SplashActivity$$InjectAdapter() {
    // The first key lets the class itself be provided and the second covers its member injection.
    // false marks it as not a singleton, so every get builds a new instance. The class argument
    // records SplashActivity as the one that requires these bindings.
    super("es.braratra.bebeyond.ui.activities.SplashActivity", "members/es.braratra.bebeyond.ui.activities.SplashActivity", false, es.braratra.bebeyond.ui.activities.SplashActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Keys are the fully qualified type names. Passing SplashActivity as the requiring class lets
    // a missing binding be reported against it.
    sessionUser = (Binding<SessionUser>) linker.requestBinding("es.braratra.utils.SessionUser", es.braratra.bebeyond.ui.activities.SplashActivity.class, getClass().getClassLoader());
    preferencesUtils = (Binding<PreferencesUtils>) linker.requestBinding("es.braratra.utils.PreferencesUtils", es.braratra.bebeyond.ui.activities.SplashActivity.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", es.braratra.bebeyond.ui.activities.SplashActivity.class, getClass().getClassLoader());
    contactsDatasource = (Binding<ContactsDatasource>) linker.requestBinding("es.braratra.bebeyond.data.repository.ContactsDatasource", es.braratra.bebeyond.ui.activities.SplashActivity.class, getClass().getClassLoader());
  }

  /**
   * Used internally to retrieve the bindings needed for the members injections.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only member-injection dependencies are added, because SplashActivity is built through its
    // no-argument constructor and needs no constructor bindings; getBindings stays untouched.
    injectMembersBindings.add(sessionUser);
    injectMembersBindings.add(preferencesUtils);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(contactsDatasource);
  }

  /**
   * Used internally to provide a fully-injected instance of {@link es.braratra.bebeyond.ui.activities.SplashActivity}.
   */
  @Override
  public es.braratra.bebeyond.ui.activities.SplashActivity get() {
    es.braratra.bebeyond.ui.activities.SplashActivity result = new es.braratra.bebeyond.ui.activities.SplashActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject the requested fields of {@link es.braratra.bebeyond.ui.activities.SplashActivity}.
   */
  @Override
  public void injectMembers(es.braratra.bebeyond.ui.activities.SplashActivity object) {
    // Direct assignment works only because these fields are not private and this class shares
    // SplashActivity's package.
    object.sessionUser = sessionUser.get();
    object.preferencesUtils = preferencesUtils.get();
    object.bus = bus.get();
    object.contactsDatasource = contactsDatasource.get();
  }

}

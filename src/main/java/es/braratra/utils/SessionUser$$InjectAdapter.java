/*
 * Builds SessionUser through its constructor for the Dagger object graph. attach resolves the
 * Application and PreferencesUtils bindings, getDependencies lists both as constructor
 * dependencies, and get passes their current values to new SessionUser. Nothing is injected into
 * fields afterwards, so no MembersInjector is offered.
 */
package es.braratra.utils;

import android.app.Application;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * This class is a representation of the Session User and it is used to
 * provide it with its constructor dependencies.
 */
public final class SessionUser$$InjectAdapter extends Binding<SessionUser> implements javax.inject.Provider<SessionUser> {
  private Binding<Application> application;
  private Binding<PreferencesUtils> preferencesUtils;

  public SessionUser$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so every get returns a new
    // SessionUser.
    super("es.braratra.utils.SessionUser", "members/es.braratra.utils.SessionUser", false, SessionUser.class);
  }

  @Override
  public void attach(Linker linker) {
    application = (Binding<Application>) linker.requestBinding("android.app.Application", SessionUser.class, getClass().getClassLoader());
    preferencesUtils = (Binding<PreferencesUtils>) linker.requestBinding("es.braratra.utils.PreferencesUtils", SessionUser.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are listed as get dependencies rather than member ones because they are constructor
    // arguments.
    getBindings.add(application);
    getBindings.add(preferencesUtils);
  }

  @Override
  public SessionUser get() {
    SessionUser result = new SessionUser(application.get(), preferencesUtils.get());
    return result;
  }

}

/*
 * Lets a Dagger object graph build ApiHeaders. attach looks up the bindings for PreferencesUtils
 * and SessionUser, and getDependencies reports them to the graph. get then calls the constructor
 * with the preferences and fills the sessionUser field. attach must run before get or
 * injectMembers, because both read the bindings it sets.
 */
package es.braratra.bebeyond.service.restadapter.serializer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.utils.PreferencesUtils;
import es.braratra.utils.SessionUser;

import java.util.Set;

import javax.inject.Provider;

public final class ApiHeaders$$InjectAdapter extends Binding<ApiHeaders> implements Provider<ApiHeaders>, MembersInjector<ApiHeaders> {
  private Binding<PreferencesUtils> preferences;
  private Binding<SessionUser> sessionUser;

  public ApiHeaders$$InjectAdapter() {
    // Passes the provider key, the members-injection key, false meaning not a singleton, and the
    // class that requires the binding.
    super("es.braratra.bebeyond.service.restadapter.serializer.ApiHeaders", "members/es.braratra.bebeyond.service.restadapter.serializer.ApiHeaders", false, ApiHeaders.class);
  }

  @Override public void attach(Linker linker) {
    preferences = (Binding<PreferencesUtils>) linker.requestBinding("es.braratra.utils.PreferencesUtils", ApiHeaders.class, getClass().getClassLoader());
    sessionUser = (Binding<SessionUser>) linker.requestBinding("es.braratra.utils.SessionUser", ApiHeaders.class, getClass().getClassLoader());
  }

  /**
   * preferences is needed by the constructor, so it is a get dependency; sessionUser is only
   * assigned to a field, so it is a members-injection dependency.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(preferences);
    injectMembersBindings.add(sessionUser);
  }

  @Override public ApiHeaders get() {
    ApiHeaders result = new ApiHeaders(preferences.get());
    // The constructor alone leaves sessionUser null, so it is set here before the object is
    // returned.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ApiHeaders object) {
    object.sessionUser = sessionUser.get();
  }

}

package es.braratra.bebeyond.service.restadapter.serializer;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding that creates {@link ApiModule} instances and injects their members.
 */
public final class ApiModule$$InjectAdapter extends Binding<ApiModule> implements Provider<ApiModule>, MembersInjector<ApiModule> {
  private Binding<Application> application;

  public ApiModule$$InjectAdapter() {
    super("es.braratra.bebeyond.service.restadapter.serializer.ApiModule", "members/es.braratra.bebeyond.service.restadapter.serializer.ApiModule", false, ApiModule.class);
  }

  /**
   * Links to dependencies and injected types.
   */
  @Override public void attach(Linker linker) {
    application = (Binding<Application>) linker.requestBinding("android.app.Application", ApiModule.class, getClass().getClassLoader());
  }

  /**
   * Collects the bindings this type depends on.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(application);
  }

  /**
   * Returns a new injected instance.
   */
  @Override public ApiModule get() {
    ApiModule result = new ApiModule();
    injectMembers(result);
    return result;
  }

  /**
   * Injects members on {@code object}.
   */
  @Override public void injectMembers(ApiModule object) {
    object.application = application.get();
  }
}

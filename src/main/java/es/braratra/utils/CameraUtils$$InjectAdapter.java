/*
 * Lets the Dagger object graph create and fill CameraUtils. attach looks up the Application
 * binding, getDependencies reports it as a member-injection dependency, and get builds a
 * CameraUtils with the no-argument constructor and then sets its application field. attach must
 * run before get or injectMembers, because the application binding stays null until then.
 */
package es.braratra.utils;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * This class is a representation of the CameraUtils and it is used to
 * inject the Application dependency
 */
public final class CameraUtils$$InjectAdapter extends Binding<CameraUtils> implements javax.inject.Provider<CameraUtils>, MembersInjector<CameraUtils> {
  private Binding<Application> application;

  public CameraUtils$$InjectAdapter() {
    // The true argument marks the binding as a singleton, matching the @Singleton annotation on
    // CameraUtils, so the graph hands out one shared instance.
    super("es.braratra.utils.CameraUtils", "members/es.braratra.utils.CameraUtils", true, CameraUtils.class);
  }

  @Override
  public void attach(Linker linker) {
    application = (Binding<Application>) linker.requestBinding("android.app.Application", CameraUtils.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(application);
  }

  @Override
  public CameraUtils get() {
    CameraUtils result = new CameraUtils();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CameraUtils object) {
    object.application = application.get();
  }

}

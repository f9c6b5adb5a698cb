/*
 * Lets the Dagger object graph create and fill ScreenUtils. attach requests the Application
 * binding from the linker, getDependencies lists it for member injection, and get constructs a
 * ScreenUtils and then calls injectMembers to assign its application field. attach must have run
 * before get, or the binding is still null.
 */
package es.braratra.utils;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * This class is a representation of the ScreenUtils and it is used to
 * inject the Application dependency
 */
public final class ScreenUtils$$InjectAdapter extends Binding<ScreenUtils> implements javax.inject.Provider<ScreenUtils>, MembersInjector<ScreenUtils> {

  private Binding<Application> application;

  public ScreenUtils$$InjectAdapter() {
    // The false argument marks the binding as not a singleton, so each get builds a new
    // ScreenUtils.
    super("es.braratra.utils.ScreenUtils", "members/es.braratra.utils.ScreenUtils", false, ScreenUtils.class);
  }

  @Override
  public void attach(Linker linker) {
    application = (Binding<Application>) linker.requestBinding("android.app.Application",
            ScreenUtils.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(application);
  }

  @Override
  public ScreenUtils get() {
    ScreenUtils result = new ScreenUtils();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ScreenUtils object) {
    object.application = application.get();
  }

}

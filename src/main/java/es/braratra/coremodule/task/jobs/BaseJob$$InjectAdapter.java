/*
 * Dagger member-injection binding for BaseJob. attach asks the Linker for the Application and Bus
 * bindings and for the members binding of the Job superclass, and getDependencies reports all
 * three. injectMembers then fills the job's application and bus fields and lets the superclass
 * binding inject its own members. attach must run before injectMembers, because the binding fields
 * stay null until then.
 */
package es.braratra.coremodule.task.jobs;

import android.app.Application;

import com.path.android.jobqueue.Job;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BaseJob$$InjectAdapter extends Binding<BaseJob> implements MembersInjector<BaseJob> {
  private Binding<Application> application;
  private Binding<Bus> bus;
  private Binding<Job> supertype;

  public BaseJob$$InjectAdapter() {
    super(null, "members/es.braratra.coremodule.task.jobs.BaseJob", false, BaseJob.class);
  }

  @Override
  public void attach(Linker linker) {
    application = (Binding<Application>) linker.requestBinding("android.app.Application", BaseJob.class, getClass().getClassLoader());
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", BaseJob.class, getClass().getClassLoader());
    supertype = (Binding<Job>) linker.requestBinding("members/com.path.android.jobqueue.Job", BaseJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(application);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(BaseJob object) {
    object.application = application.get();
    object.bus = bus.get();
    // Superclass members are injected last, after this class's own two fields.
    supertype.injectMembers(object);
  }

}

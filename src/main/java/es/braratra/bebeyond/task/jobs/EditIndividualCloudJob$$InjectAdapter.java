package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.ClientService;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger adapter for EditIndividualCloudJob.
 *
 */
public final class EditIndividualCloudJob$$InjectAdapter extends Binding<EditIndividualCloudJob> implements Provider<EditIndividualCloudJob>, MembersInjector<EditIndividualCloudJob> {
  /**
   * Null until attach runs, so get and injectMembers require the adapter to be linked first.
   */
  private Binding<ClientService> clientService;
  private Binding<BbWsJob> supertype;

  public EditIndividualCloudJob$$InjectAdapter() {
    // The keys repeat the class's fully qualified name and must change with it. The false argument
    // means the binding is not a singleton, so each get yields a new job.
    super("es.braratra.bebeyond.task.jobs.EditIndividualCloudJob", "members/es.braratra.bebeyond.task.jobs.EditIndividualCloudJob", false, EditIndividualCloudJob.class);
  }

  /**
   * Requests the bindings needed to inject the fields of EditIndividualCloudJob and of its superclass.
   */
  @Override
  public void attach(Linker linker) {
      clientService = (Binding<ClientService>)linker.requestBinding("es.braratra.bebeyond.service.restadapter.ClientService", EditIndividualCloudJob.class, getClass().getClassLoader());
      // The members-only key means BbWsJob's fields are injected while no BbWsJob is created.
      supertype = (Binding<BbWsJob>)linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", EditIndividualCloudJob.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Reports the bindings used to inject the members of EditIndividualCloudJob.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members bindings are reported, because the constructor takes no injected arguments.
    injectMembersBindings.add(clientService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a new instance of {@link EditIndividualCloudJob}
   * with its members injected per the bindings
   * returned by {@link #getDependencies(java.util.Set, java.util.Set)}.
   */
  @Override
  public EditIndividualCloudJob get() {
    // The caller must still call init before queuing the job.
    EditIndividualCloudJob result = new EditIndividualCloudJob();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the fields of {@link EditIndividualCloudJob}
   * per the bindings returned by {@link #getDependencies(java.util.Set, java.util.Set)}.
   */
  @Override
  public void injectMembers(EditIndividualCloudJob object) {
    object.clientService = clientService.get();
    // ClientService is assigned first, then BbWsJob's fields are injected.
    supertype.injectMembers(object);
  }
}

package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.ClientService;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger adapter for DeleteDelegationsCloudJob.
 *
 */
public final class DeleteDelegationsCloudJob$$InjectAdapter extends Binding<DeleteDelegationsCloudJob> implements Provider<DeleteDelegationsCloudJob>, MembersInjector<DeleteDelegationsCloudJob> {
  /**
   * Both bindings stay null until attach runs, so get and injectMembers fail if called before
   * linking.
   */
  private Binding<ClientService> clientService;
  private Binding<BbWsJob> supertype;

  public DeleteDelegationsCloudJob$$InjectAdapter() {
    // The keys are the fully qualified class name and must follow any rename or move. The false
    // argument means the binding is not a singleton, so each get returns a new job.
    super("es.braratra.bebeyond.task.jobs.DeleteDelegationsCloudJob", "members/es.braratra.bebeyond.task.jobs.DeleteDelegationsCloudJob", false, DeleteDelegationsCloudJob.class);
  }

  /**
   * Requests the bindings needed to inject the fields of DeleteDelegationsCloudJob and of its superclass.
   */
  @Override
  public void attach(Linker linker) {
      clientService = (Binding<ClientService>)linker.requestBinding("es.braratra.bebeyond.service.restadapter.ClientService", DeleteDelegationsCloudJob.class, getClass().getClassLoader());
      // The members-only key means BbWsJob is never constructed here; only its fields are injected
      // into this job.
      supertype = (Binding<BbWsJob>)linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", DeleteDelegationsCloudJob.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Reports the bindings used to inject the members of DeleteDelegationsCloudJob.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members bindings are reported, because construction uses the no-arg constructor and
    // takes no injected arguments.
    injectMembersBindings.add(clientService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a new instance of {@link DeleteDelegationsCloudJob}
   * with its members injected per the bindings
   * returned by {@link #getDependencies(java.util.Set, java.util.Set)}.
   */
  @Override
  public DeleteDelegationsCloudJob get() {
    // The job returned here still needs init before it can run.
    DeleteDelegationsCloudJob result = new DeleteDelegationsCloudJob();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the fields of {@link DeleteDelegationsCloudJob}
   * per the bindings returned by {@link #getDependencies(java.util.Set, java.util.Set)}.
   */
  @Override
  public void injectMembers(DeleteDelegationsCloudJob object) {
    object.clientService = clientService.get();
    // Sets this class's own field first, then the fields declared in BbWsJob.
    supertype.injectMembers(object);
  }
}

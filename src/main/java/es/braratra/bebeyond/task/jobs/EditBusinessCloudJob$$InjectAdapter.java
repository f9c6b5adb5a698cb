package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.ClientService;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger adapter for EditBusinessCloudJob.
 *
 */
public final class EditBusinessCloudJob$$InjectAdapter extends Binding<EditBusinessCloudJob> implements Provider<EditBusinessCloudJob>, MembersInjector<EditBusinessCloudJob> {
  /**
   * Set by attach; get and injectMembers dereference it and need linking first.
   */
  private Binding<ClientService> clientService;
  private Binding<BbWsJob> supertype;

  public EditBusinessCloudJob$$InjectAdapter() {
    // The keys must match the fully qualified class name. The false argument means the binding is
    // not a singleton, so every get returns a separate job.
    super("es.braratra.bebeyond.task.jobs.EditBusinessCloudJob", "members/es.braratra.bebeyond.task.jobs.EditBusinessCloudJob", false, EditBusinessCloudJob.class);
  }

  /**
   * Requests the bindings needed to inject the fields of EditBusinessCloudJob and of its superclass.
   */
  @Override
  public void attach(Linker linker) {
      clientService = (Binding<ClientService>)linker.requestBinding("es.braratra.bebeyond.service.restadapter.ClientService", EditBusinessCloudJob.class, getClass().getClassLoader());
      // BbWsJob is linked for member injection only and is never constructed.
      supertype = (Binding<BbWsJob>)linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", EditBusinessCloudJob.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Reports the bindings used to inject the members of EditBusinessCloudJob.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings stays empty because the no-arg constructor takes nothing injected.
    injectMembersBindings.add(clientService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a new instance of {@link EditBusinessCloudJob}
   * with its members injected per the bindings
   * returned by {@link #getDependencies(java.util.Set, java.util.Set)}.
   */
  @Override
  public EditBusinessCloudJob get() {
    // Still needs init with the DTO and country id afterwards.
    EditBusinessCloudJob result = new EditBusinessCloudJob();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the fields of {@link EditBusinessCloudJob}
   * per the bindings returned by {@link #getDependencies(java.util.Set, java.util.Set)}.
   */
  @Override
  public void injectMembers(EditBusinessCloudJob object) {
    object.clientService = clientService.get();
    // The subclass field is set before BbWsJob's fields.
    supertype.injectMembers(object);
  }
}

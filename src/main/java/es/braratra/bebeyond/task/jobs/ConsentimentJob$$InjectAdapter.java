/*
 * Dagger binding for ConsentimentJob. attach resolves the ConsentimentService binding and the
 * members binding of BbWsJob, and getDependencies registers both as members-only dependencies. get
 * constructs a job with the no-argument constructor and hands it to injectMembers. That method
 * sets consentimentService and then asks the superclass binding to inject the fields
 * ConsentimentJob inherits, so a job from get is fully populated.
 */
package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.ConsentimentService;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dependency injection adapter for {@link ConsentimentJob}.
 */
public final class ConsentimentJob$$InjectAdapter extends Binding<ConsentimentJob>
    implements Provider<ConsentimentJob>, MembersInjector<ConsentimentJob> {
  private Binding<ConsentimentService> consentimentService;
  private Binding<BbWsJob> supertype;

  public ConsentimentJob$$InjectAdapter() {
    // The false argument means the binding is unscoped, so each request yields a new
    // ConsentimentJob.
    super("es.braratra.bebeyond.task.jobs.ConsentimentJob", "members/es.braratra.bebeyond.task.jobs.ConsentimentJob", false, ConsentimentJob.class);
  }

  @Override
  public void attach(Linker linker) {
    consentimentService = (Binding<ConsentimentService>)linker.requestBinding("es.braratra.bebeyond.service.restadapter.ConsentimentService", ConsentimentJob.class, getClass().getClassLoader());
    // The lookup is keyed by members only because the superclass is injected into an existing
    // object, never constructed through this binding.
    supertype = (Binding<BbWsJob>)linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", ConsentimentJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(consentimentService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ConsentimentJob get() {
    ConsentimentJob result = new ConsentimentJob();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ConsentimentJob object) {
    // This method relies on attach having run; until then consentimentService and supertype are
    // null.
    object.consentimentService = consentimentService.get();
    supertype.injectMembers(object);
  }

}

/*
 * Dagger binding that supplies CheckAppVersionJob objects. attach, called by the linker, looks up
 * the GeneralService binding and the members-only binding of BbWsJob. getDependencies lists both
 * as members dependencies for graph validation. get builds a job through the no-argument
 * constructor and runs injectMembers on it, which assigns generalService and then delegates to the
 * BbWsJob binding for the inherited fields.
 */
package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.GeneralService;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dependency injection adapter for {@link CheckAppVersionJob}.
 */
public final class CheckAppVersionJob$$InjectAdapter extends Binding<CheckAppVersionJob>
    implements Provider<CheckAppVersionJob>, MembersInjector<CheckAppVersionJob> {
  private Binding<GeneralService> generalService;
  private Binding<BbWsJob> supertype;

  public CheckAppVersionJob$$InjectAdapter() {
    // The binding is not a singleton, so every get yields a separate job instance.
    super("es.braratra.bebeyond.task.jobs.CheckAppVersionJob", "members/es.braratra.bebeyond.task.jobs.CheckAppVersionJob", false, CheckAppVersionJob.class);
  }

  @Override
  public void attach(Linker linker) {
    generalService = (Binding<GeneralService>)linker.requestBinding("es.braratra.bebeyond.service.restadapter.GeneralService", CheckAppVersionJob.class, getClass().getClassLoader());
    supertype = (Binding<BbWsJob>)linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", CheckAppVersionJob.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(generalService);
    injectMembersBindings.add(supertype);
  }

  @Override
  public CheckAppVersionJob get() {
    CheckAppVersionJob result = new CheckAppVersionJob();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(CheckAppVersionJob object) {
    // generalService is assigned before the supertype injection runs. Both bindings are null until
    // attach has been called.
    object.generalService = generalService.get();
    supertype.injectMembers(object);
  }

}

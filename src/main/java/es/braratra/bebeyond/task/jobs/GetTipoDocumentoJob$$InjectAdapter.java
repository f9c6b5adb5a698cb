/*
 * Builds GetTipoDocumentoJob instances for the Dagger graph and fills their GeneralService field
 * and the fields declared on BbWsJob. attach resolves the two bindings by string key and has to
 * run before get or injectMembers uses them. getDependencies fills only the member-injection set
 * of its two parameters, because the job gets field injection and no constructor arguments.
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
 * A binder-generated class to instantiate and inject dependencies into {@link GetTipoDocumentoJob}
 */
public final class GetTipoDocumentoJob$$InjectAdapter extends Binding<GetTipoDocumentoJob>
    implements Provider<GetTipoDocumentoJob>, MembersInjector<GetTipoDocumentoJob> {
  /**
   * Unlike the task job adapters, this holds a GeneralService binding, matching the job's single
   * injected field.
   */
  private Binding<GeneralService> generalService;

  private  Binding<BbWsJob> supertype;

  public GetTipoDocumentoJob$$InjectAdapter() {
    // Each get builds a separate job because the singleton flag is false. The keys tie this
    // binding to the job's class name.
    super("es.braratra.bebeyond.task.jobs.GetTipoDocumentoJob", "members/es.braratra.bebeyond.task.jobs.GetTipoDocumentoJob", false, GetTipoDocumentoJob.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    generalService = (Binding<GeneralService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.GeneralService", GetTipoDocumentoJob.class, getClass().getClassLoader());
    supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", GetTipoDocumentoJob.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally gather all dependencies of the given
   * {@link Binding#get() provided value}.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(generalService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully injected instance of this injection adapter's class.
   * {@link ObjectGraph#inject(Object) Dependencies} of the returned instance can either be
   * directly injected via {@link #injectMembers(GetTipoDocumentoJob)}
   */
  @Override public GetTipoDocumentoJob get() {
    GetTipoDocumentoJob result = new GetTipoDocumentoJob();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies into fields and methods of {@code GetTipoDocumentoJob}.
   * It is only necessary to use this method for instances constructed
   * by the user (via the {@code new} operator).
   */
  @Override public void injectMembers(GetTipoDocumentoJob object) {
    // GeneralService is set before the superclass binding runs on the same object.
    object.generalService = generalService.get();
    supertype.injectMembers(object);
  }
}

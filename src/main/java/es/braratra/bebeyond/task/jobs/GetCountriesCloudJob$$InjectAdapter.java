/*
 * Lets a Dagger object graph create and fill GetCountriesCloudJob instances. attach looks up a
 * binding for ClientService and a members binding for BbWsJob. get builds a job with the
 * no-argument constructor and then calls injectMembers, which sets clientService and passes the
 * object on to the BbWsJob binding. attach has to run before get or injectMembers, because both
 * use the bindings it stores, and those stay null until then.
 */
package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.ClientService;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger injections adapter for
 * {@link es.braratra.bebeyond.task.jobs.GetCountriesCloudJob}.
 */
public final class GetCountriesCloudJob$$InjectAdapter extends Binding<GetCountriesCloudJob> implements Provider<GetCountriesCloudJob>, MembersInjector<GetCountriesCloudJob> {
	private Binding<ClientService> clientService;
	private Binding<BbWsJob> supertype;

	public GetCountriesCloudJob$$InjectAdapter() {
		// The false flag marks the binding as not a singleton, so each get call returns a new job.
		super("es.braratra.bebeyond.task.jobs.GetCountriesCloudJob", "members/es.braratra.bebeyond.task.jobs.GetCountriesCloudJob", false, GetCountriesCloudJob.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		clientService = (Binding<ClientService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.ClientService", GetCountriesCloudJob.class, getClass().getClassLoader());
		supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", GetCountriesCloudJob.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(clientService);
		injectMembersBindings.add(supertype);
	}

	@Override
	public GetCountriesCloudJob get() {
		GetCountriesCloudJob result = new GetCountriesCloudJob();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(GetCountriesCloudJob object) {
		object.clientService = clientService.get();
		// Fills the fields declared on BbWsJob in the same object, after the subclass field has
		// been set.
		supertype.injectMembers(object);
	}

}

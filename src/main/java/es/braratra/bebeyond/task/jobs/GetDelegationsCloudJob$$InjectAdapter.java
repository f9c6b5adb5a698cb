/*
 * Creates and injects GetDelegationsCloudJob for Dagger. attach looks up a ClientService binding
 * and a members binding for BbWsJob. get builds the job through its no-argument constructor and
 * calls injectMembers, which sets clientService and then delegates to the superclass binding.
 * attach must come first, because both later methods read the bindings it stores.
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
 * {@link es.braratra.bebeyond.task.jobs.GetDelegationsCloudJob}.
 */
public final class GetDelegationsCloudJob$$InjectAdapter extends Binding<GetDelegationsCloudJob> implements Provider<GetDelegationsCloudJob>, MembersInjector<GetDelegationsCloudJob> {
	private Binding<ClientService> clientService;
	private Binding<BbWsJob> supertype;

	public GetDelegationsCloudJob$$InjectAdapter() {
		// false means the binding is not a singleton, so every get call yields a new job.
		super("es.braratra.bebeyond.task.jobs.GetDelegationsCloudJob", "members/es.braratra.bebeyond.task.jobs.GetDelegationsCloudJob", false, GetDelegationsCloudJob.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		clientService = (Binding<ClientService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.ClientService", GetDelegationsCloudJob.class, getClass()
				.getClassLoader());
		supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", GetDelegationsCloudJob.class, getClass()
				.getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(clientService);
		// Listed as members-injection dependencies because both are used only in injectMembers.
		injectMembersBindings.add(supertype);
	}

	@Override
	public GetDelegationsCloudJob get() {
		GetDelegationsCloudJob result = new GetDelegationsCloudJob();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(GetDelegationsCloudJob object) {
		object.clientService = clientService.get();
		supertype.injectMembers(object);
	}

}

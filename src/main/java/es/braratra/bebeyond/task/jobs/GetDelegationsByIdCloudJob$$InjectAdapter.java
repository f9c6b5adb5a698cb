/*
 * Supplies GetDelegationsByIdCloudJob instances to Dagger. attach requests the ClientService
 * binding and the BbWsJob members binding. get constructs the job and calls injectMembers, which
 * assigns clientService and then lets the superclass binding fill the inherited fields. Calling
 * get or injectMembers before attach fails, because the binding fields are still null.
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
 * {@link es.braratra.bebeyond.task.jobs.GetDelegationsByIdCloudJob}.
 */
public final class GetDelegationsByIdCloudJob$$InjectAdapter extends Binding<GetDelegationsByIdCloudJob> implements Provider<GetDelegationsByIdCloudJob>, MembersInjector<GetDelegationsByIdCloudJob> {
	private Binding<ClientService> clientService;
	private Binding<BbWsJob> supertype;

	public GetDelegationsByIdCloudJob$$InjectAdapter() {
		// The non-singleton flag (false) makes each get call create a separate job rather than
		// reuse one.
		super("es.braratra.bebeyond.task.jobs.GetDelegationsByIdCloudJob", "members/es.braratra.bebeyond.task.jobs.GetDelegationsByIdCloudJob", false, GetDelegationsByIdCloudJob.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		clientService = (Binding<ClientService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.ClientService", GetDelegationsByIdCloudJob.class, getClass()
				.getClassLoader());
		supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", GetDelegationsByIdCloudJob.class, getClass()
				.getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Both bindings are field dependencies, so they go into injectMembersBindings and
		// getBindings stays untouched.
		injectMembersBindings.add(clientService);
		injectMembersBindings.add(supertype);
	}

	@Override
	public GetDelegationsByIdCloudJob get() {
		GetDelegationsByIdCloudJob result = new GetDelegationsByIdCloudJob();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(GetDelegationsByIdCloudJob object) {
		object.clientService = clientService.get();
		// Runs after clientService is set, so BbWsJob's own fields are injected into the same
		// object.
		supertype.injectMembers(object);
	}

}

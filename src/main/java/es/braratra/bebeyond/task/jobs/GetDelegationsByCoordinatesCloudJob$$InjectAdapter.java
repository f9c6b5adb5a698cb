/*
 * Lets Dagger build GetDelegationsByCoordinatesCloudJob and inject its fields. attach stores a
 * ClientService binding and a members binding for BbWsJob. get then creates the job and runs
 * injectMembers, which sets clientService first and hands the object to the superclass binding
 * second. injectMembers depends on attach having been called, because otherwise both binding
 * fields are null.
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
 * {@link es.braratra.bebeyond.task.jobs.GetDelegationsByCoordinatesCloudJob}.
 */
public final class GetDelegationsByCoordinatesCloudJob$$InjectAdapter extends Binding<GetDelegationsByCoordinatesCloudJob> implements Provider<GetDelegationsByCoordinatesCloudJob>, MembersInjector<GetDelegationsByCoordinatesCloudJob> {
	private Binding<ClientService> clientService;
	private Binding<BbWsJob> supertype;

	public GetDelegationsByCoordinatesCloudJob$$InjectAdapter() {
		// false marks the binding as non-singleton, so every job returned by get is a new object.
		super("es.braratra.bebeyond.task.jobs.GetDelegationsByCoordinatesCloudJob", "members/es.braratra.bebeyond.task.jobs.GetDelegationsByCoordinatesCloudJob", false,
				GetDelegationsByCoordinatesCloudJob.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		clientService = (Binding<ClientService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.ClientService", GetDelegationsByCoordinatesCloudJob.class,
				getClass().getClassLoader());
		// The members key asks only for field injection of BbWsJob, not for a way to construct
		// one.
		supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", GetDelegationsByCoordinatesCloudJob.class, getClass()
				.getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(clientService);
		injectMembersBindings.add(supertype);
	}

	@Override
	public GetDelegationsByCoordinatesCloudJob get() {
		// The job is built with the plain constructor, and its fields are filled by injectMembers
		// on the next line.
		GetDelegationsByCoordinatesCloudJob result = new GetDelegationsByCoordinatesCloudJob();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(GetDelegationsByCoordinatesCloudJob object) {
		object.clientService = clientService.get();
		supertype.injectMembers(object);
	}

}

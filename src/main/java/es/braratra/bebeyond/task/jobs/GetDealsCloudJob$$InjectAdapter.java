/*
 * Provides and injects GetDealsCloudJob for Dagger. attach resolves two bindings, one for
 * ClientService and one for the members of BbWsJob. get calls the job's no-argument constructor
 * and then injectMembers, which assigns clientService before passing the object to the BbWsJob
 * binding. Both binding fields are null until attach has run.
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
 * {@link es.braratra.bebeyond.task.jobs.GetDealsCloudJob}.
 */
public final class GetDealsCloudJob$$InjectAdapter extends Binding<GetDealsCloudJob> implements Provider<GetDealsCloudJob>, MembersInjector<GetDealsCloudJob> {
	private Binding<ClientService> clientService;
	private Binding<BbWsJob> supertype;

	public GetDealsCloudJob$$InjectAdapter() {
		// The provide key is the class name, and the members key is the same name with the
		// "members/" prefix. false means get creates a new instance each time.
		super("es.braratra.bebeyond.task.jobs.GetDealsCloudJob", "members/es.braratra.bebeyond.task.jobs.GetDealsCloudJob", false, GetDealsCloudJob.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		clientService = (Binding<ClientService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.ClientService", GetDealsCloudJob.class, getClass().getClassLoader());
		supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", GetDealsCloudJob.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Both bindings are reported as members-injection dependencies because neither is used as
		// a constructor argument.
		injectMembersBindings.add(clientService);
		injectMembersBindings.add(supertype);
	}

	@Override
	public GetDealsCloudJob get() {
		GetDealsCloudJob result = new GetDealsCloudJob();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(GetDealsCloudJob object) {
		object.clientService = clientService.get();
		supertype.injectMembers(object);
	}

}

/*
 * Lets Dagger produce GetDocumentSubtypeCloudJob objects with their dependencies filled. attach
 * resolves a DocumentService binding and a members binding for BbWsJob. get creates the job and
 * runs injectMembers, which sets documentService before handing the object to the superclass
 * binding. Because the bindings are only assigned in attach, it has to run before get or
 * injectMembers.
 */
package es.braratra.bebeyond.task.jobs;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.DocumentService;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger injections adapter for
 * {@link es.braratra.bebeyond.task.jobs.GetDocumentSubtypeCloudJob}.
 */
public final class GetDocumentSubtypeCloudJob$$InjectAdapter extends Binding<GetDocumentSubtypeCloudJob> implements Provider<GetDocumentSubtypeCloudJob>, MembersInjector<GetDocumentSubtypeCloudJob> {
	private Binding<DocumentService> documentService;
	private Binding<BbWsJob> supertype;

	public GetDocumentSubtypeCloudJob$$InjectAdapter() {
		// The false argument marks the binding as non-singleton, so get hands out a fresh job on
		// every call.
		super("es.braratra.bebeyond.task.jobs.GetDocumentSubtypeCloudJob", "members/es.braratra.bebeyond.task.jobs.GetDocumentSubtypeCloudJob", false,
				GetDocumentSubtypeCloudJob.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		// Unlike the other job adapters, this one binds DocumentService instead of ClientService.
		documentService = (Binding<DocumentService>) linker.requestBinding("es.braratra.bebeyond.service.restadapter.DocumentService", GetDocumentSubtypeCloudJob.class,
				getClass().getClassLoader());
		supertype = (Binding<BbWsJob>) linker.requestBinding("members/es.braratra.bebeyond.service.dto.base.ws.BbWsJob", GetDocumentSubtypeCloudJob.class, getClass()
				.getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(documentService);
		injectMembersBindings.add(supertype);
	}

	@Override
	public GetDocumentSubtypeCloudJob get() {
		GetDocumentSubtypeCloudJob result = new GetDocumentSubtypeCloudJob();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(GetDocumentSubtypeCloudJob object) {
		// Assigned before the superclass injection so that the job's own dependency is in place
		// first.
		object.documentService = documentService.get();
		supertype.injectMembers(object);
	}

}

/*
 * A job queued at PRIORITY_IMMEDIATE that fetches the client state list through
 * clientService.getClientStateSystem. assertSuccess accepts only code "200" with a non-null list,
 * and bbPostSuccessfulEvent posts that list in a ClientStateSystemAvailableEvent. It takes no
 * parameters, so Dagger builds it through the @Inject constructor and then fills clientService and
 * the BbWsJob members.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.ClientStateSistemDTO;
import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.task.events.ClientStateSystemAvailableEvent;

import java.util.List;

import javax.inject.Inject;

public class GetCloudClientStateSistemJob extends BbWsJob<List<ClientStateSistemDTO>> {

    @Inject
	ClientService clientService;

	@Inject
	public GetCloudClientStateSistemJob() {
		super(new Params(PRIORITY_IMMEDIATE));
	}

	@Override
	protected ResponseDTO<List<ClientStateSistemDTO>> bbRun() {
        return clientService.getClientStateSystem();
    }

    @Override
	protected boolean assertSuccess(ResponseDTO<List<ClientStateSistemDTO>> response) {

		Boolean success = false;
		switch (response.getCode()) {
		case "200":
			if (response.getResponse() != null) {
				success = true;
			}
			break;
		}

		return success;
	}

    @Override
	protected void bbPostSuccessfulEvent(ResponseDTO<List<ClientStateSistemDTO>> response) {
		bus.post(new ClientStateSystemAvailableEvent(response.getResponse()));
	}
}

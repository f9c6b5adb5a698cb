/*
 * A job queued at PRIORITY_IMMEDIATE that fetches the charge list through
 * clientService.getChargues. assertSuccess accepts only code "200" with a non-null list, and
 * bbPostSuccessfulEvent wraps that list in a ChargesAvailableEvent on the bus. It needs no input,
 * so the inject adapter's get() can build and inject it ready to run.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.ChargeDTO;
import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.task.events.ChargesAvailableEvent;

import java.util.List;

import javax.inject.Inject;

public class GetCloudChargueJob extends BbWsJob<List<ChargeDTO>> {

    @Inject
	ClientService clientService;

    @Inject
	public GetCloudChargueJob() {
        super(new Params(PRIORITY_IMMEDIATE));
	}

    @Override
	protected ResponseDTO<List<ChargeDTO>> bbRun() {
        return clientService.getChargues();
    }

    @Override
	protected boolean assertSuccess(ResponseDTO<List<ChargeDTO>> response) {
		Boolean success = false;
		// A null code makes this String switch throw NullPointerException instead of returning
		// false.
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
	protected void bbPostSuccessfulEvent(ResponseDTO<List<ChargeDTO>> response) {
		bus.post(new ChargesAvailableEvent(response.getResponse()));
	}

}

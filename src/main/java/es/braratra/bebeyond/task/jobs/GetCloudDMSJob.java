/*
 * A job queued at PRIORITY_IMMEDIATE that fetches segmentation master data through
 * clientService.getSegmentationMasterData. assertSuccess accepts only code "200" with a non-null
 * body, and bbPostSuccessfulEvent posts that body in a DMSAvailableEvent. It takes no parameters,
 * so Dagger builds it through the @Inject constructor and then injects clientService and the
 * BbWsJob members.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.DMSegmentationDTO;
import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.task.events.DMSAvailableEvent;

import javax.inject.Inject;

public class GetCloudDMSJob extends BbWsJob<DMSegmentationDTO> {


    @Inject
	ClientService clientService;

    @Inject
	public GetCloudDMSJob() {
        super(new Params(PRIORITY_IMMEDIATE));
	}

    @Override
	protected ResponseDTO<DMSegmentationDTO> bbRun() {
        return clientService.getSegmentationMasterData();
    }

    @Override
	protected boolean assertSuccess(ResponseDTO<DMSegmentationDTO> response) {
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
	protected void bbPostSuccessfulEvent(ResponseDTO<DMSegmentationDTO> response) {
		bus.post(new DMSAvailableEvent(response.getResponse()));
	}

}

/*
 * Loads the segment list through ClientService as an immediate-priority job. It posts the list in
 * a SegmentsAvailableEvent once assertSuccess accepts the response.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.SegmentDTO;
import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.task.events.SegmentsAvailableEvent;

import java.util.List;

import javax.inject.Inject;

public class GetCloudSegmentsJob extends BbWsJob<List<SegmentDTO>> {
    @Inject
    ClientService clientService;

    @Inject
    public GetCloudSegmentsJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }


    @Override
    protected ResponseDTO<List<SegmentDTO>> bbRun() {
        // No state is read, so every run of this job sends the same request.
        return  clientService.getSegments();
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<List<SegmentDTO>> response) {
          // An empty list still passes, since only null is rejected. A "200" with no body fails.
          return switch (response.getCode()) {
            case "200" -> response.getResponse() != null;
            default -> false;
        };
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<List<SegmentDTO>> response) {
        bus.post(new SegmentsAvailableEvent(response.getResponse()));
    }
}

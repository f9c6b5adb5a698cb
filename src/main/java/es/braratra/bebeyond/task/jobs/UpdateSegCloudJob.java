/*
 * Updates a client's segmentation as a queued job. init stores the segmentation and client id,
 * bbRun calls ClientService.updateSegmentation, assertSuccess accepts only "200" with a body, and
 * bbPostSuccessfulEvent posts the returned segmentation on the bus as SegUpdatedEvent.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.SegmentationDTO;
import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.task.events.SegUpdatedEvent;

import javax.inject.Inject;

public class UpdateSegCloudJob extends BbWsJob<SegmentationDTO> {

    @Inject
    ClientService clientService;

    private Long idClient;
    private SegmentationDTO segmentationDTO;

    @Inject
    public UpdateSegCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    /**
     * Note the argument order: the segmentation comes first and the client id second, the reverse
     * of the field order. Call this before the job runs.
     */
    public void init(SegmentationDTO segmentationDTO, Long idClient) {
        this.idClient = idClient;
        this.segmentationDTO = segmentationDTO;
    }

    @Override
    protected ResponseDTO<SegmentationDTO> bbRun() {
        return clientService.updateSegmentation(segmentationDTO, idClient);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<SegmentationDTO> response) {
        Boolean result = false;
        // A "200" with a null segmentation gives false, as does any other code. A null code throws
        // NullPointerException from the string switch.
        switch (response.getCode()) {
            case "200":
                if (response.getResponse() != null) {
                    result = true;
                }
                break;
        }
        return result;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<SegmentationDTO> response) {
        bus.post(new SegUpdatedEvent(response.getResponse()));
    }
}

/*
 * Carries one SegmentationDTO, received through a constructor parameter named response and
 * returned unchanged by getSegmentationDTO.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.SegmentationDTO;

public class SegUpdatedEvent {

    private SegmentationDTO segmentationDTO;

    public SegUpdatedEvent(SegmentationDTO response) {
        this.segmentationDTO = response;
    }

    public SegmentationDTO getSegmentationDTO() {
        return segmentationDTO;
    }
}

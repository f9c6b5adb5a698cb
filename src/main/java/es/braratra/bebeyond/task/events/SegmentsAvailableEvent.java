/*
 * Carries a list of SegmentDTO; the list is kept by reference, so edits made to it elsewhere are
 * visible through getSegmentDTOs.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.SegmentDTO;

import java.util.List;

public class SegmentsAvailableEvent {

    List<SegmentDTO> segmentDTOs;

    public SegmentsAvailableEvent(List<SegmentDTO> segments) {
        this.segmentDTOs = segments;
    }

    public List<SegmentDTO> getSegmentDTOs() {
        return segmentDTOs;
    }
}

/*
 * Holds the DMSegmentationDTO given at construction, which may be null, and returns it from
 * getMasterData.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.DMSegmentationDTO;

public class DMSAvailableEvent {

    private DMSegmentationDTO masterData;

    public DMSAvailableEvent(DMSegmentationDTO data) {
        masterData = data;
    }

    public DMSegmentationDTO getMasterData() {
        return masterData;
    }
}

/*
 * Sends one EventDTO to the server as a queued job: init stores it, bbRun passes it to the
 * injected EventService, assertSuccess judges the reply, and bbPostSuccessfulEvent posts the
 * returned EventDTO on the bus.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.EventDTO;
import es.braratra.bebeyond.service.restadapter.EventService;
import es.braratra.bebeyond.task.events.EventsCreateSuccessEvent;

import javax.inject.Inject;

public class CreateEventsCloudJob extends BbWsJob<EventDTO> {

    @Inject
    EventService eventService;

    private EventDTO event;

    public CreateEventsCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    /**
     * Must be called before bbRun runs, or createEvent receives null.
     */
    public void init(EventDTO event) {
        this.event = event;
    }

    @Override
    protected ResponseDTO<EventDTO> bbRun() {
        return eventService.createEvent(event);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<EventDTO> response) {
        Boolean test = false;
        // Only code "200" with a non-null body passes; any other code leaves the result false.
        switch (response.getCode()) {
            case "200":
                test = (response.getResponse() != null);
                break;
        }
        return test;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<EventDTO> eventDTOResponseDTO) {
        bus.post(new EventsCreateSuccessEvent(eventDTOResponseDTO.getResponse()));
    }
}

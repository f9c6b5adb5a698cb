/*
 * Pushes one edited event to the server through EventService.updateEvent. It treats a "200"
 * response with a body as success and then posts the returned event on the bus as
 * EventsUpdateSuccessEvent.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.EventDTO;
import es.braratra.bebeyond.service.restadapter.EventService;
import es.braratra.bebeyond.task.events.EventsUpdateSuccessEvent;

import javax.inject.Inject;

public class UpdateEventsCloudJob extends BbWsJob<EventDTO> {

    @Inject
    EventService eventService;

    private EventDTO event;

    public UpdateEventsCloudJob(  ) {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    /**
     * Must run before the job is executed; without it bbRun sends a null event.
     */
    public void init(EventDTO event) {
        this.event = event;
    }

    @Override
    protected ResponseDTO<EventDTO> bbRun() {
        return eventService.updateEvent(event);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<EventDTO> response) {
        Boolean result = false;
        // An event only counts on code "200" with a non-null body; "200" without a body, or any
        // other code, returns false.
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
    protected void bbPostSuccessfulEvent(ResponseDTO<EventDTO> response) {
        bus.post(new EventsUpdateSuccessEvent(response.getResponse()));
    }
}

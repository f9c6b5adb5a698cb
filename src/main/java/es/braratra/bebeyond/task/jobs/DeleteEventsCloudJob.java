/*
 * Deletes one event by id through the injected EventService and posts an EventsDeleteSuccessEvent
 * with the returned Long when the reply is code "200" with a body.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.EventService;
import es.braratra.bebeyond.task.events.EventsDeleteSuccessEvent;

import javax.inject.Inject;

public class DeleteEventsCloudJob extends BbWsJob<Long> {


    @Inject
    EventService eventService;
    private Integer eventId;

    public DeleteEventsCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    /**
     * Sets the id that bbRun sends; without this call bbRun passes null.
     */
    public void init(Integer eventId) {
        this.eventId = eventId;
    }

    @Override protected ResponseDTO<Long> bbRun() {
        return eventService.deleteEvent(eventId);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<Long> response) {
        boolean result = false;
        // A switch on a String throws NullPointerException for a null code, so the reply must
        // carry one.
        switch (response.getCode()) {
            case "200": if (response.getResponse() != null) result = true; break;
        }
        return result;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<Long> response) {
        bus.post(new EventsDeleteSuccessEvent(response.getResponse()));
    }

}

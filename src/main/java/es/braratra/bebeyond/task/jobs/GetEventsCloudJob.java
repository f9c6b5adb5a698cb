/*
 * Fetches the events between two calendar dates from EventService as an immediate-priority job and
 * reports the result on the bus. init must be called with the range, the page date and the
 * dashboard flag before the job runs, because bbRun reads the dates from those fields. A reply
 * counts only if its code is "200" and it carries a list. On success the list is sorted and posted
 * in an EventsAvailableEvent, while postWsFailureEvent posts a WsFailureErrorEvent stamped with
 * the same page date.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.EventDTO;
import es.braratra.bebeyond.service.restadapter.BeyondQueryMap;
import es.braratra.bebeyond.service.restadapter.EventService;
import es.braratra.bebeyond.task.events.EventsAvailableEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class GetEventsCloudJob extends BbWsJob<List<EventDTO>> {

    @Inject
    EventService eventService;

    /* Info for job */
    private Date datePage;
    private String dateInit;
    private String dateFin;
    /**
     * datePage and dashboard are never sent to the service; they only travel into the events
     * posted afterwards.
     */
    private  Boolean dashboard;

    public GetEventsCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    public void init (String calendarFirstDay, String calendarLastDay, Date date, Boolean dashboard) {
        this.dateInit = calendarFirstDay;
        this.dateFin = calendarLastDay;
        this.datePage = date;
        this.dashboard = dashboard;
    }

    @Override
    protected ResponseDTO bbRun() {

        //Build query map
        BeyondQueryMap.Builder queryMapBuilder = new BeyondQueryMap.Builder()
                .setInitDate(dateInit)
                .setFinalDate(dateFin);

        // The query map holds only the initial and final dates, passed exactly as init received
        // them.
        return eventService.getEvents(queryMapBuilder.build().getWrappedMap());
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<List<EventDTO>> responseDTO) {

        Boolean result = false;

        // A String switch does not accept null, so a null code throws NullPointerException here;
        // any code other than "200" leaves result false.
        switch (responseDTO.getCode()) {

            case "200":

                if (responseDTO.getResponse() != null) {
                    result = true;
                }
                break;
        }

        return result;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<List<EventDTO>> responseDTO) {

        List<EventDTO> eventDTOList = responseDTO.getResponse();
        // Sorts in place by EventDTO's natural order, so the list read again from responseDTO for
        // the event below is already sorted.
        Collections.sort(eventDTOList);

        bus.post(new EventsAvailableEvent(responseDTO.getResponse(), datePage, dashboard));
    }

    @Override
    public void postWsFailureEvent(ResponseDTO<List<EventDTO>> responseDTO) {

        WsFailureErrorEvent wsFailureErrorEvent = new WsFailureErrorEvent(responseDTO.getMessage());
        wsFailureErrorEvent.setDateEvent(datePage);
        bus.post(wsFailureErrorEvent);
    }

}

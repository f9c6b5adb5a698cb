/*
 * Counts events between two dates through EventService. When the reply is "200" with a non-null
 * count, it posts the Long in an EventsCountEvents. init stores the start and end dates, and bbRun
 * hands them to the builder's setInitDate and setFinalDate on every run.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.BeyondQueryMap;
import es.braratra.bebeyond.service.restadapter.EventService;
import es.braratra.bebeyond.task.events.EventsCountEvents;

import javax.inject.Inject;

public class GetCountEventsCloudJob extends BbWsJob<Long> {
    @Inject
    EventService eventService;

    private String dateInit;
    private String dateFin;

    public GetCountEventsCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }


    public void init(String initDate, String finalDate){
        dateInit = initDate;
        dateFin = finalDate;
    }

    @Override
    protected ResponseDTO<Long> bbRun() {
        // Both dates go to the builder without a null check, so skipping init passes null to both
        // setters.
        BeyondQueryMap.Builder queryMapBuilder = new BeyondQueryMap.Builder()
                .setInitDate(dateInit)
                .setFinalDate(dateFin);

        return  eventService.countEvents(queryMapBuilder.build().getWrappedMap());
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<Long> response) {
          return switch (response.getCode()) {
            case "200" -> response.getResponse() != null;
            default -> false;
        };
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<Long> response) {
        bus.post(new EventsCountEvents(response.getResponse()));
    }
}

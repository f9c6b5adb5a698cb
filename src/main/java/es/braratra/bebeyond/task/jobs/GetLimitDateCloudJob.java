/*
 * Asks TaskService, as an immediate-priority job, for the limit date that follows from a task
 * reason and a start date-time, and posts it in a DateLimitAvailableEvent. init must set both
 * parameters first; bbRun puts them into a BeyondQueryMap and sends its wrapped map.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.BeyondQueryMap;
import es.braratra.bebeyond.service.restadapter.TaskService;
import es.braratra.bebeyond.task.events.DateLimitAvailableEvent;

import java.util.Date;

import javax.inject.Inject;

/**
 * Call the service to get the limit date for a task reason and start date.
 */
public class GetLimitDateCloudJob extends BbWsJob<Date> {

    @Inject
    TaskService taskService;

    /* Params */
    private Integer taskReasonId;
    /**
     * Sent unchanged as the start date-time, in whatever format the caller passed to init.
     */
    private String initDate;

    @Inject
    public GetLimitDateCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    public void init (Integer reasonId, String startDateTime) {

        this.taskReasonId = reasonId;
        this.initDate = startDateTime;
    }

    @Override
    protected ResponseDTO<Date> bbRun() {

        //Build query map
        BeyondQueryMap.Builder queryMapBuilder = new BeyondQueryMap.Builder()
                .setReasonTaskId(taskReasonId)
                .setStartDateTime(initDate);

        return taskService.getLimitDate(queryMapBuilder.build().getWrappedMap());
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<Date> responseDTO) {

        Boolean result = false;

        switch (responseDTO.getCode()) {

            // A "200" reply counts as success even when its body is null, so the posted event may
            // carry a null date.
            case "200":

                result = true;
                break;
        }

        return result;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<Date> responseDTO) {

        bus.post(new DateLimitAvailableEvent(responseDTO.getResponse()));
    }
}

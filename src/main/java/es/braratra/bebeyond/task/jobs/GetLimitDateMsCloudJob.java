/*
 * Requests from TaskService, as an immediate-priority job, a LimitDateDTO for a task, a task
 * reason and a start date-time, and posts it in a DateLimitMsAvailableEvent. init must be called
 * before the job runs, since bbRun builds its query map from the three fields init sets.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.LimitDateDTO;
import es.braratra.bebeyond.service.restadapter.BeyondQueryMap;
import es.braratra.bebeyond.service.restadapter.TaskService;
import es.braratra.bebeyond.task.events.DateLimitMsAvailableEvent;

import javax.inject.Inject;

public class GetLimitDateMsCloudJob extends BbWsJob<LimitDateDTO> {

    @Inject
    TaskService taskService;

    /* Params */
    private Integer taskReasonId;
    private String initDate;
    private Long taskId;

    @Inject
    public GetLimitDateMsCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    /**
     * Arguments come as task id, reason id, start date-time, which is not the field order; taskId
     * is a Long and reasonId an Integer, so swapping them does not compile.
     */
    public void init (Long taskId, Integer reasonId, String startDateTime) {

        this.taskReasonId = reasonId;
        this.initDate = startDateTime;
        this.taskId = taskId;
    }

    @Override
    protected ResponseDTO<LimitDateDTO> bbRun() {

        //Build query map
        BeyondQueryMap.Builder queryMapBuilder = new BeyondQueryMap.Builder()
                .setTaskId(taskId)
                .setReasonTaskId(taskReasonId)
                .setStartDateTime(initDate);

        // The query map carries the task id, the reason id and the start date-time together.
        return taskService.getLimitDateMs(queryMapBuilder.build().getWrappedMap());
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<LimitDateDTO> responseDTO) {

        Boolean result = false;

        switch (responseDTO.getCode()) {

            // Any "200" reply counts as success, even with a null body.
            case "200":

                result = true;
                break;
        }

        return result;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<LimitDateDTO> responseDTO) {

        bus.post(new DateLimitMsAvailableEvent(responseDTO.getResponse()));
    }
}

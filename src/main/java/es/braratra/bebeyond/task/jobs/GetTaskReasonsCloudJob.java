/*
 * Builds a query map from a task type id and an active flag, calls TaskService.getTasksReasons
 * with it, and posts the resulting TaskReasonDTO list as a TaskReasonsAvailableEvent. init stores
 * the type id that bbRun reads; if init is skipped, the builder receives null.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.TaskReasonDTO;
import es.braratra.bebeyond.service.restadapter.BeyondQueryMap;
import es.braratra.bebeyond.service.restadapter.TaskService;
import es.braratra.bebeyond.task.events.TaskReasonsAvailableEvent;

import java.util.List;

import javax.inject.Inject;

/**
 * This job will query to the cloud in order to get all the active Task Reasons of a certain task type. The
 * list will be retrieved by a TaskReasonsAvailableEvent event.
 */
public class GetTaskReasonsCloudJob extends BbWsJob<List<TaskReasonDTO>> {

    @Inject TaskService taskService;
    private Integer taskTypeId;

    @Inject
    public GetTaskReasonsCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    public void init(Integer taskTypeId) {
        this.taskTypeId = taskTypeId;
    }

    @Override
    protected ResponseDTO<List<TaskReasonDTO>> bbRun() {
        // The active flag is fixed at true, so callers cannot ask for inactive reasons through
        // this job; getWrappedMap hands the plain map to the service call.
        BeyondQueryMap.Builder queryMapBuilder = new BeyondQueryMap.Builder()
                .setTypeId(taskTypeId)
                .setActive(true);
        return taskService.getTasksReasons(queryMapBuilder.build().getWrappedMap());
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<List<TaskReasonDTO>> response) {
        Boolean result = false;
        // Success needs both code "200" and a non-null list, so an empty list still passes.
        switch (response.getCode()) {
            case "200":
                if (response.getResponse() != null) {
                    result = true;
                }
        }
        return result;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<List<TaskReasonDTO>> response) {
        bus.post(new TaskReasonsAvailableEvent((response.getResponse())));
    }
}

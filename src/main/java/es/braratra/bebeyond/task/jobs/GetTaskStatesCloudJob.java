/*
 * Looks up the TaskStateDTO list for one task reason through TaskService.getTasksStates and posts
 * it as a TaskStatesAvailableEvent. The reason id set by init is the only query parameter, and
 * BeyondQueryMap wraps it before the call.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.TaskStateDTO;
import es.braratra.bebeyond.service.restadapter.BeyondQueryMap;
import es.braratra.bebeyond.service.restadapter.TaskService;
import es.braratra.bebeyond.task.events.TaskStatesAvailableEvent;

import java.util.List;

import javax.inject.Inject;

/**
 * This job will query to the cloud in order to get all the Task States of a certain task reason. The
 * list will be retrieved by a TaskStatesAvailableEvent event.
 */
public class GetTaskStatesCloudJob extends BbWsJob<List<TaskStateDTO>> {

    @Inject TaskService taskService;
    /**
     * Stays null until init is called; bbRun passes it to the builder as it is.
     */
    private Integer taskReasonId;

    @Inject
    public GetTaskStatesCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    public void init(Integer taskReasonId) {
        this.taskReasonId = taskReasonId;
    }

    @Override
    protected ResponseDTO<List<TaskStateDTO>> bbRun() {
        BeyondQueryMap.Builder queryMapBuilder = new BeyondQueryMap.Builder().setReasonTaskId(taskReasonId);
        return taskService.getTasksStates(queryMapBuilder.build().getWrappedMap());
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<List<TaskStateDTO>> response) {
        Boolean result = false;
        // The single case has no break, so the switch just ends after it. "200" with a null list,
        // or any other code, yields false, while an empty list yields true.
        switch (response.getCode()) {
            case "200":
                if (response.getResponse() != null) {
                    result = true;
                }
        }
        return result;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<List<TaskStateDTO>> response) {
        bus.post(new TaskStatesAvailableEvent(response.getResponse()));
    }
}

/*
 * Fetches a BloquearTareaMovil from TaskService.getIsAcceptRequired for one reason, state, user
 * and task, and posts it on the bus wrapped in a TaskAcceptRequiredEventTarea. Callers must call
 * init before bbRun runs, because bbRun passes the four stored ids straight through and they stay
 * null until init sets them. assertSuccess accepts a response only when its code is "200" and its
 * body is non-null.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.BloquearTareaMovil;
import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.TaskService;
import es.braratra.bebeyond.task.events.TaskAcceptRequiredEventTarea;

import javax.inject.Inject;

public class GetTaskIsAcceptRequiredCloudJob extends BbWsJob<BloquearTareaMovil> {

    /**
     * Set by the Dagger adapter's injectMembers, not by the constructor, so it is null until
     * injection has run.
     */
    @Inject TaskService taskService;
    private Integer reasonId;
    private Integer stateId;
    private Integer userId;
    private Integer taskId;

    public GetTaskIsAcceptRequiredCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    public void init(Integer reasonId, Integer stateId, Integer userId, Integer taskId) {
        this.reasonId = reasonId;
        this.stateId = stateId;
        this.userId = userId;
        this.taskId = taskId;
    }

    @Override
    protected ResponseDTO<BloquearTareaMovil> bbRun() {
        return taskService.getIsAcceptRequired(reasonId, stateId, userId, taskId);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<BloquearTareaMovil> response) {
        Boolean result = false;
        // Only code "200" with a body counts as success; "404", or "200" with a null body, returns
        // false.
        switch (response.getCode()) {
            case "200":
                if (response.getResponse() != null) {
                    result = true;
                }
        }
        return result;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<BloquearTareaMovil> response) {
        bus.post(new TaskAcceptRequiredEventTarea(response.getResponse()));
    }
}

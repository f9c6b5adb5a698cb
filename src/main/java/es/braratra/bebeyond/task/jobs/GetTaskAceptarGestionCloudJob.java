/*
 * Asks TaskService, as an immediate-priority job, to record that a user accepts management of a
 * task, and posts the Boolean reply in a TaskAceptarGestionEvent. init sets the task and user ids
 * before the job runs.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.TaskService;
import es.braratra.bebeyond.task.events.TaskAceptarGestionEvent;

import javax.inject.Inject;

/**
 * Call to the service to accept the management of a task by a user.
 */
public class GetTaskAceptarGestionCloudJob extends BbWsJob<Boolean> {

    @Inject
    TaskService taskService;

    /* Parameter for job */
    private Integer taskId;

    private Integer userId;

    public GetTaskAceptarGestionCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    public void init (Integer taskId, Integer userId) {

        this.taskId = taskId;
        this.userId = userId;
    }

    @Override
    protected ResponseDTO<Boolean> bbRun() {
        // Both ids go directly as method arguments, with no query map.
        return taskService.aceptarGestion(taskId, userId);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<Boolean> responseDTO) {

        Boolean result = false;

        switch (responseDTO.getCode()) {

            // A "200" with a non-null body passes, so a reply of false still counts as success and
            // is posted as false; a null body or any other code fails.
            case "200":

                if (responseDTO.getResponse() != null) {
                    result = true;
                }
                break;
        }

        return result;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<Boolean> responseDTO) {

        bus.post(new TaskAceptarGestionEvent(responseDTO.getResponse()));
    }
}

/*
 * Fetches one task by id from TaskService as an immediate-priority job and posts it in a
 * TaskCreateSuccessEvent. init must set the id before the job runs.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.TaskDTO;
import es.braratra.bebeyond.service.restadapter.TaskService;
import es.braratra.bebeyond.task.events.TaskCreateSuccessEvent;

import javax.inject.Inject;

/**
 * Call to the service to get a task by its id.
 */
public class GetTaskByIdCloudJob extends BbWsJob<TaskDTO> {

    @Inject
    TaskService taskService;

    /* Parameter for job */
    private Integer taskId;

    public GetTaskByIdCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    public void init (Integer taskId) {

        this.taskId = taskId;
    }

    @Override
    protected ResponseDTO<TaskDTO> bbRun() {
        // taskId goes directly as a method argument; it is null if init was never called.
        return taskService.getTaskById(taskId);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<TaskDTO> responseDTO) {

        Boolean result = false;

        switch (responseDTO.getCode()) {

            // Success needs code "200" and a non-null task; anything else leaves result false, and
            // this job then posts no TaskCreateSuccessEvent.
            case "200":

                if (responseDTO.getResponse() != null) {
                    result = true;
                }
                break;
        }

        return result;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<TaskDTO> responseDTO) {

        bus.post(new TaskCreateSuccessEvent(responseDTO.getResponse()));
    }
}

/*
 * Creates a task on the server as a queued job: init stores the TaskDTO, bbRun passes it to the
 * injected TaskService, assertSuccess judges the reply, and bbPostSuccessfulEvent posts the
 * returned TaskDTO on the bus.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.TaskDTO;
import es.braratra.bebeyond.service.restadapter.TaskService;
import es.braratra.bebeyond.task.events.TaskCreateSuccessEvent;

import javax.inject.Inject;

public class CreateTaskCloudJob extends BbWsJob<TaskDTO> {

    @Inject
    TaskService taskService;

    private TaskDTO task;

    /**
     * Every job of this type gets PRIORITY_IMMEDIATE from its Params; the injected service is set
     * afterwards by the injector, not here.
     */
    public CreateTaskCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    public void init(TaskDTO task) {
        this.task = task;
    }

    @Override
    protected ResponseDTO<TaskDTO> bbRun() {
        return taskService.createTask(task);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<TaskDTO> response) {
        Boolean test = false;
        switch (response.getCode()) {
            case "200":
                test = (response.getResponse() != null);
                break;
        }
        return test;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<TaskDTO> taskDTOResponseDTO) {
        bus.post(new TaskCreateSuccessEvent(taskDTOResponseDTO.getResponse()));
    }
}

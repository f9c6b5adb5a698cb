/*
 * Queues a request for all task types with no parameters. On a "200" reply with a non-null list,
 * it posts the list as a TaskTypesAvailableEvent, the same event the per-activity job posts.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.TaskTypeDTO;
import es.braratra.bebeyond.service.restadapter.TaskService;
import es.braratra.bebeyond.task.events.TaskTypesAvailableEvent;

import java.util.List;

import javax.inject.Inject;

public class GetTaskTypesCloudJob extends BbWsJob<List<TaskTypeDTO>>{

    @Inject TaskService taskService;

    @Inject
    public GetTaskTypesCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    @Override protected ResponseDTO<List<TaskTypeDTO>> bbRun() {
        return taskService.getTaskTypes();
    }

    /**
     * An empty list passes. A null body, or any code other than exactly "200", fails.
     */
    @Override protected boolean assertSuccess(ResponseDTO<List<TaskTypeDTO>> response) {
        Boolean r = false;
        // A null code would make this String switch throw a NullPointerException.
        switch (response.getCode()) {
            case "200":
                if (response.getResponse() != null) {
                    r = true;
                }
                break;
        }
        return r;
    }

    @Override protected void bbPostSuccessfulEvent(ResponseDTO<List<TaskTypeDTO>> response) {
        bus.post(new TaskTypesAvailableEvent(response.getResponse()));
    }
}

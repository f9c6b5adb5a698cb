/*
 * Deletes one task by id through the injected TaskService; a reply with code "200" and a non-null
 * body leads to a TaskDeleteSuccessEvent holding the returned Long on the inherited bus.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.TaskService;
import es.braratra.bebeyond.task.events.TaskDeleteSuccessEvent;

import javax.inject.Inject;

public class DeleteTaskCloudJob extends BbWsJob<Long> {

    @Inject TaskService taskService;
    private Integer taskId;

    public DeleteTaskCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    /**
     * Call before the job runs: bbRun reads taskId, which is otherwise null.
     */
    public void init(Integer taskId) {
        this.taskId = taskId;
    }

    @Override protected ResponseDTO<Long> bbRun() {
        return taskService.deleteTask(taskId);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<Long> response) {
        boolean result = false;
        // Any code but "200", such as "500", falls through and returns false.
        switch (response.getCode()) {
            case "200": if (response.getResponse() != null) result = true; break;
        }
        return result;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<Long> response) {
        bus.post(new TaskDeleteSuccessEvent(response.getResponse()));
    }


}

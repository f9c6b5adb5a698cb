/*
 * Queues a request for the TaskReasonDTO of one task reason and, on a "200" reply with a body,
 * posts it as a TaskValoracionAvailableEvent. init must set the reason id first. bbRun wraps the
 * id in a BeyondQueryMap and passes the map to getTasksValoracion.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.TaskReasonDTO;
import es.braratra.bebeyond.service.restadapter.BeyondQueryMap;
import es.braratra.bebeyond.service.restadapter.TaskService;
import es.braratra.bebeyond.task.events.TaskValoracionAvailableEvent;

import javax.inject.Inject;

public class GetTaskValoracionCloudJob extends BbWsJob<TaskReasonDTO>{

    @Inject
    TaskService taskService;

    /**
     * Set only by init and passed to setReasonId without a null check.
     */
    private Integer taskReasonId;

    @Inject
    public GetTaskValoracionCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    public void init(Integer taskReasonId) {
        this.taskReasonId = taskReasonId;
    }


    @Override protected ResponseDTO<TaskReasonDTO> bbRun() {
        // The builder starts empty here, so the reason id is the only entry set.
        BeyondQueryMap.Builder queryMapBuilder = new BeyondQueryMap.Builder().setReasonId(taskReasonId);
        return taskService.getTasksValoracion(queryMapBuilder.build().getWrappedMap());
    }

    @Override protected boolean assertSuccess(ResponseDTO<TaskReasonDTO> response) {
        Boolean r = false;
        // Any other code, other 2xx codes included, leaves r false.
        switch (response.getCode()) {
            case "200":
                    if (response.getResponse() != null) {
                        r = true;
                    }
                break;
        }
        return r;
    }

    @Override protected void bbPostSuccessfulEvent(ResponseDTO<TaskReasonDTO> response) {
        bus.post(new TaskValoracionAvailableEvent(response.getResponse()));
    }
}

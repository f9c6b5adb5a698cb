/*
 * Retrieves the time-who-count EnumDTO list from TaskService.getTaskTimeWhoCount and posts it as a
 * TaskTimeWhoCountAvailableEvent. The job keeps no parameters of its own, so it can be queued
 * right after construction and injection.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.EnumDTO;
import es.braratra.bebeyond.service.restadapter.TaskService;
import es.braratra.bebeyond.task.events.TaskTimeWhoCountAvailableEvent;

import java.util.List;

import javax.inject.Inject;

/**
 * This job will query to the cloud in order to get the Time Who Count values. The list will be retrieved by a TaskTimeWhoCountAvailableEvent event.
 */
public class GetTaskTimeWhoCountCloudJob extends BbWsJob<List<EnumDTO>> {

    /**
     * Injected by the adapter's injectMembers after the no-argument constructor runs.
     */
    @Inject TaskService taskService;

    @Inject
    public GetTaskTimeWhoCountCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    @Override
    protected ResponseDTO<List<EnumDTO>> bbRun() {
        return taskService.getTaskTimeWhoCount();
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<List<EnumDTO>> response) {
        Boolean result = false;
        // A code such as "500", or "200" with a null list, leaves result false; the Boolean is
        // unboxed on return.
        switch (response.getCode()) {
            case "200":
                if (response.getResponse() != null) {
                    result = true;
                }
        }
        return result;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<List<EnumDTO>> response) {
        bus.post(new TaskTimeWhoCountAvailableEvent(response.getResponse()));
    }
}

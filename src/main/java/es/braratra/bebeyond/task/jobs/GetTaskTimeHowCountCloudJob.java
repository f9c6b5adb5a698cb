/*
 * Fetches the time-how-count EnumDTO list from TaskService.getTaskTimeHowCount, which takes no
 * arguments, and posts it as a TaskTimeCountAvailableEvent; the job needs no init step before it
 * is queued.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.EnumDTO;
import es.braratra.bebeyond.service.restadapter.TaskService;
import es.braratra.bebeyond.task.events.TaskTimeCountAvailableEvent;

import java.util.List;

import javax.inject.Inject;

/**
 * This job will query to the cloud in order to get the Time How Count values. The list will be retrieved by a TaskTimeCountAvailableEvent event.
 */
public class GetTaskTimeHowCountCloudJob extends BbWsJob<List<EnumDTO>> {

    /**
     * Set by the Dagger adapter; bbRun uses it directly with no null check.
     */
    @Inject TaskService taskService;

    @Inject
    public GetTaskTimeHowCountCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    @Override
    protected ResponseDTO<List<EnumDTO>> bbRun() {
        return taskService.getTaskTimeHowCount();
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<List<EnumDTO>> response) {
        Boolean result = false;
        // Only a "200" code with a non-null list makes the job successful; bbPostSuccessfulEvent
        // wraps this same getResponse value.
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
        bus.post(new TaskTimeCountAvailableEvent(response.getResponse()));
    }
}

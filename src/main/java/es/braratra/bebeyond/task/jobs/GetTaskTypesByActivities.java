/*
 * Queues a request for the task types of a single activity type and, when the reply has code "200"
 * and a body, posts the list on the bus as a TaskTypesAvailableEvent. Call init with the activity
 * id before the job runs, because bbRun reads it.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.TaskTypeDTO;
import es.braratra.bebeyond.service.restadapter.TaskService;
import es.braratra.bebeyond.task.events.TaskTypesAvailableEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GetTaskTypesByActivities extends BbWsJob<List<TaskTypeDTO>>{

    @Inject TaskService taskService;

    /**
     * Stays null if init is never called, and bbRun then sends a list holding one null entry.
     */
    private Integer activityTypeId;

    @Inject
    public GetTaskTypesByActivities() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    public void init(Integer activityTypeId) {
        this.activityTypeId = activityTypeId;
    }

    @Override protected ResponseDTO<List<TaskTypeDTO>> bbRun() {
        List<Integer> activities = new ArrayList<>();
        // The service takes a list of activity ids, so the single id is wrapped in a one-element
        // list.
        activities.add(activityTypeId);
        return taskService.getTaskTypeByActivities(activities);
    }

    @Override protected boolean assertSuccess(ResponseDTO<List<TaskTypeDTO>> response) {
        Boolean r = false;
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

/*
 * Queries TaskService, as an immediate-priority job, for a CheckManagedByStateTaskDTO that matches
 * a reason id and a state id, and posts it in a ManagedBySuccessEvent. init sets both ids before
 * the job runs.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.CheckManagedByStateTaskDTO;
import es.braratra.bebeyond.service.restadapter.TaskService;
import es.braratra.bebeyond.task.events.ManagedBySuccessEvent;

import javax.inject.Inject;

/**
 * Call to the service to get who manages an incident for a reason and state.
 */
public class GetManagedByCloudJob extends BbWsJob<CheckManagedByStateTaskDTO> {

    @Inject
    TaskService taskService;

    /* Parameter for job */
    private Integer reasonId;

    private Integer stateId;

    public GetManagedByCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    public void init (Integer reasonId, Integer stateId) {

        this.reasonId = reasonId;
        this.stateId = stateId;
    }

    @Override
    protected ResponseDTO bbRun() {
        // The ids go straight to the service as arguments, not through a BeyondQueryMap; if init
        // never ran, both are null.
        return taskService.getManagedBy(reasonId, stateId);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<CheckManagedByStateTaskDTO> responseDTO) {

        Boolean result = false;

        // equals is called on the code itself, so a null code throws NullPointerException; success
        // needs code "200" and a non-null body.
        if (responseDTO.getCode().equals("200") && responseDTO.getResponse() != null) {

            result = true;
        }

        return result;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<CheckManagedByStateTaskDTO> responseDTO) {

        bus.post(new ManagedBySuccessEvent(responseDTO.getResponse()));
    }
}

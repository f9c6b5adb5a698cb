/*
 * Creates a log entry on the server as a queued job: init keeps the LogDTO, bbRun passes it to the
 * injected TaskService, and the returned LogDTO is posted on the bus after it is given the
 * delegation of the one that was sent.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.LogDTO;
import es.braratra.bebeyond.service.restadapter.TaskService;
import es.braratra.bebeyond.task.events.LogCreatedSuccessfullyEvent;

import javax.inject.Inject;

public class CreateLogCloudJob extends BbWsJob<LogDTO> {

    @Inject
    TaskService taskService;

    private LogDTO logDTO;

    public CreateLogCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    public void init(LogDTO logDTO) {
        this.logDTO = logDTO;
    }

    @Override
    protected ResponseDTO<LogDTO> bbRun() {
        return taskService.createLog(logDTO);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<LogDTO> response) {
        Boolean test = false;
        switch (response.getCode()) {
            case "200":
                test = (response.getResponse() != null);
                break;
        }
        return test;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<LogDTO> logDTOResponseDTO) {
        // The event carries the same object as logDTOUpdated, so it includes the delegation copied
        // from the logDTO given to init.
        LogDTO logDTOUpdated = logDTOResponseDTO.getResponse();
        logDTOUpdated.setDelegationDTO(logDTO.getDelegationDTO());
        bus.post(new LogCreatedSuccessfullyEvent(logDTOResponseDTO.getResponse()));
    }
}

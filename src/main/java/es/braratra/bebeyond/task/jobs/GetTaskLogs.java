/*
 * Asks TaskService.getTaskLogs for the LogDTO list of a reason, user and client, and posts that
 * list on the bus as a TaskLogsAvailableEvent. init stores the ids and bbRun reads them, so init
 * has to run first or bbRun sends nulls to the service.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.LogDTO;
import es.braratra.bebeyond.service.restadapter.TaskService;
import es.braratra.bebeyond.task.events.TaskLogsAvailableEvent;

import java.util.List;

import javax.inject.Inject;

/**
 * This job will query to the cloud in order to get the task logs for a reason, user and client. The
 * list will be retrieved by a TaskLogsAvailableEvent event.
 */
public class GetTaskLogs extends BbWsJob<List<LogDTO>> {

    /**
     * Injected after construction by the Dagger adapter, which also injects BbWsJob's own members.
     */
    @Inject TaskService taskService;
    private Integer idReason;
    private Integer idUser;
    private Integer idClient;

    @Inject
    public GetTaskLogs() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    public void init(Integer idReason, Integer idUser, Integer idClient) {
        this.idReason = idReason;
        this.idUser = idUser;
        this.idClient = idClient;
    }

    @Override
    protected ResponseDTO<List<LogDTO>> bbRun() {
        return taskService.getTaskLogs(idReason, idUser, idClient);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<List<LogDTO>> response) {
        Boolean result = false;
        // A null code would make this string switch throw NullPointerException; any code other
        // than "200" leaves the result false.
        switch (response.getCode()) {
            case "200":
                if (response.getResponse() != null) {
                    result = true;
                }
        }
        return result;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<List<LogDTO>> response) {
        bus.post(new TaskLogsAvailableEvent((response.getResponse())));
    }
}

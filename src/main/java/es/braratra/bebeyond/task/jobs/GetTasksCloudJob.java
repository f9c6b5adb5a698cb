/*
 * Queues a task search with seven criteria, all optional, and on a "200" reply with a body posts
 * the task list as a TasksAvailableEvent, with the query, mode and filter it was asked with. init
 * stores the criteria. bbRun copies only the non-null ones into a BeyondQueryMap and passes its
 * wrapped map to getTasks. A criterion left null is therefore left out of the request rather than
 * sent empty.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.TaskDTO;
import es.braratra.bebeyond.service.restadapter.BeyondQueryMap;
import es.braratra.bebeyond.service.restadapter.TaskService;
import es.braratra.bebeyond.task.events.TasksAvailableEvent;

import java.util.List;

import javax.inject.Inject;

public class GetTasksCloudJob extends BbWsJob<List<TaskDTO>>{

    @Inject
    TaskService taskService;

    /**
     * Each field is null until init sets it, and a null value means its setter is skipped.
     */
    private String dateInit;
    private String dateFin;
    private Integer numPag;
    private Integer numElem;
    private String query;
    private Integer mode;
    private Integer filterType;

    /**
     * Used by the adapter's get, which calls new and injects the fields afterwards.
     */
    public GetTasksCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    /**
     * Values are stored as given. For example, init(null, null, 1, 20, null, null, null) makes
     * bbRun call only setNumPag(1) and setNumElem(20).
     */
    public void init(String dateInit, String dateFin, Integer numPag, Integer numElem, String query, Integer mode, Integer filterType) {
        this.dateInit = dateInit;
        this.dateFin = dateFin;
        this.numPag = numPag;
        this.numElem = numElem;
        this.query = query;
        this.mode = mode;
        this.filterType = filterType;
    }

    @Override protected ResponseDTO<List<TaskDTO>> bbRun() {
        BeyondQueryMap.Builder queryMapBuilder = new BeyondQueryMap.Builder();
        if (dateInit != null) {
            queryMapBuilder.setInitDate(dateInit);
        }
        if (dateFin != null) {
            queryMapBuilder.setFinalDate(dateFin);
        }
        if (numPag != null) {
            queryMapBuilder.setNumPag(numPag);
        }
        if (numElem != null) {
            queryMapBuilder.setNumElem(numElem);
        }
        if (query != null) {
            queryMapBuilder.setQuery(query);
        }
        if (mode != null) {
            queryMapBuilder.setMode(mode);
        }
        if (filterType != null) {
            queryMapBuilder.setFilterType(filterType);
        }

        return taskService.getTasks(queryMapBuilder.build().getWrappedMap());
    }

    /**
     * An empty task list still counts as success here.
     */
    @Override protected boolean assertSuccess(ResponseDTO<List<TaskDTO>> response) {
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

    @Override protected void bbPostSuccessfulEvent(ResponseDTO<List<TaskDTO>> response) {
        bus.post(new TasksAvailableEvent(response.getResponse(), query, mode, filterType));
    }
}

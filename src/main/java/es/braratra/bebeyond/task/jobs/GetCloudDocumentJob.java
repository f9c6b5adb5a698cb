/*
 * Fetches the general documents list from DocumentService as a queued job and, on success, posts
 * the list on the bus in a DocumentsAvailableEvent. Callers set the filters through init before
 * the job runs. bbRun turns the filters into a query map, assertSuccess accepts only code "200"
 * with a non-null body, and bbPostSuccessfulEvent publishes that body.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.DocumentacionGeneralDTO;
import es.braratra.bebeyond.service.restadapter.BeyondQueryMap;
import es.braratra.bebeyond.service.restadapter.DocumentService;
import es.braratra.bebeyond.task.events.DocumentsAvailableEvent;

import java.util.List;

import javax.inject.Inject;

public class GetCloudDocumentJob extends BbWsJob<List<DocumentacionGeneralDTO>> {
    @Inject
    DocumentService documentService;

    private int id;
    private String typeFunctionality;

    public GetCloudDocumentJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    /**
     * id must not be null because it is unboxed into the int field.
     */
    public void init(String tipoFunctionality, Integer id){
        typeFunctionality = tipoFunctionality;
        this.id = id;
    }

    @Override
    protected ResponseDTO<List<DocumentacionGeneralDTO>> bbRun() {
        BeyondQueryMap.Builder queryMapBuilder = new BeyondQueryMap.Builder();
        // Unset filters stay out of the query: a null type adds no type key and an id of 0 adds no
        // id key. For example, init(null, 0) adds neither key.
        if(typeFunctionality!= null) queryMapBuilder.setTypefunctionality(typeFunctionality);
        if(id!= 0) queryMapBuilder.setId(id);
        return  documentService.getDocuments(queryMapBuilder.build().getWrappedMap());
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<List<DocumentacionGeneralDTO>> response) {
        return switch (response.getCode()) {
            case "200" -> response.getResponse() != null;
            default -> false;
        };
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<List<DocumentacionGeneralDTO>> response) {
        bus.post(new DocumentsAvailableEvent(response.getResponse()));
    }
}

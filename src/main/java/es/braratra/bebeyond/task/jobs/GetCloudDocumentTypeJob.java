/*
 * Requests the list of document types from DocumentService as a job queued at PRIORITY_IMMEDIATE.
 * On success it posts the list on the bus in a DocumentsTypeAvailableEvent.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.DocumentTypeDTO;
import es.braratra.bebeyond.service.restadapter.DocumentService;
import es.braratra.bebeyond.task.events.DocumentsTypeAvailableEvent;

import java.util.List;

import javax.inject.Inject;

public class GetCloudDocumentTypeJob extends BbWsJob<List<DocumentTypeDTO>> {
    @Inject
    DocumentService documentService;

    @Inject
    public GetCloudDocumentTypeJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }


    @Override
    protected ResponseDTO<List<DocumentTypeDTO>> bbRun() {
        // The call takes no parameters, so this job needs no init call before running.
        return  documentService.getTypeDocuments();
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<List<DocumentTypeDTO>> response) {
          // Only code "200" with a non-null list counts as success. Any other code fails, even
          // another 2xx.
          return switch (response.getCode()) {
            case "200" -> response.getResponse() != null;
            default -> false;
        };
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<List<DocumentTypeDTO>> response) {
        bus.post(new DocumentsTypeAvailableEvent(response.getResponse()));
    }
}

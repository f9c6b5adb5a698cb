/*
 * Fetches the document types for one subtype id through DocumentService and, when the reply is a
 * "200" with a non-null list, posts a DocumentsSubtypeAvailableEvent carrying that list. init must
 * store the id before bbRun runs, and documentService must have been injected by then.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.DocumentTypeDTO;
import es.braratra.bebeyond.service.restadapter.DocumentService;
import es.braratra.bebeyond.task.events.DocumentsSubtypeAvailableEvent;

import java.util.List;

import javax.inject.Inject;

public class GetDocumentSubtypeCloudJob extends BbWsJob<List<DocumentTypeDTO>> {

    /**
     * Subtype id passed to getSubtypeDocuments; it stays null until init runs.
     */
    private Integer documentSubtypeId;

    @Inject
    DocumentService documentService;

    @Inject
    public GetDocumentSubtypeCloudJob() {
        // Priority is fixed to PRIORITY_IMMEDIATE, so callers cannot choose another.
        super(new Params(PRIORITY_IMMEDIATE));
    }

    public void init(Integer documentSubtypeId) {
        this.documentSubtypeId = documentSubtypeId;
    }

    @Override
    protected ResponseDTO<List<DocumentTypeDTO>> bbRun() {
        return documentService.getSubtypeDocuments(this.documentSubtypeId);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<List<DocumentTypeDTO>> response) {
        Boolean success =false;
        switch (response.getCode()) {

            // Any code other than "200" leaves success false. For example, "200" with an empty
            // list passes, but "500" does not.
            case "200":
                if (response.getResponse() != null) {
                    success= true;
                }
                break;
        }

        return success;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<List<DocumentTypeDTO>> response) {

        bus.post(new DocumentsSubtypeAvailableEvent(response.getResponse()));
    }
}

/*
 * Downloads one document, identified by a String id and a user id, through the injected
 * DocumentService, and posts a DocumentsDownloadAvailableEvent with the returned
 * DownloadDocumentDTO when the reply has code "200" and a body. Dagger builds it through the
 * no-argument constructor and fills documentService, after which init supplies the two ids.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.DownloadDocumentDTO;
import es.braratra.bebeyond.service.restadapter.DocumentService;
import es.braratra.bebeyond.task.events.DocumentsDownloadAvailableEvent;

import javax.inject.Inject;

public class DownloadCloudDocumentJob extends BbWsJob<DownloadDocumentDTO> {

    @Inject DocumentService documentService;
    String id;
    Integer idUsuario;
    @Inject public DownloadCloudDocumentJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    /**
     * Both values go unchanged to downloadDocument in bbRun.
     */
    public void init(String id, Integer idUsuario) {
        this.id = id;
        this.idUsuario = idUsuario;
    }

    @Override protected ResponseDTO<DownloadDocumentDTO> bbRun() {
        return documentService.downloadDocument(id, idUsuario);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<DownloadDocumentDTO> response) {
        boolean result = false;
        switch (response.getCode()) {
            // A null body with "200" gives false.
            case "200": if (response.getResponse() != null) result = true; break;
        }
        return result;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<DownloadDocumentDTO> response) {
        bus.post(new DocumentsDownloadAvailableEvent(response.getResponse()));
    }
}

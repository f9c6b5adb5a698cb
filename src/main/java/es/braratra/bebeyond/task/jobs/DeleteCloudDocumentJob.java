/*
 * Deletes a document on the server as a queued job: init stores five identifiers, bbRun passes
 * them to the injected DocumentService in the same order, and the body of the reply is posted on
 * the bus. Its result type is ResponseDTO itself, and success depends on the code alone.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.DocumentService;
import es.braratra.bebeyond.task.events.DeleteResponseAvailableEvent;

import javax.inject.Inject;

public class DeleteCloudDocumentJob extends BbWsJob<ResponseDTO> {


    @Inject
    DocumentService documentService;

    private Integer id;

    private Integer idClienteAplicacion;

    private Integer idUsuario;

    private String typefunctionality;

    private Integer idObject;

    public DeleteCloudDocumentJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    public void init(Integer id, Integer idClienteAplicacion, Integer idUsuario, String typefunctionality, Integer idObject) {
        this.id = id;
        this.idClienteAplicacion = idClienteAplicacion;
        this.idUsuario = idUsuario;
        this.typefunctionality = typefunctionality;
        this.idObject = idObject;
    }

    @Override
    protected ResponseDTO bbRun() {
        return documentService.deleteDocument(id, idClienteAplicacion, idUsuario, typefunctionality, idObject);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO response) {
        Boolean test = false;
        switch (response.getCode()) {
            case "200":
                // The body is not checked, so a "200" reply with a null body still passes, and
                // bbPostSuccessfulEvent would then hand null to the event.
                test = true;
                break;
        }
        return test;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<ResponseDTO> responseDTO) {
        bus.post(new DeleteResponseAvailableEvent(responseDTO.getResponse()));
    }
}

/*
 * Queues a request for document types, filtered by an optional document type, and on any "200"
 * reply posts the body as a GetTipoDocumentoEvent. init must run first to set the type.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.TipoDocumentoDTO;
import es.braratra.bebeyond.service.restadapter.GeneralService;
import es.braratra.bebeyond.task.events.GetTipoDocumentoEvent;

import java.util.List;

import javax.inject.Inject;

public class GetTipoDocumentoJob extends BbWsJob<List<TipoDocumentoDTO>>{

    @Inject GeneralService generalService;
    private TipoDocumentoDTO tipoDocumentoDTO;
    private Integer documentType;

    public GetTipoDocumentoJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    public void init(TipoDocumentoDTO tipoDocumentoDTO, Integer documentType) {
        this.tipoDocumentoDTO = tipoDocumentoDTO;
        this.documentType = documentType;
    }

    @Override protected ResponseDTO<List<TipoDocumentoDTO>> bbRun() {
        // A null type is sent as -1. Because the field itself is overwritten, a rerun sends -1
        // again. For example, init(dto, null) sends -1 and init(dto, 3) sends 3.
        documentType = documentType == null ? -1 : documentType.intValue();
        return generalService.obtenerTiposDocumentos(documentType);
    }

    /**
     * The body is not checked for null, so a "200" reply without one still passes and the posted
     * event then carries null.
     */
    @Override protected boolean assertSuccess(ResponseDTO<List<TipoDocumentoDTO>> response) {
        Boolean r = false;
        switch (response.getCode()) {
            case "200":
                    r = true;
                break;
        }
        return r;
    }

    @Override protected void bbPostSuccessfulEvent(ResponseDTO<List<TipoDocumentoDTO>> response) {
        bus.post(new GetTipoDocumentoEvent(response.getResponse()));
    }
}

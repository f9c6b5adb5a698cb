/*
 * Holds one TipoDocumentoDTO, in contrast to the list held by GetTipoDocumentoEvent; the field is
 * private and has no setter.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.TipoDocumentoDTO;

public class GetTipoDocumentoPorIdentificadorEvent {

    private TipoDocumentoDTO tipoDocumentoDTO;

    public GetTipoDocumentoPorIdentificadorEvent(TipoDocumentoDTO tipoDocumentoDTO) {
        this.tipoDocumentoDTO = tipoDocumentoDTO;
    }

    public TipoDocumentoDTO getTipoDocumentoDTO() {
        return tipoDocumentoDTO;
    }

}

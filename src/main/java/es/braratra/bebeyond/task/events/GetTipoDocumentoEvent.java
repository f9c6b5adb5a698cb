/*
 * Carries a list of TipoDocumentoDTO, unlike GetTipoDocumentoPorIdentificadorEvent which carries a
 * single one; the list reference is kept and returned as given.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.TipoDocumentoDTO;

import java.util.List;

public class GetTipoDocumentoEvent {
   private List<TipoDocumentoDTO> tipoDocumentoDTO;

    public GetTipoDocumentoEvent(List<TipoDocumentoDTO> tipoDocumentoDTO) {
        this.tipoDocumentoDTO = tipoDocumentoDTO;
    }

    public List<TipoDocumentoDTO> getTipoDocumentoDTO() {
        return tipoDocumentoDTO;
    }

}

/*
 * Carries a list of DocumentTypeDTO, stored by reference without a null check and returned
 * unchanged by getTipoDocumentacion, as a class distinct from DocumentsSubtypeAvailableEvent.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.DocumentTypeDTO;

import java.util.List;

public class DocumentsTypeAvailableEvent {

    List<DocumentTypeDTO> documentType;

    public DocumentsTypeAvailableEvent(List<DocumentTypeDTO> tipoDocumentacion) {
        this.documentType = tipoDocumentacion;
    }

    public List<DocumentTypeDTO> getTipoDocumentacion() {
        return documentType;
    }
}

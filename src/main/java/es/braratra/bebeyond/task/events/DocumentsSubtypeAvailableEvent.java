/*
 * Carries a list of DocumentTypeDTO as subtypes; it has the same shape as
 * DocumentsTypeAvailableEvent, and only the class and getter names tell them apart.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.DocumentTypeDTO;

import java.util.List;

public class DocumentsSubtypeAvailableEvent {

    List<DocumentTypeDTO> documentType;

    public DocumentsSubtypeAvailableEvent(List<DocumentTypeDTO> tipoDocumentacion) {
        this.documentType = tipoDocumentacion;
    }

    public List<DocumentTypeDTO> getSubTipoDocumentacion() {
        return documentType;
    }
}

/*
 * Carries a list of DocumentacionGeneralDTO as an event; the constructor keeps the caller's list
 * reference, so later changes to that list show through getDocumentacion.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.DocumentacionGeneralDTO;

import java.util.List;

public class DocumentsAvailableEvent {

    List<DocumentacionGeneralDTO> documentacion;

    public DocumentsAvailableEvent(List<DocumentacionGeneralDTO> documentacionGeneral) {
        this.documentacion = documentacionGeneral;
    }

    public List<DocumentacionGeneralDTO> getDocumentacion() {
        return documentacion;
    }
}

/*
 * Holds one DownloadDocumentDTO as an event payload; getDownloadFile returns the same object given
 * to the constructor, null included.
 */
package es.braratra.bebeyond.task.events;

import es.braratra.bebeyond.service.dto.ws.DownloadDocumentDTO;

public class DocumentsDownloadAvailableEvent {

    DownloadDocumentDTO file;

    public DocumentsDownloadAvailableEvent(DownloadDocumentDTO file) {
        this.file = file;
    }

    public DownloadDocumentDTO getDownloadFile() {
        return file;
    }
}

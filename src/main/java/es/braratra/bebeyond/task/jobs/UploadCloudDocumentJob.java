/*
 * Uploads one file as a queued job. init stores the file and its identifying strings, bbRun hands
 * them to DocumentService.uploadDocument, and a "200" code makes bbPostSuccessfulEvent post the
 * response body on the bus as ResponseAvailableEvent.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.DocumentService;
import es.braratra.bebeyond.task.events.ResponseAvailableEvent;

import javax.inject.Inject;

import retrofit.mime.TypedFile;

public class UploadCloudDocumentJob extends BbWsJob<ResponseDTO> {

    @Inject
    DocumentService documentService;

    private String idClientApplication;
    private String idObject;
    private TypedFile file;
    private String typeFunctionality;
    private String idSubtype;
    private String idUser;

    public UploadCloudDocumentJob(  ) {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    /**
     * The parameter order here differs from the uploadDocument call: init takes file,
     * functionality, subtype, object, client application and user, while bbRun passes subtype,
     * functionality and then the file. Keep the names lined up when changing either side.
     */
    public void init(TypedFile typefile, String tipoFunctionality,String idsubtype, String idObject, String idClientApplication, String idUser) {
        this.file = typefile;
        this.typeFunctionality = tipoFunctionality;
        this.idSubtype = idsubtype;
        this.idObject = idObject;
        this.idClientApplication = idClientApplication;
        this.idUser = idUser;
    }

    @Override
    protected ResponseDTO bbRun() {
        return documentService.uploadDocument(idSubtype, typeFunctionality, file, idObject, idClientApplication, idUser);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO response) {
        Boolean result = false;
        // Unlike the update jobs, this checks only the code, so a "200" with a null body still
        // counts as success and then posts a null payload. Any other code returns false.
        switch (response.getCode()) {
            case "200":
                result = true;
                break;
        }
        return result;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<ResponseDTO> response) {
        bus.post(new ResponseAvailableEvent(response.getResponse()));
    }
}

/*
 * Job that sends the version and type held in a CheckVersionDTO to GeneralService.checkVersion and
 * posts the returned ResponseVersionDTO in a CheckAppVersionEvent. The DTO is stored by init and
 * read only when the job runs.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.CheckVersionDTO;
import es.braratra.bebeyond.service.dto.ws.ResponseVersionDTO;
import es.braratra.bebeyond.service.restadapter.GeneralService;
import es.braratra.bebeyond.task.events.CheckAppVersionEvent;

import javax.inject.Inject;

public class CheckAppVersionJob extends BbWsJob<ResponseVersionDTO>{

    @Inject
    GeneralService generalService;

    private CheckVersionDTO checkVersion;

    public CheckAppVersionJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    public void init(CheckVersionDTO checkVersion) {
        this.checkVersion = checkVersion;
    }

    @Override
    protected ResponseDTO<ResponseVersionDTO> bbRun() {
        // init must come first: if checkVersion is still null, this line throws
        // NullPointerException before any request is made.
        return generalService.checkVersion(checkVersion.getVersion(), checkVersion.getType());
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<ResponseVersionDTO> response) {
        // Only code "200" passes. Unlike the create jobs, this check does not reject a null
        // ResponseVersionDTO payload.
        switch (response.getCode()) {
            case "200":
                return true;
        }

        return false;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<ResponseVersionDTO> response) {
        bus.post(new CheckAppVersionEvent(response.getResponse()));
    }
}

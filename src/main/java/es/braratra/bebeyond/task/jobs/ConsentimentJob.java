/*
 * Job that sends a consent id and an acceptance flag to
 * ConsentimentService.comprobarConsentimiento, then posts the server's Boolean reply in a
 * LoginCorrectConsentiment event. The values reach bbRun only through init.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.restadapter.ConsentimentService;
import es.braratra.bebeyond.task.events.LoginCorrectConsentiment;

import javax.inject.Inject;

public class ConsentimentJob extends BbWsJob<Boolean>{

    @Inject
    ConsentimentService consentimentService;

    private Integer idConsentimiento;

    private Boolean isAceptada;

    public ConsentimentJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    /**
     * Both values are stored as given and forwarded without null checks.
     */
    public void init(Integer idConsentimiento, Boolean isAceptada) {
        this.idConsentimiento = idConsentimiento;
        this.isAceptada = isAceptada;
    }

    @Override
    protected ResponseDTO<Boolean> bbRun() {
        return consentimentService.comprobarConsentimiento(idConsentimiento, isAceptada);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<Boolean> response) {
        switch (response.getCode()) {
            case "200":
                // If the code is "200" but there is no payload, control falls out of the switch
                // and returns false. Success therefore needs both the exact code and a non-null
                // Boolean.
                if (response.getResponse()!=null) {
                    return true;
                }
        }

        return false;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<Boolean> response) {
        bus.post(new LoginCorrectConsentiment(response.getResponse()));
    }
}

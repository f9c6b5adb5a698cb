/*
 * init sets the client type that bbRun passes to ClientService.getActivities, and the returned
 * ActivityDTO list is posted as is. The @Inject constructor lets Dagger build the job, with its
 * generated adapter filling clientService and the BbWsJob fields.
 */
package es.braratra.bebeyond.task.jobs;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.base.ws.BbWsJob;
import es.braratra.bebeyond.service.dto.ws.ActivityDTO;
import es.braratra.bebeyond.service.restadapter.ClientService;
import es.braratra.bebeyond.task.events.ClientActivityUpdatedEvent;

import java.util.List;

import javax.inject.Inject;

/**
 * Fetches the activities offered for a client type (1 business, 2 individual) and posts them as
 * ClientActivityUpdatedEvent.
 */
public class UpdateClientActivityCloudJob extends BbWsJob<List<ActivityDTO>> {

    @Inject
    ClientService clientService;

    private Integer tipoCliente;

    @Inject
    public UpdateClientActivityCloudJob() {
        super(new Params(PRIORITY_IMMEDIATE));
    }

    public void init(Integer tipoCliente) {
        this.tipoCliente = tipoCliente;
    }

    @Override
    protected ResponseDTO<List<ActivityDTO>> bbRun() {
        return clientService.getActivities(tipoCliente);
    }

    @Override
    protected boolean assertSuccess(ResponseDTO<List<ActivityDTO>> response) {
        // "200".equals is null-safe, so a null code just fails the test instead of throwing. An
        // empty list still passes; only a null one fails.
        return "200".equals(response.getCode()) && response.getResponse() != null;
    }

    @Override
    protected void bbPostSuccessfulEvent(ResponseDTO<List<ActivityDTO>> response) {
        bus.post(new ClientActivityUpdatedEvent(response.getResponse()));
    }
}

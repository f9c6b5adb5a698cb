/*
 * Base for jobs that call a web service. When connectivity is required and absent, onRun posts a
 * ConnectionNotAvailableEvent on the Bus; otherwise it calls the subclass's run and then
 * postSuccessfulEvent. A RetrofitError thrown by either call is turned by onRetrofitErrorEvent
 * into an error event, chosen by HTTP status and posted on the same Bus. networkUtil, application
 * and bus must be injected or set before onRun, since its paths dereference them.
 */
package es.braratra.coremodule.task.jobs;

import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.network.NetworkUtil;

import es.braratra.coremodule.service.dto.base.BaseDTO;
import es.braratra.coremodule.service.dto.base.ErrorDTO;
import es.braratra.coremodule.task.events.ConnectionNotAvailableEvent;
import es.braratra.coremodule.task.events.GenericErrorEvent;
import es.braratra.coremodule.task.events.NotFoundErrorEvent;
import es.braratra.coremodule.task.events.UnauthorizedErrorEvent;

import java.net.HttpURLConnection;

import javax.inject.Inject;

import retrofit.RetrofitError;

/**
 * Web service job adapter to be implemented before the creating a new Job that calls a WS
 * operation.
 */
public abstract class WsJob<T> extends BaseJob<T> {

    public static final String RESPONSE_CODE_OK = "0";
    public static final String RESPONSE_CODE_UNAUTHORIZED = "401";
    public static final String RESPONSE_CODE_BLOCKED_ENTITY = "1";
    public static final String RESPONSE_CODE_EXPIRED_ENTITY = "2";
    public static final String RESPONSE_CODE_SERVER_ERROR = "3";

    @Inject public NetworkUtil networkUtil;

    protected BaseDTO requestBody;

    public WsJob(Params params) {
        super(params);
    }

    /**
     * Performs the service call; a RetrofitError thrown here is caught by onRun, while other
     * runtime exceptions propagate out of onRun.
     */
    protected abstract void run();

    /**
     * Step in charge of executing the job, verifying if it really needs a connection to Internet
     * and processing any exception thrown by the operation.
     */
    @Override public void onRun() {
        // When this branch is taken, neither run nor postSuccessfulEvent is called, and only the
        // connection event is posted.
        if (isNetworkRequired() && !hasInternetConnection()) {
            bus.post(new ConnectionNotAvailableEvent(getContext()));
        } else {
            try {
                run();
                // Reached only if run returned normally; a RetrofitError thrown by
                // postSuccessfulEvent is also mapped to an error event.
                postSuccessfulEvent();
            } catch (RetrofitError error) {
                onRetrofitErrorEvent(error);
            }
        }
    }

    public boolean hasInternetConnection() {
        return networkUtil.isConnected(application);
    }

    /**
     * Depending on the RetrofitError code posts the specified Otto Bus GeneralError Event to filter
     * it.
     */
    protected void onRetrofitErrorEvent(RetrofitError error) {

        // A null error, or one without a response such as a network failure, falls through to the
        // generic event in the else branch.
        if (error != null && error.getResponse() != null) {
            switch (error.getResponse().getStatus()) {
                case HttpURLConnection.HTTP_NOT_FOUND:
                    // For 404 the body is parsed as an ErrorDTO; if that yields null, the event
                    // falls back to the localized not-found message.
                    ErrorDTO errorDTO = (ErrorDTO) error.getBodyAs(ErrorDTO.class);
                    if (errorDTO != null) {
                        bus.post(new NotFoundErrorEvent(errorDTO));
                    } else {
                        bus.post(new NotFoundErrorEvent(getContext()));
                    }
                    break;
                // 400 and 415 both map to the same localized generic message, as does any status
                // not listed here.
                case HttpURLConnection.HTTP_BAD_REQUEST:
                    bus.post(new GenericErrorEvent(getContext()));
                    break;
                case HttpURLConnection.HTTP_UNSUPPORTED_TYPE:
                    bus.post(new GenericErrorEvent(getContext()));
                    break;
                // 401 follows the same pattern as 404: the server ErrorDTO when the body parses,
                // otherwise the localized unauthorized text.
                case HttpURLConnection.HTTP_UNAUTHORIZED:
                    ErrorDTO errorUnauthorizedDTO = (ErrorDTO) error
                            .getBodyAs(ErrorDTO.class);
                    if (errorUnauthorizedDTO != null) {
                        bus.post(new UnauthorizedErrorEvent(errorUnauthorizedDTO));
                    } else {
                        bus.post(new UnauthorizedErrorEvent(getContext()));
                    }
                    break;
                default:
                    bus.post(new GenericErrorEvent(getContext()));
                    break;

            }
        } else {
            bus.post(new GenericErrorEvent(getContext()));
        }
    }

    /**
     * A subclass returning false here makes onRun skip the connectivity check and run even when
     * offline.
     */
    protected boolean isNetworkRequired() {
        return true;
    }

    public void setNetworkUtil(NetworkUtil networkUtil) {
        this.networkUtil = networkUtil;
    }

    public void setRequestBody(BaseDTO requestBody) {
        this.requestBody = requestBody;
    }

}

/*
 * Base class for queued web-service jobs that run a call, sort the response and post the outcome
 * on the event bus. If the job needs the network and there is no connection, onRun posts a
 * ConnectionNotAvailableEvent and makes no call. Otherwise subclasses supply the call (bbRun), the
 * success test (assertSuccess) and the success event (bbPostSuccessfulEvent). The inherited run
 * and postSuccessfulEvent hooks are empty, so all work goes through onRun. The injected fields are
 * set by member injection and must be in place before onRun.
 */
package es.braratra.bebeyond.service.dto.base.ws;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.path.android.jobqueue.Params;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.task.events.WsDismissDialogEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.task.jobs.LoginJob;
import es.braratra.bebeyond.task.jobs.UserUpdatePassJob;
import es.braratra.bebeyond.ui.activities.LoginActivity;
import es.braratra.coremodule.task.events.ConnectionNotAvailableEvent;
import es.braratra.coremodule.task.jobs.WsJob;
import es.braratra.utils.PreferencesUtils;
import es.braratra.utils.SessionUser;

import javax.inject.Inject;

import retrofit.RetrofitError;

public abstract class BbWsJob<T> extends WsJob<T> {

    @Inject
    SessionUser sessionUser;

    @Inject
    Application application;

    @Inject
    PreferencesUtils preferencesUtils;

    /**
     * Holds the last bbRun result and is null until the first run.
     */
    private ResponseDTO<T> response;

    public BbWsJob(Params params) {
        super(params);
    }

    @Override
    public void onRun() {
        if (isNetworkRequired() && !hasInternetConnection()) {
            bus.post(new ConnectionNotAvailableEvent(application));
        } else {
            try {
                // A RetrofitError thrown by bbRun skips all response handling and goes to the
                // catch below.
                response = bbRun();
                // Invalid session: log out and return to the login screen
                if (response.getCode().equals("-4") && !(this instanceof LoginJob) && !(this instanceof UserUpdatePassJob)) {
                    // Code "-4" is checked before assertSuccess. LoginJob and UserUpdatePassJob
                    // skip this branch, so for them a "-4" goes through the normal success or
                    // failure handling.
                    preferencesUtils.removePreference("PREF_SERVICE");
                    sessionUser.resetUser();
                    Intent i = new Intent(application.getApplicationContext(), LoginActivity.class);
                    // NEW_TASK is required to start an activity from the application context, and
                    // CLEAR_TASK drops the existing back stack so the login screen replaces it.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    application.getApplicationContext().startActivity(i);
                    // The toast is posted to the main looper so it is shown on the UI thread, not
                    // on the job's thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(application.getApplicationContext(), application.getApplicationContext().getString(R.string.error_user_contrasena), Toast.LENGTH_LONG).show();
                        }
                    });
                } else if (assertSuccess(response)) {
                    bbPostSuccessfulEvent(response);
                } else {
                    postWsFailureEvent(response);
                }
            } catch (RetrofitError e) {
                // Only this network-error path posts a dismiss event from this class.
                onRetrofitErrorEvent(e);
                postDismissDialogEvent();
            }
        }

    }

    @Override
    protected void run() {
    }

    @Override
    protected void postSuccessfulEvent() {
    }

    protected abstract ResponseDTO<T> bbRun();

    protected abstract void bbPostSuccessfulEvent(ResponseDTO<T> response);

    protected abstract boolean assertSuccess(ResponseDTO<T> response);

    public void postWsFailureEvent(ResponseDTO<T> response) {
        bus.post(new WsFailureErrorEvent(response.getMessage()));
    }

    public void postDismissDialogEvent() {
        bus.post(new WsDismissDialogEvent(""));
    }
}

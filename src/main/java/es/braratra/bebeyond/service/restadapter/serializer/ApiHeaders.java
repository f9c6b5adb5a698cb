/*
 * Adds headers to every outgoing Retrofit request: a fixed API key on all calls, an Authorization
 * header only when a stored auth token exists, and a locale header built from the session user.
 */
package es.braratra.bebeyond.service.restadapter.serializer;

import android.text.TextUtils;

import es.braratra.bebeyond.ui.util.Utils;
import es.braratra.utils.PreferencesUtils;
import es.braratra.utils.SessionUser;

import javax.inject.Inject;

import retrofit.RequestInterceptor;

/**
 * Injects the required headers for communicating the API.
 */
public final class ApiHeaders implements RequestInterceptor {

    /**
     * Filled by field injection after construction, so it is still null inside the constructor.
     */
    @Inject SessionUser sessionUser;

    private PreferencesUtils preferences;

    @Inject public ApiHeaders(PreferencesUtils preferences) {
        this.preferences = preferences;
    }


    /**
     * Intercepts the request and adds our headers.
     */
    @Override
    public void intercept(RequestFacade requestFacade) {
        // The token is read on every request, so a token saved or cleared later takes effect on
        // the next call.
        String token = preferences.getPreferences("auth_token", String.class);

        requestFacade.addHeader("X-API-key", "YOUR_API_KEY");
        if(token != null && !TextUtils.isEmpty(token)){
            // The stored token is appended as-is after the Basic scheme, so it must already be in
            // the encoded form the server expects.
            requestFacade.addHeader("Authorization", "Basic "+token);
            Utils.addLocaleHeader(sessionUser,requestFacade);
        }else{
            Utils.addLocaleHeader(sessionUser,requestFacade);
        }
    }
}

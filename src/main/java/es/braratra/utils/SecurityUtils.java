package es.braratra.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.inject.Inject;

/**
 * Builds the credentials that travel in the HTTP Basic authorization header.
 */
public class SecurityUtils {

    @Inject
    public SecurityUtils() {
    }

    /**
     * The Base64 of "user:password", the token part of "Authorization: Basic &lt;token&gt;".
     */
    public String getBasicAuthToken(String user, String password) {
        return Base64.encodeToString((user + ":" + password).getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}

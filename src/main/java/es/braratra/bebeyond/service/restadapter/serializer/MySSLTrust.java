/*
 * Builds a TLS SSLContext from the default TrustManagerFactory and installs its socket factory on
 * the given OkHttpClient, which is returned for chaining.
 */
package es.braratra.bebeyond.service.restadapter.serializer;

import com.squareup.okhttp.OkHttpClient;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Sets up the TLS of the REST client: a TLS context that trusts the platform's certificate
 * authorities.
 */
public final class MySSLTrust {

    private MySSLTrust() {
    }

    public static OkHttpClient configureClient(OkHttpClient client) {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // The null key managers mean no client certificate is presented, and the null
            // SecureRandom takes the default source.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
            client.setSslSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            // Any failure becomes an unchecked IllegalStateException, so callers need no
            // checked-exception handling.
            throw new IllegalStateException("TLS is not available", e);
        }
        return client;
    }
}

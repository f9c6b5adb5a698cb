/*
 * Stand-in for Google Play services' Api (com.google.android.gms is not available on this
 * machine): names a service a GoogleApiClient is built for.
 */
package com.google.android.gms.common.api;

public final class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

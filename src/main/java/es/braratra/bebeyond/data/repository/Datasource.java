/*
 * Holds a cache policy, one of four integer codes, and a validity flag for datasources; subclasses
 * decide how the policy is read by implementing getCachePolicy.
 */
package es.braratra.bebeyond.data.repository;

public abstract class Datasource {

    //region constants
    public static final int NETWORK = 0;
    public static final int MEMORY = 1;
    public static final int PREFERENCE = 2;
    public static final int DDBB = 3;
    //endregion

    //region variables
    private int cachePolicy = NETWORK;
    private boolean cacheValidity = true;

    //endregion

    //region getters and setters
    public boolean isCacheValid() {
        return cacheValidity;
    }

    /**
     * Validity starts true and only moves to false here; no method in this class sets it back.
     */
    public void invalidateCache() {
        cacheValidity = false;
    }

    public void setCachePolicy(int cachePolicy) {
        this.cachePolicy = cachePolicy;
    }

    public abstract int getCachePolicy();
    //endregion
}

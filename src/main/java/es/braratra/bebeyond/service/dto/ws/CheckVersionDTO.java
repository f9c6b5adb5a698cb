/*
 * Holds a version string and a type code, serialized as "version" and "tipo".
 */
package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

public class CheckVersionDTO extends BaseDTO {

    private static final int ANDROID_TYPE = 0;
    @SerializedName("version")
    private String version;
    @SerializedName("tipo")
    private int type;

    /**
     * There are no setters, so both values are fixed here, and the type is always ANDROID_TYPE
     * (0).
     */
    public CheckVersionDTO(String version) {
        this.version = version;
        this.type = ANDROID_TYPE;
    }

    public String getVersion() {
        return version;
    }

    public int getType() {
        return type;
    }
}

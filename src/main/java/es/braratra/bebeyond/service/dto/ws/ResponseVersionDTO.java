/*
 * Wraps a version-check reply read by Gson from the keys accion, url, version, codigo and mensaje,
 * exposed through getters only.
 */
package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

public class ResponseVersionDTO extends BaseDTO {

    // Fields
    @SerializedName("accion")
    private int action;
    @SerializedName("url")
    private String url;
    @SerializedName("version")
    private String version;
    @SerializedName("codigo")
    private String code;
    @SerializedName("mensaje")
    private String message;

    // Constructor
    public ResponseVersionDTO() {
    }

    /**
     * Builds a reply locally with only code and message set, leaving action at 0 and url and
     * version null.
     */
    public ResponseVersionDTO(String code, String message) {
        this.code = code;
        this.message = message;
    }

    // Getters

    public String getCode() {
        return code;
    }

    public int getAction() {
        return action;
    }

    public String getVersion() {
        return version;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}

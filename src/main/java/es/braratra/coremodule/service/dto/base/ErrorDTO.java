/*
 * Holds the message the server sends in the JSON field named error, which Gson fills in.
 */
package es.braratra.coremodule.service.dto.base;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a 401 or 404 answer.
 */
public class ErrorDTO extends BaseDTO {

    @SerializedName("error")
    private String error;

    public String getError() {
        return error;
    }
}

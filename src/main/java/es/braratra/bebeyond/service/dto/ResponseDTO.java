package es.braratra.bebeyond.service.dto;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

/**
 * Envelope of every answer of the REST API: the application status code ("200" OK, "-4" invalid
 * session), its message and the payload.
 */
public class ResponseDTO<T> extends BaseDTO {

    @SerializedName("code")
    private String code;
    @SerializedName("message")
    private String message;
    @SerializedName("response")
    private T response;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResponse() {
        return response;
    }
}

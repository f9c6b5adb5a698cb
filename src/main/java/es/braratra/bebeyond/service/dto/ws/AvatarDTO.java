package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

/**
 * The user's picture: its address, or the Base64 of a new picture to upload.
 */
public class AvatarDTO extends BaseDTO {

    @SerializedName("url")
    private String url;
    @SerializedName("base64")
    private String base64;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

}

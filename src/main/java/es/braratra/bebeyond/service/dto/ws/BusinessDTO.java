/*
 * Business client: adds the "tipoCliente" and "razonSocial" fields, read into clientType and
 * socialReason, to everything inherited from ClientDTO. ClientDTO.parseToBusiness creates one of
 * these.
 */
package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

public class BusinessDTO extends ClientDTO {

    @SerializedName("tipoCliente")
    private Integer clientType;
    @SerializedName("razonSocial")
    private String socialReason;

    public BusinessDTO() {

    }

    public Integer getClientType() {
        return clientType;
    }

    public void setClientType(Integer clientType) {
        this.clientType = clientType;
    }

    public String getSocialReason() {
        return socialReason;
    }

    public void setSocialReason(String socialReason) {
        this.socialReason = socialReason;
    }
}

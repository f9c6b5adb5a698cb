/*
 * Consent text read by Gson from "id", "cuerpo" and "consentimiento"; it has only the implicit
 * no-argument constructor.
 */
package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

/**
 * A consent text the user must accept or refuse at login; consentimiento true means pending.
 */
public class LibConsentimientoDTO extends BaseDTO {

    @SerializedName("id")
    private Long id;
    @SerializedName("cuerpo")
    private String cuerpo;
    /**
     * Boxed Boolean, so a missing key gives null, which is neither true nor false: unboxing it
     * throws NullPointerException, while Boolean.TRUE.equals gives false.
     */
    @SerializedName("consentimiento")
    private Boolean consentimiento;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCuerpo() {
        return cuerpo;
    }

    public void setCuerpo(String cuerpo) {
        this.cuerpo = cuerpo;
    }

    public Boolean getConsentimiento() {
        return consentimiento;
    }

    public void setConsentimiento(Boolean consentimiento) {
        this.consentimiento = consentimiento;
    }

}

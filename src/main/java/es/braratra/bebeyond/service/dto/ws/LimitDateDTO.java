/*
 * Carries a deadline value and a flag for whether the SLA may be edited, read and written by Gson
 * under the keys fechaLimite and slaEditable.
 */
package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

public class LimitDateDTO extends BaseDTO {

    // Fields
    @SerializedName("fechaLimite")
    private Long fechaLimite;
    /**
     * Starts false; Gson builds this class through its implicit no-arg constructor, so a payload
     * without slaEditable keeps false.
     */
    @SerializedName("slaEditable")
    private boolean slaEditable = false;

    // Getters and setters

    public Long getFechaLimite() {
        return fechaLimite;
    }

    public void setFechaLimite(Long fechaLimite) {
        this.fechaLimite = fechaLimite;
    }

    public boolean isSlaEditable() {
        return slaEditable;
    }

    public void setSlaEditable(boolean slaEditable) {
        this.slaEditable = slaEditable;
    }
}

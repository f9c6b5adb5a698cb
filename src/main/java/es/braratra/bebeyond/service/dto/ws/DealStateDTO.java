/*
 * Carries the id, the name and the current flag of one state of a deal, read by Gson.
 */
package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

/**
 * State of a deal; the state flagged current is the deal's present state.
 */
public class DealStateDTO extends BaseDTO {

    @SerializedName("id")
    private Long id;
    @SerializedName("nombre")
    private String name;
    /**
     * Primitive boolean, so a missing "esActual" key reads as false and never as null; the getter
     * is named getIsCurrent rather than isCurrent.
     */
    @SerializedName("esActual")
    private boolean isCurrent;

    public DealStateDTO() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getIsCurrent() {
        return isCurrent;
    }

    public void setIsCurrent(boolean isCurrent) {
        this.isCurrent = isCurrent;
    }
}

package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

/**
 * A contact's charge (job position), as listed by /clienteWS/obtenerCargos.
 */
public class ChargeDTO extends BaseDTO {

    @SerializedName("id")
    private Long id;
    @SerializedName("descripcion")
    private String description;

    public ChargeDTO() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The description, as shown in the charge spinner.
     */
    @Override
    public String toString() {
        return description;
    }
}

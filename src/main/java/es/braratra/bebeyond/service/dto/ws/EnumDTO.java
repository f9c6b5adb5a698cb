/*
 * One id-label pair of a server enumeration, read by Gson from "id" and "descripcion"; it has only
 * the implicit no-argument constructor.
 */
package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

/**
 * Gson DTO for an entry of a server enumeration (id and label).
 */
public class EnumDTO extends BaseDTO {

    /**
     * Boxed Integer, so a missing id stays null and unboxing it throws.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("descripcion")
    private String descripcion;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }
}

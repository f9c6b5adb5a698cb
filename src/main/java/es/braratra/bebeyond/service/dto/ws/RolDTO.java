/*
 * One role read by Gson from "id" and "descripcion"; it has only the implicit no-argument
 * constructor and no toString of its own.
 */
package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

/**
 * Gson DTO for a role.
 */
public class RolDTO extends BaseDTO {

    /**
     * Boxed Long, so a missing id stays null.
     */
    @SerializedName("id")
    private Long id;
    @SerializedName("descripcion")
    private String descripcion;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }
}

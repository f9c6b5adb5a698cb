/*
 * Gson fills id and name from the keys "id" and "nombre". The explicit empty constructor is the
 * one Gson calls when creating instances, so any initialisation added there runs on every parsed
 * item.
 */
package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

/**
 * A client identity-document type (as in ClientDTO "tiposDocumentos" and
 * /generalWS/obtenerTiposDocumentos).
 */
public class TipoDocumentoDTO extends BaseDTO {

    @SerializedName("id")
    private Integer id;
    @SerializedName("nombre")
    private String name;

    public TipoDocumentoDTO() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

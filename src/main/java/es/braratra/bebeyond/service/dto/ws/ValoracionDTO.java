/*
 * Gson maps a rating from "id", "descripcion", "obligatoria" and "subvaloraciones", which give its
 * text, whether it is required, and its SubValoracionDTO list.
 */
package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

import java.util.List;

/**
 * Gson DTO for a rating of a task reason with its sub-ratings.
 */
public class ValoracionDTO extends BaseDTO {

    @SerializedName("id")
    private Integer id;
    @SerializedName("descripcion")
    private String descripcion;
    /**
     * This is a boxed Boolean with three values: true, false, and null when the key is absent.
     * Unboxing it directly, as in if (getObligatoria()), throws NullPointerException on null,
     * whereas Boolean.TRUE.equals does not.
     */
    @SerializedName("obligatoria")
    private Boolean obligatoria;
    @SerializedName("subvaloraciones")
    private List<SubValoracionDTO> subvaloraciones;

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

    public Boolean getObligatoria() {
        return obligatoria;
    }

    public void setObligatoria(Boolean obligatoria) {
        this.obligatoria = obligatoria;
    }

    public List<SubValoracionDTO> getSubvaloraciones() {
        return subvaloraciones;
    }

    public void setSubvaloraciones(List<SubValoracionDTO> subvaloraciones) {
        this.subvaloraciones = subvaloraciones;
    }
}

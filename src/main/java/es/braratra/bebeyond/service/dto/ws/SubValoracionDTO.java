/*
 * One sub-rating read by Gson: its id, its description and a nested list of SubValoracionValorDTO
 * entries taken from the "valores" array.
 */
package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

import java.util.List;

/**
 * Gson DTO for a sub-rating and the values it offers.
 */
public class SubValoracionDTO extends BaseDTO {

    @SerializedName("id")
    private Integer id;
    @SerializedName("descripcion")
    private String descripcion;
    /**
     * Gson builds one SubValoracionValorDTO per array element, in array order; a missing key
     * leaves the list null rather than empty.
     */
    @SerializedName("valores")
    private List<SubValoracionValorDTO> valores;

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

    public List<SubValoracionValorDTO> getValores() {
        return valores;
    }

    public void setValores(List<SubValoracionValorDTO> valores) {
        this.valores = valores;
    }
}

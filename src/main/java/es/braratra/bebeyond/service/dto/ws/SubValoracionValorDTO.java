/*
 * One value of a sub-rating, read by Gson from "id" and "valor".
 */
package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

/**
 * Gson DTO for one value of a sub-rating.
 */
public class SubValoracionValorDTO extends BaseDTO {

    @SerializedName("id")
    private Integer id;
    /**
     * Double keeps fractional values such as 2.5; a missing key leaves it null, and unboxing null
     * throws.
     */
    @SerializedName("valor")
    private Double valor;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }
}

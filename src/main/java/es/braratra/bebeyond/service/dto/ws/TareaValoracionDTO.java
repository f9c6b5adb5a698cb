/*
 * Describes one entry of TaskDTO's tareaValoraciones list: an Integer id plus nested
 * ValoracionDTO, SubValoracionDTO and SubValoracionValorDTO objects that Gson maps from the keys
 * id, valoracion, subvaloracion and valor.
 */
package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

public class TareaValoracionDTO extends BaseDTO {

    /**
     * Integer, unlike TaskDTO's Long id, so it holds only 32-bit values and is null when the key
     * is absent.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("valoracion")
    private ValoracionDTO valoracion;
    @SerializedName("subvaloracion")
    private SubValoracionDTO subvaloracion;
    @SerializedName("valor")
    private SubValoracionValorDTO valor;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public ValoracionDTO getValoracion() {
        return valoracion;
    }

    public void setValoracion(ValoracionDTO valoracion) {
        this.valoracion = valoracion;
    }

    public SubValoracionDTO getSubvaloracion() {
        return subvaloracion;
    }

    public void setSubvaloracion(SubValoracionDTO subvaloracion) {
        this.subvaloracion = subvaloracion;
    }

    public SubValoracionValorDTO getValor() {
        return valor;
    }

    public void setValor(SubValoracionValorDTO valor) {
        this.valor = valor;
    }
}

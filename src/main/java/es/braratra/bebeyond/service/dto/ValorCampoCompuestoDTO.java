package es.braratra.bebeyond.service.dto;

import com.google.gson.annotations.SerializedName;

import es.braratra.bebeyond.service.dto.ws.DesplegableDTO;
import es.braratra.coremodule.service.dto.base.BaseDTO;

import java.util.List;

/**
 * Gson DTO for one part of a composite field (name, document, account, list): its value and, for lists, the options.
 */
public class ValorCampoCompuestoDTO extends BaseDTO {

    @SerializedName("id")
    private Long id;
    @SerializedName("valor")
    private String valor;
    @SerializedName("listaValores")
    private List<DesplegableDTO> listaValores;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public List<DesplegableDTO> getListaValores() {
        return listaValores;
    }

    public void setListaValores(List<DesplegableDTO> listaValores) {
        this.listaValores = listaValores;
    }
}

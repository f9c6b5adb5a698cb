/*
 * Gson-read option of a drop-down field; it maps the "id" and "valor" keys to fields of the same
 * names.
 */
package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

/**
 * Option of a drop-down field: its id and the text shown.
 */
public class DesplegableDTO extends BaseDTO {

    @SerializedName("id")
    private Long id;
    /**
     * The text is kept exactly as the server sends it; this class does not override toString, so a
     * list widget must call getValor itself.
     */
    @SerializedName("valor")
    private String valor;

    public DesplegableDTO() {
    }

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
}

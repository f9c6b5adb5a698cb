/*
 * One field of a task template read by Gson: its name, required and editable flags, type code and
 * composite values. DealFieldValueDTO and TaskFieldTemplateValueDTO both nest this type, so a
 * change to its keys alters how both deal fields and task fields are read.
 */
package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.bebeyond.service.dto.ValorCampoCompuestoDTO;
import es.braratra.coremodule.service.dto.base.BaseDTO;

import java.util.List;

/**
 * Gson DTO for one field of a task template; fieldType picks the widget (0 text, 1 number, 2 date, ...).
 */
public class TaskFieldTemplateDTO extends BaseDTO {

    @SerializedName("id")
    private Long id;
    @SerializedName("nombre")
    private String name;
    /**
     * Read from "obligatorio"; as a Boolean, a missing key gives null, not false.
     */
    @SerializedName("obligatorio")
    private Boolean requested;
    @SerializedName("editable")
    private Boolean editable;
    /**
     * Boxed, so a missing type code is null.
     */
    @SerializedName("tipoCampo")
    private Integer fieldType;
    /**
     * The composite values use ValorCampoCompuestoDTO from the parent dto package, not the ws
     * package; a missing key leaves the list null.
     */
    @SerializedName("valoresCampoCompuesto")
    private List<ValorCampoCompuestoDTO> valoresCampoCompuesto;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getRequested() {
        return requested;
    }

    public void setRequested(Boolean requested) {
        this.requested = requested;
    }

    public Boolean getEditable() {
        return editable;
    }

    public void setEditable(Boolean editable) {
        this.editable = editable;
    }

    public Integer getFieldType() {
        return fieldType;
    }

    public void setFieldType(Integer fieldType) {
        this.fieldType = fieldType;
    }

    public List<ValorCampoCompuestoDTO> getValoresCampoCompuesto() {
        return valoresCampoCompuesto;
    }

    public void setValoresCampoCompuesto(List<ValorCampoCompuestoDTO> valoresCampoCompuesto) {
        this.valoresCampoCompuesto = valoresCampoCompuesto;
    }
}

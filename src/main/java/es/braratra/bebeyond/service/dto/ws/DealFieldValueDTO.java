package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

/**
 * Value a deal holds for one of its fields. The field has the shape of a task template field
 * (name, field type, composite values), so it is read into TaskFieldTemplateDTO.
 */
public class DealFieldValueDTO extends BaseDTO {

    @SerializedName("id")
    private Long id;
    @SerializedName("campoNegocio")
    private TaskFieldTemplateDTO dealField;
    @SerializedName("valor")
    private String value;

    public DealFieldValueDTO() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public TaskFieldTemplateDTO getDealField() {
        return dealField;
    }

    public void setDealField(TaskFieldTemplateDTO dealField) {
        this.dealField = dealField;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

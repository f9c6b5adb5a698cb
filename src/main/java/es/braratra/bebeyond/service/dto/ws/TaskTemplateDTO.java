/*
 * Gson maps a task template from "id" and "camposPlantilla". The id is a Long here, while the
 * state and type ids are Integer, so a value beyond Integer range still fits.
 */
package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

import java.util.List;

/**
 * Gson DTO for a task template and its fields.
 */
public class TaskTemplateDTO extends BaseDTO {

    @SerializedName("id")
    private Long id;
    /**
     * Holds the template's TaskFieldTemplateDTO list, which stays null if the JSON omits the key.
     */
    @SerializedName("camposPlantilla")
    private List<TaskFieldTemplateDTO> taskFieldTemplate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<TaskFieldTemplateDTO> getTaskFieldTemplate() {
        return taskFieldTemplate;
    }

    public void setTaskFieldTemplate(List<TaskFieldTemplateDTO> taskFieldTemplate) {
        this.taskFieldTemplate = taskFieldTemplate;
    }
}

/*
 * Links a task, one field of its template and the value entered, read by Gson. The value stays
 * text whatever the field's type code, so numbers and dates must be parsed by whoever reads it.
 */
package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

/**
 * Gson DTO for the value a task holds for one template field.
 */
public class TaskFieldTemplateValueDTO extends BaseDTO {

    @SerializedName("id")
    private Long id;
    /**
     * Read from "campoPlantilla"; the template's fieldType tells how to interpret the value.
     */
    @SerializedName("campoPlantilla")
    private TaskFieldTemplateDTO taskFieldTemplate;
    @SerializedName("valor")
    private String value;
    /**
     * Holds the task as a full TaskDTO object, not as an id.
     */
    @SerializedName("tarea")
    private TaskDTO task;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public TaskFieldTemplateDTO getTaskFieldTemplate() {
        return taskFieldTemplate;
    }

    public void setTaskFieldTemplate(TaskFieldTemplateDTO taskFieldTemplate) {
        this.taskFieldTemplate = taskFieldTemplate;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public TaskDTO getTask() {
        return task;
    }

    public void setTask(TaskDTO task) {
        this.task = task;
    }
}

/*
 * Gson maps a task state from the JSON keys "id", "nombre" and "motivosTarea" onto these fields
 * through @SerializedName. Renaming a Java field keeps the wire format, but changing a key string
 * breaks it.
 */
package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

import java.util.List;

/**
 * Gson DTO for a task state with the reasons it belongs to.
 */
public class TaskStateDTO extends BaseDTO {

    @SerializedName("id")
    private Integer id;
    @SerializedName("nombre")
    private String name;
    /**
     * Holds the state's TaskReasonDTO list, which stays null when the JSON omits the key.
     */
    @SerializedName("motivosTarea")
    private List<TaskReasonDTO> reasonTask;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<TaskReasonDTO> getReasonTask() {
        return reasonTask;
    }

    public void setReasonTask(List<TaskReasonDTO> reasonTask) {
        this.reasonTask = reasonTask;
    }
}

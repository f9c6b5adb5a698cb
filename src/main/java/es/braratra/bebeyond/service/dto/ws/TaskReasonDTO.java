/*
 * One task reason read by Gson, with its nested task type, template and ratings, the ids of the
 * activity types it applies to, and its SLO settings. The SLO settings are spread over five
 * fields: tieneSlo, tipoSlo, the time amount with its unit, and who counts it.
 */
package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.bebeyond.QuienCuentaSlo;
import es.braratra.bebeyond.UnidadTiempoSlo;
import es.braratra.coremodule.service.dto.base.BaseDTO;

import java.util.List;

/**
 * Gson DTO for a task reason: its type, the activity types it serves, its SLO settings, template and ratings.
 */
public class TaskReasonDTO extends BaseDTO {

    @SerializedName("id")
    private Integer id;
    @SerializedName("nombre")
    private String name;
    @SerializedName("tipoTarea")
    private TaskTypeDTO taskType;
    /**
     * Plain Integer ids rather than objects; a missing key leaves the list null, not empty.
     */
    @SerializedName("tiposActividad")
    private List<Integer> activityTypes;
    /**
     * Boxed Boolean, so a missing key gives null, and unboxing it throws NullPointerException; the
     * same holds for tipoSlo.
     */
    @SerializedName("tieneSlo")
    private Boolean tieneSlo;
    @SerializedName("tipoSlo")
    private Boolean tipoSlo;
    @SerializedName("unidadTiempoSlo")
    private UnidadTiempoSlo unidadTiempoSlo;
    /**
     * A plain count with no unit of its own; it is read together with unidadTiempoSlo.
     */
    @SerializedName("tiempoSlo")
    private Integer tiempoSlo;
    @SerializedName("quienCuentaSlo")
    private QuienCuentaSlo quienCuentaSlo;
    /**
     * Nested TaskTemplateDTO object, null when the key is absent.
     */
    @SerializedName("plantilla")
    private TaskTemplateDTO template;
    /**
     * Gson builds one ValoracionDTO per array element, in array order.
     */
    @SerializedName("valoraciones")
    private List<ValoracionDTO> valoraciones;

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

    public TaskTypeDTO getTaskType() {
        return taskType;
    }

    public void setTaskType(TaskTypeDTO taskType) {
        this.taskType = taskType;
    }

    public List<Integer> getActivityTypes() {
        return activityTypes;
    }

    public void setActivityTypes(List<Integer> activityTypes) {
        this.activityTypes = activityTypes;
    }

    public Boolean getTieneSlo() {
        return tieneSlo;
    }

    public void setTieneSlo(Boolean tieneSlo) {
        this.tieneSlo = tieneSlo;
    }

    public Boolean getTipoSlo() {
        return tipoSlo;
    }

    public void setTipoSlo(Boolean tipoSlo) {
        this.tipoSlo = tipoSlo;
    }

    public UnidadTiempoSlo getUnidadTiempoSlo() {
        return unidadTiempoSlo;
    }

    public void setUnidadTiempoSlo(UnidadTiempoSlo unidadTiempoSlo) {
        this.unidadTiempoSlo = unidadTiempoSlo;
    }

    public Integer getTiempoSlo() {
        return tiempoSlo;
    }

    public void setTiempoSlo(Integer tiempoSlo) {
        this.tiempoSlo = tiempoSlo;
    }

    public QuienCuentaSlo getQuienCuentaSlo() {
        return quienCuentaSlo;
    }

    public void setQuienCuentaSlo(QuienCuentaSlo quienCuentaSlo) {
        this.quienCuentaSlo = quienCuentaSlo;
    }

    public TaskTemplateDTO getTemplate() {
        return template;
    }

    public void setTemplate(TaskTemplateDTO template) {
        this.template = template;
    }

    public List<ValoracionDTO> getValoraciones() {
        return valoraciones;
    }

    public void setValoraciones(List<ValoracionDTO> valoraciones) {
        this.valoraciones = valoraciones;
    }
}

/*
 * Carries one diary event read by Gson, with its start and end times, all-day flag, type number,
 * user and linked task. Its compareTo lets a list of events be sorted with Collections.sort or
 * List.sort. Both sorts are stable, so events with equal starts keep their arrival order.
 */
package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

import java.util.Date;

/**
 * Gson DTO for a diary event; annotated fields map to Spanish JSON keys. Events sort by start
 * date and time, those without a start last.
 */
public class EventDTO extends BaseDTO implements Comparable<EventDTO> {

    @SerializedName("id")
    private Long id;
    @SerializedName("descripcion")
    private String description;
    /**
     * Only the start takes part in ordering; the end time and the all-day flag do not.
     */
    @SerializedName("fechaHoraInicio")
    private Date startDateTime;
    @SerializedName("fechaHoraFin")
    private Date finalDateTime;
    @SerializedName("diaCompleto")
    private Boolean completeDay;
    @SerializedName("tipoEvento")
    private Integer eventType;
    @SerializedName("usuario")
    private UserDTO user;
    @SerializedName("tarea")
    private TaskDTO task;

    public EventDTO() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(Date startDateTime) {
        this.startDateTime = startDateTime;
    }

    public Date getFinalDateTime() {
        return finalDateTime;
    }

    public void setFinalDateTime(Date finalDateTime) {
        this.finalDateTime = finalDateTime;
    }

    public Boolean getCompleteDay() {
        return completeDay;
    }

    public void setCompleteDay(Boolean completeDay) {
        this.completeDay = completeDay;
    }

    public Integer getEventType() {
        return eventType;
    }

    public void setEventType(Integer eventType) {
        this.eventType = eventType;
    }

    public UserDTO getUser() {
        return user;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }

    public TaskDTO getTask() {
        return task;
    }

    public void setTask(TaskDTO task) {
        this.task = task;
    }

    @Override
    public int compareTo(EventDTO other) {
        // Null starts go last. If this start is null and the other is set, the method returns 1,
        // so this event sorts after. If this start is set and the other is null, it returns -1. If
        // both are null, it returns 0.
        if (startDateTime == null || other.startDateTime == null) {
            return startDateTime == null ? (other.startDateTime == null ? 0 : 1) : -1;
        }
        // Here both starts are set, so Date order decides: a 09:00 start against a 10:00 start
        // gives a negative result and sorts first. A null other event throws NullPointerException
        // earlier, when other.startDateTime is read.
        return startDateTime.compareTo(other.startDateTime);
    }
}

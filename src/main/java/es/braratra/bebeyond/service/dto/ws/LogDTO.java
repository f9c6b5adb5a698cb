/*
 * Holds one log entry exchanged as JSON, with Gson mapping each annotated field to its Spanish key
 * and the unannotated id under its own name. The client appears both as an id and as a nested
 * ClientDTO, while the delegation has an id that travels and an object kept only in memory.
 * Getters and setters just read and write the fields with no checks, so any of them may be null.
 */
package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

import java.util.Date;

public class LogDTO extends BaseDTO {

    // region FIELDS
    @SerializedName("identificador")
    private String name;
    /**
     * clientId and the nested client are stored independently; nothing here keeps them in step, so
     * setting one leaves the other unchanged.
     */
    @SerializedName("idCliente")
    private Long clientId;
    @SerializedName("idContacto")
    private Long contactId;
    @SerializedName("cliente")
    private ClientDTO client;
    @SerializedName("idUsuario")
    private Long userId;
    @SerializedName("idDelegacion")
    private Long delegationId;
    /**
     * transient, so Gson neither writes nor reads it: it must be filled locally after
     * deserialization, and it is lost whenever this DTO is serialized, for instance inside
     * TaskDTO's log field.
     */
    private transient DelegationDTO delegationDTO;
    @SerializedName("correoDestino")
    private String destinationMail;
    @SerializedName("telefonoDestino")
    private String destinationPhone;
    /**
     * Integer rather than int, so a missing tipoActividad stays null instead of becoming 0.
     */
    @SerializedName("tipoActividad")
    private Integer activityType;
    @SerializedName("fechaHoraInicio")
    private Date startDateTime;
    @SerializedName("fechaHoraFin")
    private Date finalDateTime;
    private Long id;
    // endregion

    // region GETTERS AND SETTERS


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

    public Integer getActivityType() {
        return activityType;
    }

    public void setActivityType(Integer activityType) {
        this.activityType = activityType;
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

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public String getDestinationPhone() {
        return destinationPhone;
    }

    public void setDestinationPhone(String destinationPhone) {
        this.destinationPhone = destinationPhone;
    }

    public String getDestinationMail() {
        return destinationMail;
    }

    public void setDestinationMail(String destinationMail) {
        this.destinationMail = destinationMail;
    }

    public Long getContactId() {
        return contactId;
    }

    public void setContactId(Long contactId) {
        this.contactId = contactId;
    }

    public Long getDelegationId() {
        return delegationId;
    }

    public void setDelegationId(Long delegationId) {
        this.delegationId = delegationId;
    }

    public ClientDTO getClient() {
        return client;
    }

    public void setClient(ClientDTO client) {
        this.client = client;
    }

    public DelegationDTO getDelegationDTO() {
        return delegationDTO;
    }

    public void setDelegationDTO(DelegationDTO delegationDTO) {
        this.delegationDTO = delegationDTO;
    }
    // endregion
}

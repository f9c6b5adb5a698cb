/*
 * Models a task as exchanged with the web service: Gson maps most fields to Spanish keys, while
 * usuariosGestionados, editableMotivoEstado and bloqueoSLA travel under their field names. Nested
 * DTOs describe the state, contact, users, event, log, client, role, template values and
 * valoraciones, and the static mode constants stay out of the JSON. Apart from getTaskTemplateDTO,
 * which derives the template from the task state, every method only reads or writes one field.
 * Lists and nested objects are returned and stored by reference, so changes made through a getter
 * alter this task.
 */
package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.bebeyond.QuienCuentaSlo;
import es.braratra.bebeyond.TipoAceptacionTarea;
import es.braratra.bebeyond.UnidadTiempoSlo;
import es.braratra.coremodule.service.dto.base.BaseDTO;

import java.util.Date;
import java.util.List;

public class TaskDTO extends BaseDTO {

    // Fields
    @SerializedName("id")
    private Long id;
    /**
     * Read through getTaskID only; with no setter, the value arrives through deserialization.
     */
    @SerializedName("identificador")
    private String taskID;
    /**
     * getTaskTemplateDTO reads this state, so setting a different state also changes the template
     * it returns.
     */
    @SerializedName("estadoTarea")
    private TaskStateDTO taskState;
    @SerializedName("fechaHoraInicio")
    private Date startDateTime;
    @SerializedName("fechaHoraFin")
    private Date finalDateTime;
    @SerializedName("fechaHoraLimite")
    private Date limitDateTime;
    @SerializedName("contacto")
    private ContactDTO contact;
    @SerializedName("observacion")
    private String observation;
    @SerializedName("resultadoFinal")
    private String finalResult;
    @SerializedName("informarCliente")
    private Boolean reportClient;
    /**
     * user, manageBy and closeBy are separate UserDTO references; an entry of usuariosGestionados
     * can become the UserDTO that setManageBy takes through UsuarioGestionadoPorDTO.toUserDTO.
     */
    @SerializedName("usuario")
    private UserDTO user;
    @SerializedName("gestionadoPor")
    private UserDTO manageBy;
    @SerializedName("cerradoPor")
    private UserDTO closeBy;
    @SerializedName("fechaCreacion")
    private Date creationDate;
    @SerializedName("evento")
    private EventDTO event;
    /**
     * Nested LogDTO whose transient delegationDTO does not travel with the task, so it is null
     * after deserialization.
     */
    @SerializedName("log")
    private LogDTO log;
    @SerializedName("cliente")
    private ClientDTO client;
    /**
     * Stays null unless set or present in the JSON; the getter does not replace null with an empty
     * list.
     */
    @SerializedName("valoresCampoPlantilla")
    private List<TaskFieldTemplateValueDTO> taskFieldTemplateValues;
    @SerializedName("rol")
    private RolDTO rol;
    @SerializedName("aceptacion")
    private TipoAceptacionTarea aceptacion;
    @SerializedName("unidadTiempoSlo")
    private UnidadTiempoSlo unidadTiempoSlo;
    /**
     * Integer, so a missing numeroFechaSlo stays null; callers must check before unboxing.
     */
    @SerializedName("numeroFechaSlo")
    private Integer numeroFechaSlo;
    @SerializedName("quienCuentaSlo")
    private QuienCuentaSlo quienCuentaSlo;
    @SerializedName("tareaValoraciones")
    private List<TareaValoracionDTO> tareaValoraciones;

    // Fields serialized under their own names
    private List<UsuarioGestionadoPorDTO> usuariosGestionados;
    /**
     * These Boolean wrappers keep three states: true, false, and null when the key was absent.
     */
    private Boolean editableMotivoEstado;
    private Boolean bloqueoSLA;

    /**
     * Static, so Gson excludes both constants from serialization; they are plain ints shared by
     * every instance.
     */
    public static int MODE_UPDATE = 2;
    public static int MODE_CREATE = 1;

    // Constructor
    public TaskDTO() {
    }

    public String getTaskID() {
        return taskID;
    }

    /**
     * Creates a task that carries only its id; every other field stays null until set.
     */
    public TaskDTO(Long id) {
        this.id = id;
    }

    // Setters and Getters
    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public TaskStateDTO getTaskState() {
        return taskState;
    }

    public void setTaskState(TaskStateDTO taskState) {
        this.taskState = taskState;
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

    public Date getLimitDateTime() {
        return limitDateTime;
    }

    public void setLimitDateTime(Date limitDateTime) {
        this.limitDateTime = limitDateTime;
    }

    public ContactDTO getContact() {
        return contact;
    }

    public void setContact(ContactDTO contact) {
        this.contact = contact;
    }

    public String getObservation() {
        return observation;
    }

    public void setObservation(String observation) {
        this.observation = observation;
    }

    public String getFinalResult() {
        return finalResult;
    }

    public void setFinalResult(String finalResult) {
        this.finalResult = finalResult;
    }

    public Boolean getReportClient() {
        return reportClient;
    }

    public void setReportClient(Boolean reportClient) {
        this.reportClient = reportClient;
    }

    public UserDTO getUser() {
        return user;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }

    public UserDTO getManageBy() {
        return manageBy;
    }

    public void setManageBy(UserDTO manageBy) {
        this.manageBy = manageBy;
    }

    public UserDTO getCloseBy() {
        return closeBy;
    }

    public void setCloseBy(UserDTO closeBy) {
        this.closeBy = closeBy;
    }

    public EventDTO getEvent() {
        return event;
    }

    public void setEvent(EventDTO event) {
        this.event = event;
    }

    public LogDTO getLog() {
        return log;
    }

    public void setLog(LogDTO log) {
        this.log = log;
    }

    public ClientDTO getClient() {
        return client;
    }

    public void setClient(ClientDTO client) {
        this.client = client;
    }

    public List<TaskFieldTemplateValueDTO> getTaskFieldTemplateValues() {
        return taskFieldTemplateValues;
    }

    public void setTaskFieldTemplateValues(List<TaskFieldTemplateValueDTO> taskFieldTemplateValues) {
        this.taskFieldTemplateValues = taskFieldTemplateValues;
    }

    /**
     * Returns the template of the first reason in the task state's reason list, or null when the
     * state, the list or its first position is missing.
     */
    public TaskTemplateDTO getTaskTemplateDTO() {
        TaskTemplateDTO taskTemplateDTO = null;

        // Each check guards the next call: without the null and isEmpty tests, a task with no
        // state or no reasons would throw instead of returning null.
        if (getTaskState() != null && getTaskState().getReasonTask() != null && !getTaskState().getReasonTask().isEmpty()) {
            // Only the first reason counts: with reasons [A, B], the result is A's template, null
            // or not, and B is never consulted.
            taskTemplateDTO = getTaskState().getReasonTask().get(0).getTemplate();
        }

        return taskTemplateDTO;
    }

    public List<UsuarioGestionadoPorDTO> getUsuariosGestionados() {
        return usuariosGestionados;
    }

    public void setUsuariosGestionados(List<UsuarioGestionadoPorDTO> usuariosGestionados) {
        this.usuariosGestionados = usuariosGestionados;
    }

    public Boolean getEditableMotivoEstado() {
        return editableMotivoEstado;
    }

    public void setEditableMotivoEstado(Boolean editableMotivoEstado) {
        this.editableMotivoEstado = editableMotivoEstado;
    }

    public Boolean getBloqueoSLA() {
        return bloqueoSLA;
    }

    public void setBloqueoSLA(Boolean bloqueoSLA) {
        this.bloqueoSLA = bloqueoSLA;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public TipoAceptacionTarea getAceptacion() {
        return aceptacion;
    }

    public void setAceptacion(TipoAceptacionTarea aceptacion) {
        this.aceptacion = aceptacion;
    }

    public RolDTO getRol() {
        return rol;
    }

    public void setRol(RolDTO rol) {
        this.rol = rol;
    }

    public UnidadTiempoSlo getUnidadTiempoSlo() {
        return unidadTiempoSlo;
    }

    public void setUnidadTiempoSlo(UnidadTiempoSlo unidadTiempoSlo) {
        this.unidadTiempoSlo = unidadTiempoSlo;
    }

    public Integer getNumeroFechaSlo() {
        return numeroFechaSlo;
    }

    public void setNumeroFechaSlo(Integer numeroFechaSlo) {
        this.numeroFechaSlo = numeroFechaSlo;
    }

    public QuienCuentaSlo getQuienCuentaSlo() {
        return quienCuentaSlo;
    }

    public void setQuienCuentaSlo(QuienCuentaSlo quienCuentaSlo) {
        this.quienCuentaSlo = quienCuentaSlo;
    }

    public List<TareaValoracionDTO> getTareaValoraciones() {
        return tareaValoraciones;
    }

    public void setTareaValoraciones(List<TareaValoracionDTO> tareaValoraciones) {
        this.tareaValoraciones = tareaValoraciones;
    }
}

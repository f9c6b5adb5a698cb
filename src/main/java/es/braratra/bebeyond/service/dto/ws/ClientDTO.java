/*
 * Client data read from and written to JSON, with most Java field names mapped to their JSON names
 * through @SerializedName. Besides holding the values, it can produce a BusinessDTO or an
 * IndividualDTO that shares the identifying and contact data but none of the other fields.
 */
package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

import java.util.List;

public class ClientDTO extends BaseDTO {

    @SerializedName("actividad")
    private ActivityDTO actividad;
    @SerializedName("actividadProfesional")
    private ActivityDTO actividadProfesional;
    private Long id;
    @SerializedName("numDocumentacion")
    private String documentationNumber;
    @SerializedName("segmentacion")
    private SegmentationDTO segmentation;
    @SerializedName("contactoPrincipal")
    private ContactDTO principalContact;
    @SerializedName("delegacionPrincipal")
    private DelegationDTO principalDelegation;
    @SerializedName("tipoDocumento")
    private Integer documentationType;
    /**
     * A list of TipoDocumentoDTO, separate from the single documentationType code above.
     */
    @SerializedName("tiposDocumentos")
    private List<TipoDocumentoDTO> tiposDocumentos;

    public ClientDTO() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }




    public String getDocumentationNumber() {
        return documentationNumber;
    }

    public void setDocumentationNumber(String documentationNumber) {
        this.documentationNumber = documentationNumber;
    }

    public SegmentationDTO getSegmentation() {
        return segmentation;
    }

    public void setSegmentation(SegmentationDTO segmentation) {
        this.segmentation = segmentation;
    }

    public ContactDTO getPrincipalContact() {
        return principalContact;
    }

    public void setPrincipalContact(ContactDTO principalContact) {
        this.principalContact = principalContact;
    }

    public DelegationDTO getPrincipalDelegation() {
        return principalDelegation;
    }

    public void setPrincipalDelegation(DelegationDTO principalDelegation) {
        this.principalDelegation = principalDelegation;
    }

    public Integer getDocumentationType() {
        return documentationType;
    }

    public void setDocumentationType(Integer documentationType) {
        this.documentationType = documentationType;
    }

    /**
     * Copies only segmentation, principal contact, principal delegation, document number and
     * document type. id, tiposDocumentos, actividad, actividadProfesional, clientType and
     * socialReason stay null in the result. The nested objects are shared by reference, not
     * copied, so a change made through one DTO shows in the other.
     */
    public BusinessDTO parseToBusiness() {
        BusinessDTO dto = new BusinessDTO();

        dto.setSegmentation(getSegmentation());
        dto.setPrincipalContact(getPrincipalContact());
        dto.setPrincipalDelegation(getPrincipalDelegation());
        dto.setDocumentationNumber(getDocumentationNumber());
        dto.setDocumentationType(getDocumentationType());
        return dto;
    }

    /**
     * Copies the same five fields as parseToBusiness; everything else is left at the IndividualDTO
     * defaults.
     */
    public IndividualDTO parseToIndividual() {
        IndividualDTO dto = new IndividualDTO();

        dto.setSegmentation(getSegmentation());
        dto.setPrincipalContact(getPrincipalContact());
        dto.setPrincipalDelegation(getPrincipalDelegation());
        dto.setDocumentationNumber(getDocumentationNumber());
        dto.setDocumentationType(getDocumentationType());
        return dto;
    }

    public List<TipoDocumentoDTO> getTiposDocumentos() {
        return tiposDocumentos;
    }

    public void setTiposDocumentos(List<TipoDocumentoDTO> tiposDocumentos) {
        this.tiposDocumentos = tiposDocumentos;
    }

    public ActivityDTO getActividad() {
        return actividad;
    }

    public void setActividad(ActivityDTO actividad) {
        this.actividad = actividad;
    }

    public ActivityDTO getActividadProfesional() {
        return actividadProfesional;
    }

    public void setActividadProfesional(ActivityDTO actividadProfesional) {
        this.actividadProfesional = actividadProfesional;
    }
}

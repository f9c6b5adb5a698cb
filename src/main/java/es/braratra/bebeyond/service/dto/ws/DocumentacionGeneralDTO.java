/*
 * Metadata for one stored document. It holds the file name, size, upload date, type and subtype,
 * plus a drive id, with JSON names such as "nombreFichero", "tamFichero" and "fechaSubida" mapped
 * through @SerializedName. Values are only held, never checked or converted here.
 */
package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

import java.util.Date;

public class DocumentacionGeneralDTO extends BaseDTO {

    private Long id;
    @SerializedName("nombreFichero")
    private String name;
    /**
     * Size of the file as a Double. It is null when the JSON omits it.
     */
    @SerializedName("tamFichero")
    private Double tamFile;
    /**
     * Read as a java.util.Date, so the JSON date format must be one the deserializer accepts.
     */
    @SerializedName("fechaSubida")
    private Date uploadDate;
    @SerializedName("tipoDocumentacion")
    private String typeFile;
    /**
     * Stored alongside the record's own id as a separate string; the two identifiers are
     * independent.
     */
    @SerializedName("driveId")
    private String driveId;
    @SerializedName("subtipoDocumentacion")
    private String subTypeFile;


    /**
     * The no-argument constructor lets an instance be created empty and filled through the setters
     * or by deserialization.
     */
    public DocumentacionGeneralDTO(){}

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

    public Double getTamFile() {
        return tamFile;
    }

    public void setTamFile(Double tamFile) {
        this.tamFile = tamFile;
    }

    public Date getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(Date uploadDate) {
        this.uploadDate = uploadDate;
    }

    public String getTypeFile() {
        return typeFile;
    }

    public void setTypeFile(String typeFile) {
        this.typeFile = typeFile;
    }

    public String getSubTypeFile() {
        return subTypeFile;
    }

    public void setSubTypeFile(String subTypeFile) {
        this.subTypeFile = subTypeFile;
    }

    public String getDriveId() {
        return driveId;
    }

    public void setDriveId(String driveId) {
        this.driveId = driveId;
    }
}

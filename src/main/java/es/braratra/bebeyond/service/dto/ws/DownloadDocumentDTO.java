/*
 * Carries one downloaded document read by Gson. A caller must Base64-decode the content to get the
 * file bytes, and can use the name and MIME type to store or open them.
 */
package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

/**
 * A downloaded document from /generalWS/descargarDocumentacion: its file name, MIME type and its
 * bytes encoded in Base64.
 */
public class DownloadDocumentDTO extends BaseDTO {

    /**
     * Kept as given; nothing in this class ties it to the other fields.
     */
    @SerializedName("driveId")
    private String driveId;
    @SerializedName("nombreFichero")
    private String name;
    @SerializedName("tipoMime")
    private String mimeType;
    /**
     * Holds the whole file as one Base64 string, which takes about four thirds of the file's size
     * in memory before it is decoded.
     */
    @SerializedName("contenido")
    private String content;

    public DownloadDocumentDTO() {
    }

    public String getDriveId() {
        return driveId;
    }

    public void setDriveId(String driveId) {
        this.driveId = driveId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

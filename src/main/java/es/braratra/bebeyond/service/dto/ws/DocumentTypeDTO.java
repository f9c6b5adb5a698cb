package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

/**
 * A document type or subtype, as /generalWS/obtenerTipoDocumentacion and
 * obtenerSubTipoDocumentacion/{id} return them. The id of a type is what the subtype call takes,
 * and the id of a subtype is what an upload sends as "idsubtipo".
 */
public class DocumentTypeDTO extends BaseDTO {

    @SerializedName("id")
    private Integer id;
    @SerializedName("nombre")
    private String name;

    public DocumentTypeDTO() {
    }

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
}

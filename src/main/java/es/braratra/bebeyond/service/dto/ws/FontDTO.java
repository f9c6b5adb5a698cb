package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

/**
 * Source (origin) of a client, chosen in the client's segmentation.
 */
public class FontDTO extends BaseDTO {

    @SerializedName("id")
    private Long id;
    @SerializedName("nombre")
    private String name;

    public FontDTO() {
    }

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

    /**
     * The name, as shown in the spinners of the client forms.
     */
    @Override
    public String toString() {
        return name;
    }
}

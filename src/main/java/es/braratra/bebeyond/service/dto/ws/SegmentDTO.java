package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

/**
 * Client segment; its id is also the id of the segment filter item in the clients menu.
 */
public class SegmentDTO extends BaseDTO {

    @SerializedName("id")
    private Integer id;
    @SerializedName("nombre")
    private String name;

    public SegmentDTO() {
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

    /**
     * The name, as shown in the spinners of the client forms.
     */
    @Override
    public String toString() {
        return name;
    }
}

/*
 * One label read by Gson; the same type fills SegmentationDTO's labels and the three label lists
 * of DMSegmentationDTO, so its keys must match in all those JSON shapes.
 */
package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

/**
 * Label (tag) that can be assigned to a client's segmentation.
 */
public class LabelDTO extends BaseDTO {

    @SerializedName("id")
    private Long id;
    @SerializedName("nombre")
    private String name;

    public LabelDTO() {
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
}

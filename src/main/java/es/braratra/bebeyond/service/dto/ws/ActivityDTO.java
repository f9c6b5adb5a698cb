package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

/**
 * Activity of a client (business activity or, for individuals, professional activity).
 */
public class ActivityDTO extends BaseDTO {

    @SerializedName("id")
    private Long id;
    @SerializedName("nombre")
    private String name;

    public ActivityDTO() {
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
     * The name, as shown in the activity spinner.
     */
    @Override
    public String toString() {
        return name;
    }
}

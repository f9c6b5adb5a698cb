package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

/**
 * A country of the address forms; its id is the {idPais} of the delegation and postal-code calls.
 */
public class CountryDTO extends BaseDTO {

    @SerializedName("id")
    private Long id;
    @SerializedName("nombre")
    private String name;

    public CountryDTO() {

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

    @Override
    public String toString() {
        return name;
    }
}

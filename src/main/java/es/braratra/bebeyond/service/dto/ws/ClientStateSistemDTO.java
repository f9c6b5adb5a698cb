package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

/**
 * Client state of the system, offered as a filter of the clients list.
 */
public class ClientStateSistemDTO extends BaseDTO {

    @SerializedName("id")
    private Integer id;
    @SerializedName("nombre")
    private String name;

    public ClientStateSistemDTO() {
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

/*
 * Deal with its states, its field values and its client. "nombre", "estados",
 * "valoresCampoNegocio" and "cliente" are mapped to name, states, dealFieldValues and client, and
 * id keeps its own name. The lists are stored and returned as they are, with no copying, so
 * callers share the same list objects.
 */
package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

import java.util.List;

public class DealDTO extends BaseDTO {

    private Long id;
    @SerializedName("nombre")
    private String name;
    @SerializedName("estados")
    private List<DealStateDTO> states;
    @SerializedName("valoresCampoNegocio")
    private List<DealFieldValueDTO> dealFieldValues;
    @SerializedName("cliente")
    private ClientDTO client;

    public DealDTO() {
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

    public List<DealStateDTO> getStates() {
        return states;
    }

    public void setStates(List<DealStateDTO> states) {
        this.states = states;
    }

    public List<DealFieldValueDTO> getDealFieldValues() {
        return dealFieldValues;
    }

    public void setDealFieldValues(List<DealFieldValueDTO> dealFieldValues) {
        this.dealFieldValues = dealFieldValues;
    }

    public ClientDTO getClient() {
        return client;
    }

    public void setClient(ClientDTO client) {
        this.client = client;
    }
}

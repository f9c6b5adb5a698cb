/*
 * Gson DTO for a contact. SerializedName maps the Spanish JSON keys onto English fields, and
 * toString builds the display name from the surnames and the name. The charge is a nested
 * ChargeDTO and the delegations a list; either stays null when the JSON leaves it out.
 */
package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

import java.util.List;

/**
 * A client's contact person. The delegations tie the contact to its client (each delegation
 * carries its client).
 */
public class ContactDTO extends BaseDTO {

    @SerializedName("id")
    private Long id;
    @SerializedName("nombre")
    private String name;
    @SerializedName("apellido1")
    private String firstSurname;
    @SerializedName("apellido2")
    private String secondSurname;
    @SerializedName("telefono")
    private String phone;
    @SerializedName("cargo")
    private ChargeDTO charge;
    /**
     * Left null, not empty, when the JSON has no "delegaciones".
     */
    @SerializedName("delegaciones")
    private List<DelegationDTO> delegations;

    public ContactDTO() {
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

    public String getFirstSurname() {
        return firstSurname;
    }

    public void setFirstSurname(String firstSurname) {
        this.firstSurname = firstSurname;
    }

    public String getSecondSurname() {
        return secondSurname;
    }

    public void setSecondSurname(String secondSurname) {
        this.secondSurname = secondSurname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public ChargeDTO getCharge() {
        return charge;
    }

    public void setCharge(ChargeDTO charge) {
        this.charge = charge;
    }

    public List<DelegationDTO> getDelegations() {
        return delegations;
    }

    public void setDelegations(List<DelegationDTO> delegations) {
        this.delegations = delegations;
    }

    /**
     * The display name, "Surname1 Surname2, Name", as the lists and task screens write it.
     */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        // Null and empty parts are skipped alike, so no stray separator is written for them.
        if (firstSurname != null && !firstSurname.isEmpty()) {
            text.append(firstSurname);
        }
        if (secondSurname != null && !secondSurname.isEmpty()) {
            // A space goes in only when a first surname came before.
            text.append(text.length() > 0 ? " " : "").append(secondSurname);
        }
        if (name != null && !name.isEmpty()) {
            // The comma goes in only if some surname was written. For example, "Pérez", "López"
            // and "Ana" give "Pérez López, Ana"; with no surnames the result is just "Ana". With
            // all three missing it returns an empty string, not null.
            text.append(text.length() > 0 ? ", " : "").append(name);
        }
        return text.toString();
    }
}

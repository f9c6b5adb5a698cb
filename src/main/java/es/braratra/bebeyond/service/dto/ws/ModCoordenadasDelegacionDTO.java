/*
 * Read-only holder for a permiso flag and a radio value, filled only by Gson since there are no
 * setters or constructors.
 */
package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

public class ModCoordenadasDelegacionDTO extends BaseDTO{

    // Fields
    @SerializedName("permiso")
    private Boolean permiso;
    @SerializedName("radio")
    private int radio;

    // Getters
    public Boolean getPermiso() {
        return permiso;
    }

    public int getRadio() {
        return radio;
    }
}

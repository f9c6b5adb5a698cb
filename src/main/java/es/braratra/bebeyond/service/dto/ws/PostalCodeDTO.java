/*
 * Carries the location fields of one postal code read by Gson, as six parallel groups whose JSON
 * keys end in the group number 1 to 6. Each group pairs a field name, its current value and its
 * candidate values. The three parts of a group belong together only through the shared number, so
 * code reading group 3 must use the three members ending in 3.
 */
package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

import java.util.List;

/**
 * A postal code as up to six location fields of a country: each field has a name (null when the
 * country does not use it), a value and the list of values it can take.
 */
public class PostalCodeDTO extends BaseDTO {

    /**
     * Group 1. When a country uses fewer groups, the unused names come back null, so a caller
     * tests each name for null to know which groups to show.
     */
    @SerializedName("nombreCampo1")
    private String nombreCampo1;
    /**
     * The value is a plain String; nothing here checks that it is one of the list entries.
     */
    @SerializedName("valorCampo1")
    private String valorCampo1;
    /**
     * A missing key leaves the list null, not empty, so it needs a null check before use.
     */
    @SerializedName("listLocalizacion1")
    private List<String> listLocalizacion1;

    /**
     * Group 2, with the same layout as group 1 and keys ending in 2.
     */
    @SerializedName("nombreCampo2")
    private String nombreCampo2;
    @SerializedName("valorCampo2")
    private String valorCampo2;
    @SerializedName("listLocalizacion2")
    private List<String> listLocalizacion2;

    /**
     * Group 3, keys ending in 3.
     */
    @SerializedName("nombreCampo3")
    private String nombreCampo3;
    @SerializedName("valorCampo3")
    private String valorCampo3;
    @SerializedName("listLocalizacion3")
    private List<String> listLocalizacion3;

    /**
     * Group 4, keys ending in 4.
     */
    @SerializedName("nombreCampo4")
    private String nombreCampo4;
    @SerializedName("valorCampo4")
    private String valorCampo4;
    @SerializedName("listLocalizacion4")
    private List<String> listLocalizacion4;

    /**
     * Group 5, keys ending in 5.
     */
    @SerializedName("nombreCampo5")
    private String nombreCampo5;
    @SerializedName("valorCampo5")
    private String valorCampo5;
    @SerializedName("listLocalizacion5")
    private List<String> listLocalizacion5;

    /**
     * Group 6, the last one; a seventh group would need three new fields with keys ending in 7,
     * plus their accessors.
     */
    @SerializedName("nombreCampo6")
    private String nombreCampo6;
    @SerializedName("valorCampo6")
    private String valorCampo6;
    @SerializedName("listLocalizacion6")
    private List<String> listLocalizacion6;

    /**
     * Every field starts null and is filled by Gson from the JSON keys.
     */
    public PostalCodeDTO() {

    }

    public String getNombreCampo1() {
        return nombreCampo1;
    }

    public void setNombreCampo1(String nombreCampo1) {
        this.nombreCampo1 = nombreCampo1;
    }

    public String getValorCampo1() {
        return valorCampo1;
    }

    public void setValorCampo1(String valorCampo1) {
        this.valorCampo1 = valorCampo1;
    }

    /**
     * Returns the list as held, not a copy, so changes made through it alter this DTO; the same
     * holds for the other five list getters.
     */
    public List<String> getListLocalizacion1() {
        return listLocalizacion1;
    }

    public void setListLocalizacion1(List<String> listLocalizacion1) {
        this.listLocalizacion1 = listLocalizacion1;
    }

    public String getNombreCampo2() {
        return nombreCampo2;
    }

    public void setNombreCampo2(String nombreCampo2) {
        this.nombreCampo2 = nombreCampo2;
    }

    public String getValorCampo2() {
        return valorCampo2;
    }

    public void setValorCampo2(String valorCampo2) {
        this.valorCampo2 = valorCampo2;
    }

    public List<String> getListLocalizacion2() {
        return listLocalizacion2;
    }

    public void setListLocalizacion2(List<String> listLocalizacion2) {
        this.listLocalizacion2 = listLocalizacion2;
    }

    public String getNombreCampo3() {
        return nombreCampo3;
    }

    public void setNombreCampo3(String nombreCampo3) {
        this.nombreCampo3 = nombreCampo3;
    }

    public String getValorCampo3() {
        return valorCampo3;
    }

    public void setValorCampo3(String valorCampo3) {
        this.valorCampo3 = valorCampo3;
    }

    public List<String> getListLocalizacion3() {
        return listLocalizacion3;
    }

    public void setListLocalizacion3(List<String> listLocalizacion3) {
        this.listLocalizacion3 = listLocalizacion3;
    }

    public String getNombreCampo4() {
        return nombreCampo4;
    }

    public void setNombreCampo4(String nombreCampo4) {
        this.nombreCampo4 = nombreCampo4;
    }

    public String getValorCampo4() {
        return valorCampo4;
    }

    public void setValorCampo4(String valorCampo4) {
        this.valorCampo4 = valorCampo4;
    }

    public List<String> getListLocalizacion4() {
        return listLocalizacion4;
    }

    public void setListLocalizacion4(List<String> listLocalizacion4) {
        this.listLocalizacion4 = listLocalizacion4;
    }

    public String getNombreCampo5() {
        return nombreCampo5;
    }

    public void setNombreCampo5(String nombreCampo5) {
        this.nombreCampo5 = nombreCampo5;
    }

    public String getValorCampo5() {
        return valorCampo5;
    }

    public void setValorCampo5(String valorCampo5) {
        this.valorCampo5 = valorCampo5;
    }

    public List<String> getListLocalizacion5() {
        return listLocalizacion5;
    }

    public void setListLocalizacion5(List<String> listLocalizacion5) {
        this.listLocalizacion5 = listLocalizacion5;
    }

    public String getNombreCampo6() {
        return nombreCampo6;
    }

    public void setNombreCampo6(String nombreCampo6) {
        this.nombreCampo6 = nombreCampo6;
    }

    public String getValorCampo6() {
        return valorCampo6;
    }

    public void setValorCampo6(String valorCampo6) {
        this.valorCampo6 = valorCampo6;
    }

    /**
     * Last accessor of group 6. The getters and setters follow the group order 1 to 6, each group
     * in the order name, value, list.
     */
    public List<String> getListLocalizacion6() {
        return listLocalizacion6;
    }

    public void setListLocalizacion6(List<String> listLocalizacion6) {
        this.listLocalizacion6 = listLocalizacion6;
    }
}

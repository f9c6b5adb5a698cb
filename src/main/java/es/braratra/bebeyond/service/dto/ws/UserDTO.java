/*
 * Holds the user as Gson reads and writes it, each field under the JSON key in its
 * @SerializedName, with nested AvatarDTO, MenuDTO and LibConsentimientoDTO values. The login and
 * refresh jobs receive it from UserService, while the avatar and password jobs send it.
 * UserUpdatePassJob reads mail and newPass again from the instance it sent. toString builds the
 * display name from name and the two surnames.
 */
package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

import es.braratra.coremodule.service.dto.base.BaseDTO;

import java.util.Date;
import java.util.List;

/**
 * The session user as the server sends it on login; it is kept in the preferences.
 */
public class UserDTO extends BaseDTO {

    @SerializedName("id")
    private Long id;
    @SerializedName("name")
    private String name;
    @SerializedName("surname1")
    private String surname1;
    @SerializedName("surname2")
    private String surname2;
    @SerializedName("mail")
    private String mail;
    /**
     * Carries the current password in a password change; UserUpdatePassJob sends it together with
     * newPass.
     */
    @SerializedName("pass")
    private String pass;
    /**
     * Holds the password to change to. After an accepted change, UserUpdatePassJob builds the
     * stored Basic token from mail and this value, so it must be set before that job runs.
     */
    @SerializedName("newPass")
    private String newPass;
    @SerializedName("pais")
    private String pais;
    @SerializedName("language")
    private String language;
    /**
     * Gson parses and writes this Date with the date format configured on the Gson instance that
     * handles it, so the server's format has to match that configuration.
     */
    @SerializedName("bornDate")
    private Date bornDate;
    @SerializedName("avatar")
    private AvatarDTO avatar;
    @SerializedName("clientAvatar")
    private String clientAvatar;
    @SerializedName("idClientApplication")
    private Long idClientApplication;
    /**
     * The coordinates are boxed: null means no position was sent, as opposed to 0.0, which is a
     * real point.
     */
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;
    @SerializedName("menus")
    private List<MenuDTO> menus;
    @SerializedName("libConsentimiento")
    private LibConsentimientoDTO libConsentimiento;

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

    public String getSurname1() {
        return surname1;
    }

    public void setSurname1(String surname1) {
        this.surname1 = surname1;
    }

    public String getSurname2() {
        return surname2;
    }

    public void setSurname2(String surname2) {
        this.surname2 = surname2;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getNewPass() {
        return newPass;
    }

    public void setNewPass(String newPass) {
        this.newPass = newPass;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Date getBornDate() {
        return bornDate;
    }

    public void setBornDate(Date bornDate) {
        this.bornDate = bornDate;
    }

    public AvatarDTO getAvatar() {
        return avatar;
    }

    public void setAvatar(AvatarDTO avatar) {
        this.avatar = avatar;
    }

    public String getClientAvatar() {
        return clientAvatar;
    }

    public void setClientAvatar(String clientAvatar) {
        this.clientAvatar = clientAvatar;
    }

    public Long getIdClientApplication() {
        return idClientApplication;
    }

    public void setIdClientApplication(Long idClientApplication) {
        this.idClientApplication = idClientApplication;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public List<MenuDTO> getMenus() {
        return menus;
    }

    public void setMenus(List<MenuDTO> menus) {
        this.menus = menus;
    }

    public LibConsentimientoDTO getLibConsentimiento() {
        return libConsentimiento;
    }

    public void setLibConsentimiento(LibConsentimientoDTO libConsentimiento) {
        this.libConsentimiento = libConsentimiento;
    }

    /**
     * The user's full name, as dropdowns show it.
     */
    @Override
    public String toString() {
        // Starts from name, or from an empty string when name is null, so the result is never
        // null.
        StringBuilder text = new StringBuilder(name == null ? "" : name);
        // Each present surname adds a space before it. With name null and surname1 "X", the result
        // is " X" with a leading space; with all three null, it is "".
        if (surname1 != null) {
            text.append(" ").append(surname1);
        }
        if (surname2 != null) {
            text.append(" ").append(surname2);
        }
        return text.toString();
    }
}

/*
 * Extends the client DTO with a person's name and two surnames read by Gson, and builds the
 * display text from them.
 */
package es.braratra.bebeyond.service.dto.ws;

import com.google.gson.annotations.SerializedName;

/**
 * Client variant for a private person: adds the name and surnames to the fields of ClientDTO.
 */
public class IndividualDTO extends ClientDTO {

    @SerializedName("nombre")
    private String name;
    @SerializedName("apellido1")
    private String firstSurname;
    @SerializedName("apellido2")
    private String secondSurname;

    public IndividualDTO() {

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

    /**
     * "FirstSurname SecondSurname, Name", the name shown wherever an individual client is listed.
     */
    @Override
    public String toString() {
        // Separators are added only when text is already present, so missing parts leave no stray
        // space or comma. For example, firstSurname "A", secondSurname null and name "C" give "A,
        // C"; only name "C" gives "C"; all parts null or empty give "".
        StringBuilder text = new StringBuilder();
        if (firstSurname != null && !firstSurname.isEmpty()) {
            text.append(firstSurname);
        }
        if (secondSurname != null && !secondSurname.isEmpty()) {
            text.append(text.length() > 0 ? " " : "").append(secondSurname);
        }
        // With all three parts set, "A", "B" and "C" give "A B, C".
        if (name != null && !name.isEmpty()) {
            text.append(text.length() > 0 ? ", " : "").append(name);
        }
        return text.toString();
    }
}

package es.braratra.bebeyond.service.calls;

import android.app.Application;
import android.content.Context;

import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.utils.PreferencesUtils;

import java.io.Serializable;
import java.util.Date;

/**
 * A phone call the app was opened for: its number, its state (the log's activity type) and when it
 * started and finished.
 */
public class Call implements Serializable {

    /**
     * Key of the user on whose behalf calls are logged.
     */
    public static final String CALL_USER_PREF = "CALL_USER_PREF";

    private String phoneNumber;
    private Integer state;
    private Date startedDate;
    private Date finishedDate;

    public Call(String phoneNumber, Integer state, Date startedDate, Date finishedDate) {
        this.phoneNumber = phoneNumber;
        this.state = state;
        this.startedDate = startedDate;
        this.finishedDate = finishedDate;
    }

    /**
     * Keeps the user on whose behalf calls are logged.
     */
    public static void setUserDTO(Context context, UserDTO userDTO) {
        new PreferencesUtils((Application) context.getApplicationContext()).setPreferences(CALL_USER_PREF, userDTO);
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Integer getState() {
        return state;
    }

    public Date getStartedDate() {
        return startedDate;
    }

    public Date getFinishedDate() {
        return finishedDate;
    }
}

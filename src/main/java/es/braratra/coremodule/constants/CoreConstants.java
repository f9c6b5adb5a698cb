/*
 * Holds string constants shared across the module: four user-related key strings and three place
 * labels.
 */
package es.braratra.coremodule.constants;

/**
 * This class contains all constants
 */

public class CoreConstants {

    public static final String USER_PREF_KEY = "user_pref_key";
    public static final String USER_BASIC_AUTH = "user_auth_key";
    public static final String USER_LOGGED = "loggedStatus";
    public static final String USER_ASKED_BLUETOOTH = "askedBluetooth";
    /**
     * The three place constants are capitalised labels, unlike the lowercase or camelCase key
     * strings above.
     */
    public static final String CHECKPOINT_PLACE = "Checkpoint";
    public static final String HALL_PLACE = "Hall";
    public static final String COFFEE_ROOM_PLACE = "Coffee";

}

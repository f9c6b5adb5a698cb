package es.braratra.bebeyond.ui.widget.diary.util;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date formats of the diary and of the values exchanged with the server. Each call gives a new
 * format, since SimpleDateFormat keeps mutable state. The geTimeZone* formats are set to the
 * device's time zone, the one the app's DateTypeAdapter reads and writes dates in.
 */
public class DateUtil {

    private static final Locale SPANISH = new Locale("es", "ES");

    /** Hour of an event row, e.g. "09:30". */
    public static SimpleDateFormat getHourFormat() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault());
    }

    /** Day label of the week and month rows, e.g. "lun 05". */
    public static SimpleDateFormat getDayFormat() {
        return new SimpleDateFormat("EEE dd", SPANISH);
    }

    /** Calendar day key, to tell whether two events fall on the same day. */
    public static SimpleDateFormat getSimpleDayFormat() {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    }

    public static SimpleDateFormat geTimeZoneDateFormat() {
        return zoned("dd/MM/yyyy");
    }

    public static SimpleDateFormat geTimeZoneTimeFormat() {
        return zoned("HH:mm:ss");
    }

    public static SimpleDateFormat geTimeZoneDateTimeFormat() {
        return zoned("dd/MM/yyyy HH:mm:ss");
    }

    private static SimpleDateFormat zoned(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TimeZone.getDefault());
        return format;
    }
}

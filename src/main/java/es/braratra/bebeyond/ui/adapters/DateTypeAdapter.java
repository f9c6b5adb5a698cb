/*
 * Converts java.util.Date to and from JSON for Gson. deserialize reads an object with dayOfMonth,
 * monthValue and year, plus hour, minute and second when the text contains "hour". It zero-pads
 * each part to two digits, joins them as dd/MM/yyyy with an optional HH:mm:ss, and parses the
 * result with the first of the formats that accepts it. serialize writes the date as a dd/MM/yyyy
 * HH:mm:ss string in the default time zone.
 */
package es.braratra.bebeyond.ui.adapters;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTypeAdapter implements JsonDeserializer<Date>, JsonSerializer<Date> {

    /**
     * Tried in order until one parses. Order matters because SimpleDateFormat.parse accepts a
     * prefix: "dd/MM/yyyy" alone would also accept a date-time text and drop the time, so the
     * longer patterns come first.
     */
    private static final String[] formats = new String[]{"dd/MM/yyyy HH:mm:ss Z", "dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy", "HH:mm:ss"};

    /**
     * Output pattern of serialize; it carries no zone, so the text is in the device's default time
     * zone.
     */
    private static final String format = "dd/MM/yyyy HH:mm:ss";

    @Override
    public Date deserialize (final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {

        // toString gives the element's JSON text, which is parsed back into a JsonObject and also
        // searched for "hour" below.
        final String jsonDate = json.toString();

        JsonObject jsonObject = new Gson().fromJson(jsonDate, JsonObject.class);
        String day = jsonObject.get("dayOfMonth").getAsString();
        // Single-digit parts get a leading zero; for example, dayOfMonth 5 becomes "05".
        if (day.length() == 1) day = "0".concat(day);
        String month = jsonObject.get("monthValue").getAsString();
        if (month.length() == 1) month = "0".concat(month);
        String year = jsonObject.get("year").getAsString();

        String result;
        // The text "hour" appearing anywhere in the JSON decides whether the time fields are read.
        // When it does, minute and second must also be present, since get returns null for a
        // missing key.
        if (jsonDate.contains("hour")) {
            String hour = jsonObject.get("hour").getAsString();
            if (hour.length() == 1) hour = "0".concat(hour);
            String minute = jsonObject.get("minute").getAsString();
            if (minute.length() == 1) minute = "0".concat(minute);
            String second = jsonObject.get("second").getAsString();
            if (second.length() == 1) second = "0".concat(second);

            result = day + "/" + month + "/" + year + " " + hour + ":" + minute + ":" + second;
        } else {
            result = day + "/" + month + "/" + year;
        }

        Date date = null;
        if (jsonDate != null && !"".equals(jsonDate)) {
            for (String formatString : formats) {

                SimpleDateFormat sdf = new SimpleDateFormat(formatString);
                try {
                    // date is reset before each try. If every pattern fails, each failure is
                    // logged and null is returned.
                    date = null;
                    date = sdf.parse(result);

                    Calendar localCalendar = Calendar.getInstance();
                    localCalendar.setTime(date);
                    date = localCalendar.getTime();
                    break;
                } catch (Exception e) {
                    Log.e("Format exception", e.getMessage());
                }
            }
        }
        return date;
    }

    @Override
    public JsonElement serialize(final Date st, Type type, JsonSerializationContext jsc) {
        String date = null;
        JsonElement ret = null;
        final SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            // If formatting fails, the error is logged and the date is written as its epoch
            // milliseconds instead, so the output is then a number rather than a string.
            date = sdf.format(st);
            ret = new JsonPrimitive(date);
        } catch (Exception e) {
            Log.e("Format exception", e.getMessage());
            ret = new JsonPrimitive(st.getTime());
        }
        return ret;
    }
}

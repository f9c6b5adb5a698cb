/*
 * Static helpers used across the UI: distance between coordinates, email validation, locale
 * handling from a language code of the form lang_COUNTRY, a Content-Language header on Retrofit
 * requests, trimming decimal text in an EditText, and formatting Joda dates. The methods share no
 * state; forceLocale alone changes process-wide state, through Locale.setDefault.
 */
package es.braratra.bebeyond.ui.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.EditText;

import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.utils.SessionUser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.LocalDate;

import retrofit.RequestInterceptor;

public class Utils {
    /**
     * Result of Location.distanceTo, in meters; the provider strings only label the two Location
     * objects.
     */
    public static float getDistance(double latA, double lonA, double latB, double lonB) {

        Location locationA = new Location("Localizacion A");
        locationA.setLatitude(latA);
        locationA.setLongitude(lonA);

        Location locationB = new Location("Localizacion B");
        locationB.setLatitude(latB);
        locationB.setLongitude(lonB);

        float distance = locationA.distanceTo(locationB);

        return distance;
    }

    public static boolean isValidEmail(String email) {
        // Null or empty input is rejected before the pattern is tried.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void forceLocale(Context context, UserDTO user) {
        String userLang = null;
        if (user != null) {
            userLang = user.getLanguage();
        }
        // Falls back to the device default, so language es and country ES give "es_ES", the same
        // format the split below expects.
        if (userLang == null) {
            Locale defaultLocale = Locale.getDefault();
            userLang = defaultLocale.getLanguage() + "_" + defaultLocale.getCountry();
        }
        // Splits at the first underscore: "es_ES" gives country "ES" and language "es".
        String country = userLang.substring(userLang.indexOf("_") + 1);
        String lang = userLang.substring(0, userLang.indexOf("_"));
        Locale locale = new Locale(lang, country);
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        // From API 17 the locale is set on a copied Configuration with setLocale; older releases
        // assign the field. Both then update the Resources configuration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
            res.updateConfiguration(config, res.getDisplayMetrics());
        } else {
            config.locale = locale;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }

    public static void addLocaleHeader(String contentLanguage, RequestInterceptor.RequestFacade request) {
        final String languageCod;
        if (contentLanguage != null) {
            languageCod = contentLanguage;
        } else {
            languageCod = Locale.getDefault().getLanguage() + "_"
                    + Locale.getDefault().getCountry();
        }
        request.addHeader("Content-Language", languageCod);
    }

    /**
     * Unlike the String overload, an empty session language is also treated as missing and falls
     * back to the default locale.
     */
    public static void addLocaleHeader(SessionUser sessionUser, RequestInterceptor.RequestFacade request) {

        // add locale
        UserDTO user = sessionUser.getUser(UserDTO.class);

        final String languageCod;
        if (user != null && user.getLanguage() != null && !user.getLanguage().isEmpty()) {
            languageCod = user.getLanguage();
        } else {
            languageCod = Locale.getDefault().getLanguage() + "_"
                    + Locale.getDefault().getCountry();
        }
        request.addHeader("Content-Language", languageCod);
    }

    public static void truncDecimals(String decimals, EditText ed) {

        // Keeps at most four digits after the last dot by dropping characters from the end:
        // "3.141592" has fraction ".141592" of length 7 and is trimmed to "3.1415". The cursor is
        // then placed at the end.
        while (decimals.lastIndexOf(".") >= 0 && decimals.substring(decimals.lastIndexOf(".")).length() > 5)
            decimals = decimals.substring(0, decimals.length() - 1);

        ed.setText(decimals);
        ed.setSelection(decimals.length());
    }

    public static String formatDateToString(LocalDate date, SimpleDateFormat dateFormat){
        // Joda sets the Date to the earliest valid time of that day before it is formatted with
        // the given pattern.
        Date d = date.toDate();
        return dateFormat.format(d);
    }

}

package es.braratra.utils;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;

import javax.inject.Inject;

/**
 * Utils to control the view from the screen: hide keyboard, convert dp to px ...
 */
public class ScreenUtils {

    @Inject
    Application application;

    public ScreenUtils() {}

    /**
     * Method that converts dp to px for different screen densities
     * @param dp : value in dp to convert
     * @return pixels for the dp and density.
     */
    public float convertDpToPixel(float dp) {
        Resources resources = application.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Android's baseline density is 160 dpi; at 480 dpi, 10 dp gives 10 * 3 = 30 px.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    /**
     * Method that converts px to dp for different screen densities
     * @param px : pixels to convert
     * @return dp for the pixels and density.
     */
    public float convertPixelsToDp(float px) {
        Resources resources = application.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // This inverts convertDpToPixel; at 480 dpi, 30 px gives 10 dp.
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

    /**
     * Method that hides the keyboard
     * @param windowToken : the current window token
     */
    public void hideSoftKeyboard(IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A flags value of 0 hides the keyboard regardless of how it was opened.
        imm.hideSoftInputFromWindow(windowToken, 0);
    }

}

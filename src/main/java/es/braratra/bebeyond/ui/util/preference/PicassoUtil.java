package es.braratra.bebeyond.ui.util.preference;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * The Picasso that loads the app's images (avatars, logos, dashboard icons).
 */
public final class PicassoUtil {

    private PicassoUtil() {
    }

    public static Picasso providePicasso(Context context) {
        return Picasso.with(context);
    }
}

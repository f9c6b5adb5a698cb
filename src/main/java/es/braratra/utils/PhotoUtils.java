package es.braratra.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads pictures picked from the gallery or taken with the camera.
 */
public final class PhotoUtils {

    private PhotoUtils() {
    }

    /**
     * Decodes the image behind the uri.
     */
    public static Bitmap decodeUri(Uri uri, Context context) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }
}

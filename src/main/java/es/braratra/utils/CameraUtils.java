/*
 * Gets images from the camera or the gallery and turns them into usable forms. For a camera shot,
 * it creates a target file in a public pictures folder, asks the media scanner to index it, and
 * launches the camera with that file as output. For the gallery, it launches a picker.
 * displayChooser offers both as a dialog. Helpers convert a picked Uri to Base64 PNG text or look
 * up MIME types. The only mutable state is the last photo path, which createImageFile sets and
 * galleryAddPic and getLastPhotoUri read.
 */
package es.braratra.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Because there is one shared instance, mCurrentPhotoPath is shared by every caller, and a later
 * capture replaces the path of an earlier one.
 */
@Singleton
public class CameraUtils {

    @Inject
    Application application;

    @Inject
    public CameraUtils() {}

    /**
     * Request codes handed to startActivityForResult, so a returning result can be matched to the
     * camera (29782) or the gallery picker (29783).
     */
    public static final int REQUEST_IMAGE_CAPTURE = 29782;
    public static final int SELECT_PICTURE = 29783;
    /**
     * Absolute path of the file made by the latest successful createImageFile call.
     */
    private String mCurrentPhotoPath;

    /**
     * Creates an empty .png file whose name starts with image_ and a yyyyMMdd_HHmmss timestamp,
     * inside a folder named after the app plus _pictures under the public Pictures directory. It
     * returns null if the file cannot be made.
     */
    public File createImageFile() {

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "image_" + timeStamp;
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), application.getString(R.string.app_name) + "_pictures");
        // If the folder is missing and cannot be made, createTempFile throws IOException, which is
        // logged, and the method returns null.
        storageDir.mkdirs();
        File image = null;
        try {
            // createTempFile inserts a generated part between the prefix and .png, so two calls in
            // the same second still give distinct files.
            image = File.createTempFile(imageFileName, ".png", storageDir);
        } catch (IOException e) {
            Log.e("Error making the img: ", e.getMessage());
        }
        if (image == null) {
            return null;
        }
        // The path must be stored before galleryAddPic runs, because that method reads it to build
        // the scan request.
        mCurrentPhotoPath = image.getAbsolutePath();
        galleryAddPic();
        return image;
    }

    /**
     * Returns null, without starting any activity, when no app handles ACTION_IMAGE_CAPTURE or the
     * file cannot be made. Otherwise the camera app writes the photo into the returned file
     * through EXTRA_OUTPUT.
     */
    public File dispatchTakePictureIntent(Activity parentActivity) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        if (takePictureIntent.resolveActivity(application.getPackageManager()) != null) {
            photoFile = createImageFile();

            if (photoFile != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                parentActivity.startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
        return photoFile;
    }

    /**
     * Same flow as the Activity overload, but the camera result is delivered to the fragment's
     * onActivityResult.
     */
    public File dispatchTakePictureIntent(Fragment fragment) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        if (takePictureIntent.resolveActivity(application.getPackageManager()) != null) {
            photoFile = createImageFile();

            if (photoFile != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                fragment.startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
        return photoFile;
    }

    /**
     * Broadcasts a media scanner request for the file at mCurrentPhotoPath so it appears in
     * gallery apps. It needs that path to be set, since new File(null) throws
     * NullPointerException.
     */
    public void galleryAddPic() {
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        File f = new File(mCurrentPhotoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        application.sendBroadcast(mediaScanIntent);
    }

    /**
     * Decodes the image behind the uri with PhotoUtils.decodeUri, re-encodes it as PNG bytes, and
     * returns them as Base64 text. It returns null when decoding throws or yields no bitmap.
     */
    public String getBase64(Uri uri) {
        Bitmap bm = null;
        try {
            bm = PhotoUtils.decodeUri(uri, application);
        } catch (IOException e) {
            Log.d("Error creating base64: ", e.getMessage());
        }
        String encodedImage = null;
        if (bm != null) {
            encodedImage = Base64.encodeToString(convertBitmapToByte(bm), Base64.DEFAULT);
        }
        return encodedImage;
    }

    /**
     * Maps the URL's file extension to a MIME type; for example, photo.png gives image/png. It
     * returns null when no type is known for the extension.
     */
    public String getMimeTypeFromUrl(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * The result is whatever the ContentResolver reports for the uri, which may be null for a uri
     * it cannot type.
     */
    public String getMimeTypeFromUri(Uri uri) {
        ContentResolver cR = application.getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        mime.getExtensionFromMimeType(cR.getType(uri));
        return cR.getType(uri);
    }

    public byte[] convertBitmapToByte(Bitmap bmp) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value 100 here.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * Opens a chooser over apps that can pick an image, and the picked image's Uri comes back in
     * the result Intent's data under request code SELECT_PICTURE.
     */
    public void chooseImage(Activity parentActivity) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        parentActivity.startActivityForResult(Intent.createChooser(intent,
                application.getString(R.string.select_image)), SELECT_PICTURE);
    }

    public void chooseImage(Fragment fragment) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        fragment.startActivityForResult(Intent.createChooser(intent,
                application.getString(R.string.select_image)), SELECT_PICTURE);
    }

    /**
     * Gives the Uri of the file from the latest createImageFile call, so it is only usable after
     * one has succeeded.
     */
    public Uri getLastPhotoUri() {
        return Uri.fromFile(new File(mCurrentPhotoPath));
    }

    /**
     * Shows a dialog whose positive button starts the camera flow and whose neutral button starts
     * the gallery picker, both on the given activity. The File returned by
     * dispatchTakePictureIntent is dropped here, so the caller later reaches it through
     * getLastPhotoUri.
     */
    public void displayChooser(Activity parentActivity) {
        new MaterialDialog.Builder(parentActivity)
                .title(R.string.select_image)
                .positiveText(R.string.from_camera)
                .neutralText(R.string.from_gallery)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNeutral(MaterialDialog dialog) {
                        super.onNeutral(dialog);
                        CameraUtils.this.chooseImage(parentActivity);
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        CameraUtils.this.dispatchTakePictureIntent(parentActivity);
                    }
                }).show();
    }

    /**
     * Builds the same dialog on the fragment's activity, so the fragment must be attached, and
     * results are routed to the fragment itself.
     */
    public void displayChooser(final Fragment fragment) {
        new MaterialDialog.Builder(fragment.getActivity())
                .title(R.string.select_image)
                .positiveText(R.string.from_camera)
                .neutralText(R.string.from_gallery)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNeutral(MaterialDialog dialog) {
                        super.onNeutral(dialog);
                        CameraUtils.this.chooseImage(fragment);
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        CameraUtils.this.dispatchTakePictureIntent(fragment);
                    }
                }).show();

    }
}

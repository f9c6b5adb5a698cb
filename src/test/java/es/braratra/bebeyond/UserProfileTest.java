/*
 * Drives the profile screen of UserActivity through Robolectric and checks several things against
 * the records the test server holds: what the screen shows, the logout item, both avatar sources
 * and the password change. Each test starts from a freshly built activity, and every editing test
 * first reaches UserEditProfileFragment through the menu with openEdit(). Results arrive as bus
 * events read with await(). The main looper is idled before checking anything that runs as posted
 * work, such as the session avatar or the toast.
 */
package es.braratra.bebeyond;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.bebeyond.task.events.EventsCountEvents;
import es.braratra.bebeyond.task.events.UserUpdateAvatarEvent;
import es.braratra.bebeyond.task.events.UserUpdatePassEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.ui.activities.DashboardActivity;
import es.braratra.bebeyond.ui.activities.LoginActivity;
import es.braratra.bebeyond.ui.activities.UserActivity;
import es.braratra.bebeyond.ui.fragment.UserEditProfileFragment;
import es.braratra.bebeyond.ui.fragment.UserProfileFragment;
import es.braratra.utils.CameraUtils;
import es.braratra.utils.SessionUser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile (UserActivity) of the seeded user, its menu, and editing the avatar and the password
 * on the server stand-in.
 */
public class UserProfileTest extends AppTestCase {

    /**
     * Rebuilt by openProfile() before each test, so no test sees another test's fragments, dialogs
     * or started intents.
     */
    private AppCompatActivity activity;

    @Before
    public void openProfile() {
        // login() is called before the activity is built, so the screen is created with the
        // session already set; setup() then takes the activity through create, start and resume.
        login();
        activity = Robolectric.buildActivity(UserActivity.class).setup().get();
    }

    @Test
    public void showsNameBirthDateAndMailWithEditAndLogoutInTheMenu() {
        View profile = activity.findViewById(R.id.activity_container);
        // The expected strings fix the formats: surnames, a comma, then the given name, and the
        // birth date as day/month/year.
        assertEquals("García López, Ana", text(profile, R.id.tv_user_name));
        assertEquals("12/04/1985", text(profile, R.id.tv_user_date));
        assertEquals(MAIL, text(profile, R.id.tv_user_mail));
        assertEquals("Mi perfil", activity.getSupportActionBar().getTitle().toString());

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.item_user_edit));
        // Logout is reached through the toolbar menu; it must start LoginActivity and leave the
        // session without a user.
        shadowOf(activity).clickMenuItem(R.id.item_user_logout);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, get(SessionUser.class).getUser(UserDTO.class));
    }

    @Test
    public void aGalleryPictureBecomesTheAvatarOfTheSession() throws Exception {
        UserEditProfileFragment edit = openEdit();
        // Any content URI would do, because the shadow content resolver serves the registered PNG
        // bytes for exactly this URI.
        Uri picked = Uri.parse("content://media/external/images/media/3");
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream(png()));

        edit.getView().findViewById(R.id.btn_change_avatar).performClick();
        // The avatar button opens a MaterialDialog whose neutral action is the gallery path; it
        // starts a chooser for a result instead of picking directly.
        latestDialog().getActionButton(DialogAction.NEUTRAL).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        // Robolectric does not run the chooser or return its result, so the test calls
        // onActivityResult itself with SELECT_PICTURE and the picked URI.
        edit.onActivityResult(CameraUtils.SELECT_PICTURE, Activity.RESULT_OK, new Intent().setData(picked));

        assertNewAvatar(await(UserUpdateAvatarEvent.class).getUserDTO());
    }

    @Test
    public void aCameraPhotoBecomesTheAvatarOfTheSession() throws Exception {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Registering an activity for ACTION_IMAGE_CAPTURE gives the capture intent something to
        // resolve to in the shadow package manager.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        UserEditProfileFragment edit = openEdit();

        // Here the tap lands on the avatar image rather than the button, and the positive action
        // is the camera path.
        edit.getView().findViewById(R.id.iv_edit_avatar).performClick();
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        // The capture intent names an EXTRA_OUTPUT file; the test writes the PNG to that path, as
        // a camera app would, before reporting success.
        Uri output = shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            out.write(png());
        }
        // A null result intent is enough, because the photo is already in the EXTRA_OUTPUT file.
        edit.onActivityResult(CameraUtils.REQUEST_IMAGE_CAPTURE, Activity.RESULT_OK, null);

        assertNewAvatar(await(UserUpdateAvatarEvent.class).getUserDTO());
    }

    @Test
    public void changesThePasswordAndKeepsTheSessionWorking() {
        UserEditProfileFragment edit = openEdit();
        // PASS is the seeded user's current password, so the server accepts the change.
        changePassword(edit, PASS, "nueva5678");

        await(UserUpdatePassEvent.class);
        assertEquals("nueva5678", server.find("users", "mail", MAIL).get("pass").getAsString());
        // The looper is idled so that work posted after the event, including the toast, has run
        // before the toast text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Contraseña modificada", ShadowToast.getTextOfLatestToast());
        // The stored credentials are the new ones: the dashboard's session call still answers.
        Robolectric.buildActivity(DashboardActivity.class).setup();
        assertEquals(4L, (long) await(EventsCountEvents.class).getCountEvents());
    }

    @Test
    public void aWrongCurrentPasswordShowsTheServerMessageAndKeepsTheSession() {
        UserEditProfileFragment edit = openEdit();
        changePassword(edit, "incorrecta", "nueva5678");

        // With a wrong current password, the server's failure message must reach the event and
        // then the dialog, unchanged.
        assertEquals("La contraseña actual no es correcta", await(WsFailureErrorEvent.class).getErrorMessage());
        MaterialDialog dialog = latestDialog();
        assertEquals("La contraseña actual no es correcta", dialog.getContentView().getText().toString());
        // On failure, the stored password and the session user are both left as they were.
        assertEquals(PASS, server.find("users", "mail", MAIL).get("pass").getAsString());
        assertNotNull(get(SessionUser.class).getUser(UserDTO.class));
        // The check covers the whole application, not only this activity, so the failure must not
        // start any activity.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    private UserEditProfileFragment openEdit() {
        // Idling after the menu click lets the fragment transaction and its view creation run, so
        // the tag lookup finds the fragment with a view; a missing view or a wrong title fails
        // here rather than inside a test.
        shadowOf(activity).clickMenuItem(R.id.item_user_edit);
        shadowOf(Looper.getMainLooper()).idle();
        UserEditProfileFragment edit = (UserEditProfileFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(UserProfileFragment.USER_EDIT_PROFILE_FR_TAG);
        assertNotNull(edit.getView());
        assertEquals("Editar perfil", activity.getSupportActionBar().getTitle().toString());
        return edit;
    }

    private void changePassword(UserEditProfileFragment edit, String current, String newPass) {
        ((EditText) edit.getView().findViewById(R.id.et_current_pass)).setText(current);
        ((EditText) edit.getView().findViewById(R.id.et_new_pass)).setText(newPass);
        // Fills both fields and taps, but does not wait, so each caller awaits the success or the
        // failure event itself.
        edit.getView().findViewById(R.id.btn_change_pass).performClick();
    }

    /** The server keeps the picture under the avatar's new address, which the session now holds. */
    private void assertNewAvatar(UserDTO returned) throws Exception {
        String url = returned.getAvatar().getUrl();
        // The returned address must start with server.url() followed by /usuarioWS/avatar/1/, and
        // a wrong one fails with the address as the message.
        assertTrue(url, url.startsWith(server.url() + "/usuarioWS/avatar/1/"));
        // The session is only updated after the event, so the looper is idled before the session
        // avatar is compared with the returned one.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, get(SessionUser.class).getUser(UserDTO.class).getAvatar().getUrl());
        // Fetching the address over HTTP shows that the server holds a non-empty picture there.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An 8x8 ARGB bitmap compressed to PNG gives a small valid image; the quality argument of
        // 100 has no effect, since PNG is lossless.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private MaterialDialog latestDialog() {
        // Idles first so a dialog shown by posted work exists. The helper fails with an assertion
        // if no dialog was ever shown, and with ClassCastException if the latest dialog is not a
        // MaterialDialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return (MaterialDialog) dialog;
    }

    private static String text(View parent, int id) {
        // Throws ClassCastException if the view with that id is not a TextView, and
        // NullPointerException if parent has no such view.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}

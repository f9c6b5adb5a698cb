/*
 * Walks the app's start through Robolectric: SplashActivity picks the next screen, LoginActivity
 * takes the mail and password, and outcomes are read from started intents, dialogs and the
 * session. Every login test calls startLogin() first, because it sets the login field used by
 * type(), awaitStarted() and assertStaysOnLogin(). startLogin() also waits for the version check
 * before any input is typed. Waits use idleUntil on a condition, because answers arrive
 * asynchronously.
 */
package es.braratra.bebeyond.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import es.braratra.bebeyond.AppTestCase;
import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.bebeyond.task.events.CheckAppVersionEvent;
import es.braratra.bebeyond.task.events.LoginCorrectConsentiment;
import es.braratra.bebeyond.ui.activities.DashboardActivity;
import es.braratra.bebeyond.ui.activities.LoginActivity;
import es.braratra.bebeyond.ui.activities.SplashActivity;
import es.braratra.utils.SessionUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: SplashActivity to the login screen to the dashboard, on the server stand-in.
 */
public class StartTest extends AppTestCase {

    private LoginActivity login;

    private LoginActivity startLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is built from the very intent the splash started, so whatever the
        // splash put in it reaches LoginActivity.
        login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        await(CheckAppVersionEvent.class);
        return login;
    }

    private void type(String mail, String pass) {
        ((EditText) login.findViewById(R.id.et_email)).setText(mail);
        ((EditText) login.findViewById(R.id.et_pass)).setText(pass);
        login.findViewById(R.id.loggin_button).performClick();
    }

    /** The next activity of the app that the screen starts (the permission request is not one). */
    private Intent awaitStarted(final Activity activity) {
        final Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the intent it pulled. getNextStartedActivity()
        // removes each intent it returns, so intents without a component are consumed and skipped
        // until one names an activity.
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    private void assertStaysOnLogin() {
        // Drains every started intent and allows only component-less ones, so any activity start
        // fails the test.
        for (Intent next; (next = shadowOf(login).getNextStartedActivity()) != null; ) {
            assertNull(next.getComponent());
        }
    }

    private MaterialDialog awaitDialog() {
        // Only a showing MaterialDialog satisfies the wait; an earlier dialog of another type or a
        // dismissed one does not.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aLoggedInUserGoesStraightToTheDashboard() {
        login();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With a session already set, the splash starts DashboardActivity directly, without the
        // login screen.
        assertEquals(DashboardActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSeededUserReachesTheDashboard() {
        startLogin();
        type(MAIL, PASS);
        assertEquals(DashboardActivity.class.getName(), awaitStarted(login).getComponent().getClassName());
        assertEquals("Ana", get(SessionUser.class).getUser(UserDTO.class).getName());
    }

    @Test
    public void aWrongPasswordShowsTheServerMessage() {
        startLogin();
        type(MAIL, "wrong");
        assertEquals("Usuario o contraseña incorrectos", awaitDialog().getContentView().getText().toString());
        assertStaysOnLogin();
    }

    @Test
    public void emptyFieldsShowTheValidationMessages() {
        startLogin();
        type("", "");
        String message = awaitDialog().getContentView().getText().toString();
        // Both empty fields are reported together in the message of a single dialog.
        assertTrue(message, message.contains("Email vacío") && message.contains("Contraseña vacía"));
    }

    @Test
    public void pendingConsentAcceptedReachesTheDashboard() {
        startLogin();
        type("luis.martin@example.com", PASS);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(await(LoginCorrectConsentiment.class).getConsentimiento());
        assertEquals(DashboardActivity.class.getName(), awaitStarted(login).getComponent().getClassName());
    }

    @Test
    public void pendingConsentRefusedStaysOnLogin() {
        startLogin();
        type("luis.martin@example.com", PASS);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(await(LoginCorrectConsentiment.class).getConsentimiento());
        assertStaysOnLogin();
        assertNull(get(SessionUser.class).getUser(UserDTO.class));
    }

    @Test
    public void passwordRecoveryShowsTheServerAnswer() {
        startLogin();
        ((EditText) login.findViewById(R.id.et_email)).setText(MAIL);
        login.findViewById(R.id.forgetPassword).performClick();
        // The recovery answer shown must contain the mail typed into the field.
        assertTrue(awaitDialog().getContentView().getText().toString().contains(MAIL));
    }

    @Test
    public void anOptionalUpdateCanBeDismissedAndAForcedOneCannot() {
        // The versions row is changed before startLogin(), so the version check of that start sees
        // the change.
        JsonObject versions = server.table("versions").get(0).getAsJsonObject();
        versions.addProperty("latest", 2);
        startLogin();
        MaterialDialog optional = awaitDialog();
        // With latest at 2, the update dialog offers a visible neutral button to dismiss it.
        assertTrue(optional.getActionButton(DialogAction.NEUTRAL).isShown());

        versions.addProperty("minimum", 2);
        startLogin();
        // With minimum at 2 as well, a second start shows a SimpleDialog instead, which the user
        // cannot cancel.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof com.rey.material.app.SimpleDialog);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertTrue(forced.isShowing());
        assertFalse(shadowOf(forced).isCancelable());
    }
}

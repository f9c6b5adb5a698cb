/*
 * Logs in, changes the stored user's password on the server so the saved credentials no longer
 * match, and builds the dashboard. It waits until the application starts an activity, then checks
 * that this is the login screen with the new-task and clear-task flags. It also checks that the
 * session user was cleared and the expiry toast shown.
 */
package es.braratra.bebeyond;

import android.content.Intent;
import android.os.Looper;

import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.bebeyond.ui.activities.DashboardActivity;
import es.braratra.bebeyond.ui.activities.LoginActivity;
import es.braratra.utils.SessionUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A call answered with code "-4" (the stored credentials no longer match) ends the session.
 */
public class SessionExpiryTest extends AppTestCase {

    @Test
    public void aSessionCallAnsweredMinus4ReturnsToTheLoginScreen() {
        login();
        // The password changes after login, so the session still holds the old one when the
        // dashboard calls the server.
        server.find("users", "mail", MAIL).addProperty("pass", "cambiada");

        Robolectric.buildActivity(DashboardActivity.class).setup();
        // The login intent is started from the application, not the activity, and peek leaves it
        // in place for the get below.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertNull(get(SessionUser.class).getUser(UserDTO.class));
        // The toast is posted to the main thread, so the looper must run before its text can be
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("La sesión ha caducado. Vuelva a identificarse", ShadowToast.getTextOfLatestToast());
    }
}

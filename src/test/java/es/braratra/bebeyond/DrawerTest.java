/*
 * Drives the dashboard's navigation drawer under Robolectric after the base case's login.
 * openDashboard looks up the drawer layout and its list once per test, and pick and settle share
 * them. Each test opens the drawer without animation, clicks a row, the header or the cancel
 * control, then calls settle so the closing slide finishes. Only after that does it read the
 * started activity from the shadow.
 */
package es.braratra.bebeyond;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;
import android.widget.TextView;

import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.bebeyond.ui.activities.ClientsActivity;
import es.braratra.bebeyond.ui.activities.DashboardActivity;
import es.braratra.bebeyond.ui.activities.LoginActivity;
import es.braratra.bebeyond.ui.activities.UserActivity;
import es.braratra.utils.SessionUser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The navigation drawer on the dashboard: the user's sections, the header to the profile, logout.
 */
public class DrawerTest extends AppTestCase {

    private Activity activity;
    private DrawerLayout drawerLayout;
    private ListView list;

    @Before
    public void openDashboard() {
        // The login comes first so the dashboard is built with a session user; the logout test
        // later checks that this user is gone.
        login();
        activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        list = (ListView) activity.findViewById(R.id.drawer_list);
    }

    @Test
    public void listsTheUserSectionsAndOpensThePickedOneOnce() {
        List<String> labels = new ArrayList<>();
        // Each label is read from a view the adapter builds for that position, so the check
        // follows the adapter's order rather than whatever rows the ListView has laid out.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            labels.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_drawer_item)).getText().toString());
        }
        assertEquals(Arrays.asList("Inicio", "Clientes", "Tareas", "Agenda", "Contactos", "Check-in", "Cerca de mí",
                "Cerrar sesión"), labels);

        // Position 1 is "Clientes" in the label list just checked.
        pick(1);
        assertEquals(ClientsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Closing the drawer later without a choice opens nothing.
        drawerLayout.openDrawer(GravityCompat.START, false);
        // The earlier started intent was already taken by getNextStartedActivity, so a null
        // afterwards means that closing with the cancel control started nothing new.
        activity.findViewById(R.id.iv_cancel).performClick();
        settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theHeaderOpensTheProfile() {
        drawerLayout.openDrawer(GravityCompat.START, false);
        activity.findViewById(R.id.ll_user).performClick();
        settle();
        assertEquals(UserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheSessionAndReturnsToLogin() {
        // Position 7 is the last row, "Cerrar sesión".
        pick(7);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(get(SessionUser.class).getUser(UserDTO.class));
        // isFinishing shows the dashboard closes itself instead of staying beneath the login
        // screen.
        assertTrue(activity.isFinishing());
    }

    private void pick(int position) {
        drawerLayout.openDrawer(GravityCompat.START, false);
        // performItemClick takes the row view, its position and an id; the position is passed for
        // both.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle();
    }

    /** Runs the drawer's closing slide to its end. */
    private void settle() {
        // Sixty steps of 20 ms move the main looper's clock 1.2 seconds in all, and computeScroll
        // after each step lets the drawer continue its settling scroll at the new time.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawerLayout.computeScroll();
        }
    }
}

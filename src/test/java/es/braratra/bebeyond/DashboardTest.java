/*
 * Robolectric tests of the dashboard for a logged-in user. Each test builds DashboardActivity,
 * clicks a view, drains the main looper, and reads from the activity's shadow which screen was
 * started. The event count comes back asynchronously as an EventsCountEvents, so the count tests
 * await that event and then advance the looper two seconds before they read the buttons. The
 * empty-day test replaces the server's "events" data before it builds the activity, because the
 * count is fetched once the activity is built.
 */
package es.braratra.bebeyond;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;

import es.braratra.bebeyond.task.events.EventsCountEvents;
import es.braratra.bebeyond.ui.activities.AroundMeActiviy;
import es.braratra.bebeyond.ui.activities.ClientsActivity;
import es.braratra.bebeyond.ui.activities.ContactsListActivity;
import es.braratra.bebeyond.ui.activities.DashboardActivity;
import es.braratra.bebeyond.ui.activities.DiaryActivity;
import es.braratra.bebeyond.ui.activities.EventCreateActivity;
import es.braratra.bebeyond.ui.activities.TaskListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dashboard of the seeded user: name, one tile per menu plus check-in and around-me, and
 * today's event count from the server.
 */
public class DashboardTest extends AppTestCase {

    /**
     * Runs before every test, so each dashboard opens with a session from AppTestCase's login.
     */
    @Before
    public void logIn() {
        login();
    }

    @Test
    public void showsTheUserNameAndOneTilePerMenuEachOpeningItsScreen() {
        // setup() takes the activity through create, start, resume and visible, so the tiles are
        // laid out and getChildAt returns real views.
        Activity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertEquals("Ana García", text(activity.findViewById(R.id.activity_container), R.id.tv_user_name));

        RecyclerView tiles = (RecyclerView) activity.findViewById(R.id.rv_events);
        // labels and screens are parallel arrays: the tile at position i must show labels[i] and
        // start screens[i]. The last two tiles both expect AroundMeActiviy.
        String[] labels = {"Clientes", "Tareas", "Agenda", "Contactos", "Check-in", "Cerca de mí"};
        Class<?>[] screens = {ClientsActivity.class, TaskListActivity.class, DiaryActivity.class,
                ContactsListActivity.class, AroundMeActiviy.class, AroundMeActiviy.class};
        // If a menu is added or removed, the item count stops matching the six labels and the test
        // fails here, before the loop.
        assertEquals(labels.length, tiles.getAdapter().getItemCount());
        for (int i = 0; i < labels.length; i++) {
            View tile = tiles.getChildAt(i);
            assertEquals(labels[i], text(tile, R.id.db_item_label));
            tile.findViewById(R.id.db_item_container).performClick();
            // A click may post its work to the main looper; idling runs that work so the start is
            // recorded before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity consumes the recorded intent, so each pass of the loop sees
            // only the start caused by its own click.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // Every start has been consumed by the loop, so null here shows that no click started a
        // second screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void showsTodaysEventCountOnTheButtonThatOpensTheDiary() {
        Activity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // await blocks until the event is posted; with the seeded data the server counts 4 events
        // today.
        assertEquals(4L, (long) await(EventsCountEvents.class).getCountEvents());
        // Advancing the looper clock two seconds runs any UI update posted with a delay before the
        // buttons are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        View count = activity.findViewById(R.id.events_not_btn);
        assertEquals(View.VISIBLE, count.getVisibility());
        // Only one of the two buttons is visible: with a count of 4 the count button shows and the
        // empty button is GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.events_not_empty_btn).getVisibility());
        assertEquals("Tienes 4 eventos hoy", ((TextView) count).getText().toString());
        count.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DiaryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNoEventsTodayTheEmptyButtonStaysAndCreatesAnEvent() {
        // This has to come before the activity is built. With an empty array the server's count is
        // 0.
        server.data.put("events", new JsonArray());
        Activity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertEquals(0L, (long) await(EventsCountEvents.class).getCountEvents());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // With zero events the visibility is reversed, and the remaining button opens event
        // creation instead of the diary.
        assertEquals(View.GONE, activity.findViewById(R.id.events_not_btn).getVisibility());
        View empty = activity.findViewById(R.id.events_not_empty_btn);
        assertEquals(View.VISIBLE, empty.getVisibility());
        empty.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(EventCreateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Casts the view found by id to TextView, so an id that names another kind of view throws
     * ClassCastException.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}

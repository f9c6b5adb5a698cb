/*
 * Robolectric tests that drive the diary activity with its day, week and month fragments, and the
 * event create, detail and edit activities, against the events seeded on the server. Most tests
 * log in and build the activity they need. They then follow the app's own flow: a click starts an
 * activity for result, and the test builds that activity from the captured intent and acts on its
 * views. It then awaits the success event the background job posts and hands the result code back
 * to the caller with receiveResult. The diary field is set only by openDiary, so shown, clickRow
 * and openMeeting must run after it. Lists are read by inflating each row through the adapter with
 * a null convertView, so no layout pass is needed.
 */
package es.braratra.bebeyond;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import es.braratra.bebeyond.service.dto.ws.EventDTO;
import es.braratra.bebeyond.service.dto.ws.TaskDTO;
import es.braratra.bebeyond.task.events.EventsCountEvents;
import es.braratra.bebeyond.task.events.EventsCreateSuccessEvent;
import es.braratra.bebeyond.task.events.EventsDeleteSuccessEvent;
import es.braratra.bebeyond.task.events.EventsUpdateSuccessEvent;
import es.braratra.bebeyond.ui.activities.DashboardActivity;
import es.braratra.bebeyond.ui.activities.DiaryActivity;
import es.braratra.bebeyond.ui.activities.EventCreateActivity;
import es.braratra.bebeyond.ui.activities.EventDetailActivity;
import es.braratra.bebeyond.ui.activities.EventEditActivity;
import es.braratra.bebeyond.ui.activities.GenerateRouteActivity;
import es.braratra.bebeyond.ui.activities.TaskDetailActivity;
import es.braratra.bebeyond.ui.fragment.DiaryDayFragment;
import es.braratra.bebeyond.ui.fragment.DiaryMonthFragment;
import es.braratra.bebeyond.ui.fragment.DiaryWeekFragment;
import es.braratra.bebeyond.ui.widget.diary.adapter.MonthAdapter;
import es.braratra.bebeyond.ui.widget.diary.adapter.WeekAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The diary and its event screens, on the server stand-in's seeded events.
 */
public class DiaryTest extends AppTestCase {

    /**
     * Null until openDiary runs; every helper that reads the diary's fragments or started intents
     * depends on that call coming first.
     */
    private DiaryActivity diary;

    /** The seeded user's diary, its day view showing today's events. */
    private DiaryDayFragment openDiary() {
        login();
        // setup() takes the activity through create, start and resume, so its container already
        // holds the day fragment when shown() is read.
        diary = Robolectric.buildActivity(DiaryActivity.class).setup().get();
        DiaryDayFragment day = (DiaryDayFragment) shown();
        // Events load asynchronously, so waiting for a non-empty list keeps later assertions from
        // reading an empty first page.
        idleUntil(() -> !titles(day).isEmpty());
        return day;
    }

    private Fragment shown() {
        // Returns whichever diary fragment fills the container now; switching to week or month
        // replaces it, so callers read it again after each switch.
        return diary.getSupportFragmentManager().findFragmentById(R.id.activity_container);
    }

    /** The list of the diary page of that date. */
    private static ListView list(Fragment diaryView, Date date) {
        // A FragmentPagerAdapter tags each page "android:switcher:" plus the pager id plus the
        // item id, and here the item id is the page date's milliseconds, so the date must equal
        // the page's date exactly.
        Fragment page = diaryView.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_diary + ":" + date.getTime());
        // Null while the page or its view does not exist yet, so idleUntil conditions can call
        // this before the page is built.
        return page == null || page.getView() == null ? null : (ListView) page.getView().findViewById(R.id.lv_events);
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        // A null list gives an empty result instead of throwing, which lets waits poll before the
        // page exists.
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_event_title)).getText().toString());
        }
        return titles;
    }

    private static List<String> titles(DiaryDayFragment day) {
        // getDate() is the date of the page currently shown, so this reads the visible day only.
        return titles(list(day, day.getDate()));
    }

    /** Clicks the row of today's list with that title. */
    private void clickRow(DiaryDayFragment day, String title) {
        ListView list = list(day, day.getDate());
        // indexOf gives -1 for a title not on the page, and getView(-1) then fails, so the title
        // must be in today's list.
        list.getAdapter().getView(titles(list).indexOf(title), null, list).performClick();
    }

    /**
     * Clicks a view. ButterKnife's listeners take no click until a task they post to the looper
     * has run, and a test's looper drops it at its end: that task is run first.
     */
    private static void click(Activity activity, int id) throws Exception {
        Field enableAgain = DebouncingOnClickListener.class.getDeclaredField("ENABLE_AGAIN");
        enableAgain.setAccessible(true);
        ((Runnable) enableAgain.get(null)).run();
        activity.findViewById(id).performClick();
        // Idling the main looper runs what the click posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static MaterialDialog dialog() {
        // Throws ClassCastException if the most recent dialog is not a MaterialDialog.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Closes the dialog shown and runs what its closing does. */
    private void dismiss() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.dismiss();
        // Waits until the dialog is really hidden, so whatever its dismissal sets, such as the
        // result code and finishing, has happened before the next assertion.
        idleUntil(() -> !dialog.isShowing());
    }

    private static String today() {
        // Same day/month/year form the detail screen shows before the time, e.g. today() + "
        // 12:30".
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    }

    @Test
    public void diaryShowsTodaysEventsOfTheUserInOrder() {
        DiaryDayFragment day = openDiary();

        // The order checked is the adapter's row order, which is the order the day shows.
        assertEquals(List.of("Visita: presupuesto para Distribuciones Arrieta", "Reunión de equipo comercial",
                "Llamada a proveedores", "Preparar presentación trimestral"), titles(day));
        ListView list = list(day, day.getDate());
        View visit = list.getAdapter().getView(0, null, list);
        assertEquals("08:30", ((TextView) visit.findViewById(R.id.tv_init_hour)).getText().toString());
        assertEquals("Álvarez Ruiz, Ana", ((TextView) visit.findViewById(R.id.et_delegation_name)).getText().toString());
        // The visit row is the one tied to task 1, as the task test below confirms, and its motive
        // view is visible.
        assertEquals(View.VISIBLE, visit.findViewById(R.id.tv_task_motive).getVisibility());
    }

    @Test
    public void pagingShowsTheNextAndThePreviousDay() {
        DiaryDayFragment day = openDiary();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) day.getView().findViewById(R.id.vp_diary);

        // Passing false skips the scroll animation, so the new page is created on the next idle.
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        idleUntil(() -> titles(day).equals(List.of("Formación de producto")));
        // Two back from tomorrow lands on yesterday.
        pager.setCurrentItem(pager.getCurrentItem() - 2, false);
        idleUntil(() -> titles(day).equals(List.of("Comida con cliente")));
        // At the first day made, earlier days are added before it: 12 days ago is 3 pages on.
        pager.setCurrentItem(0, false);
        // Waits for earlier days to be added in front, which shifts every item index; only then is
        // the current item counted from.
        idleUntil(() -> pager.getAdapter().getCount() == 46);
        pager.setCurrentItem(pager.getCurrentItem() + 3, false);
        idleUntil(() -> titles(day).equals(List.of("Informe mensual de ventas")));
    }

    @Test
    public void switchingToWeekAndMonthShowsTheirEvents() {
        openDiary();

        // clickMenuItem on the shadow sends the item to the activity's options-item handling, like
        // a tap on the menu.
        shadowOf(diary).clickMenuItem(R.id.item_diary_week);
        idleUntil(() -> shown() instanceof DiaryWeekFragment);
        DiaryWeekFragment week = (DiaryWeekFragment) shown();
        idleUntil(() -> titles(list(week, week.getDate())).contains("Llamada a proveedores"));
        // The week page is dated at or before the current moment.
        assertTrue(week.getDate().getTime() <= System.currentTimeMillis());
        // An event with no start time shows none, also in a row that showed a time.
        WeekAdapter weekEvents = (WeekAdapter) list(week, week.getDate()).getAdapter();
        // The blank EventDTO has no start set; it becomes the list's second row.
        weekEvents.setEvents(List.of(weekEvents.getEvents().get(0), new EventDTO()));
        assertEquals("", startTimeInRecycledRow(list(week, week.getDate())));

        shadowOf(diary).clickMenuItem(R.id.item_diary_month);
        idleUntil(() -> shown() instanceof DiaryMonthFragment);
        DiaryMonthFragment month = (DiaryMonthFragment) shown();
        idleUntil(() -> titles(list(month, month.getDate())).contains("Preparar presentación trimestral"));
        // The day label shows once a day: on the first of today's four events only.
        ListView list = list(month, month.getDate());
        int labels = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Counts the rows whose day label is visible.
            labels += list.getAdapter().getView(i, null, list).findViewById(R.id.tv_init_hour).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        // Fewer labels than rows shows that at least one of the four rows hides its label.
        assertTrue(labels < list.getAdapter().getCount());
        MonthAdapter monthEvents = (MonthAdapter) list.getAdapter();
        monthEvents.setEvents(List.of(monthEvents.getEvents().get(0), new EventDTO()));
        assertEquals("", startTimeInRecycledRow(list));

        shadowOf(diary).clickMenuItem(R.id.item_diary_route);
        // The route item uses a plain start, not a start for result, so it is read with
        // getNextStartedActivity.
        assertEquals(GenerateRouteActivity.class.getName(), shadowOf(diary).getNextStartedActivity().getComponent().getClassName());
    }

    /** Binds the list's second event into the row that showed its first, timed one; gives the row's start time. */
    private static String startTimeInRecycledRow(ListView list) {
        View row = list.getAdapter().getView(0, null, list);
        // Makes sure the row showed a start date first, so an empty value afterwards proves the
        // adapter cleared it.
        assertFalse(((TextView) row.findViewById(R.id.tv_init_date)).getText().toString().isEmpty());
        // Passing the first row as convertView makes the adapter rebind that same view to the
        // blank event.
        return ((TextView) list.getAdapter().getView(1, row, list).findViewById(R.id.tv_init_date)).getText().toString();
    }

    @Test
    public void openingAnEntryShowsTheEventDetail() {
        DiaryDayFragment day = openDiary();

        clickRow(day, "Llamada a proveedores");
        ShadowActivity.IntentForResult started = shadowOf(diary).getNextStartedActivityForResult();
        // The diary starts the detail with request code 50, the same value the detail later
        // returns as its result code.
        assertEquals(50, started.requestCode);
        // The detail is built from the captured intent, so it shows exactly the event the row
        // passed on.
        EventDetailActivity detail = Robolectric.buildActivity(EventDetailActivity.class, started.intent).setup().get();

        assertEquals("Llamada a proveedores", text(detail, R.id.tv_name));
        assertEquals("Llamada", text(detail, R.id.tv_event_type));
        // Compared with the app's own "no" string, so the check holds in any locale.
        assertEquals(diary.getString(R.string.no), text(detail, R.id.tv_complete_value));
        assertEquals(today() + " 12:30", text(detail, R.id.tv_init_date));
    }

    @Test
    public void openingAnEntryOfATaskShowsTheTask() {
        DiaryDayFragment day = openDiary();

        clickRow(day, "Visita: presupuesto para Distribuciones Arrieta");
        // The start for a task row appears only after the looper runs, unlike a plain event row,
        // so the test waits for it.
        idleUntil(() -> shadowOf(diary).peekNextStartedActivityForResult() != null);
        Intent started = shadowOf(diary).getNextStartedActivityForResult().intent;
        assertEquals(TaskDetailActivity.class.getName(), started.getComponent().getClassName());
        // The visit row opens the task whose id is 1.
        assertEquals(1L, (long) ((TaskDTO) started.getSerializableExtra(TaskDetailActivity.TASK_PARAM)).getId());
    }

    @Test
    public void eventCreatedFromTheDiaryShowsInIt() throws Exception {
        DiaryDayFragment day = openDiary();

        shadowOf(diary).clickMenuItem(R.id.item_diary_create);
        ShadowActivity.IntentForResult started = shadowOf(diary).getNextStartedActivityForResult();
        // The create screen receives the day the diary is showing as its default date.
        assertEquals(day.getDate(), started.intent.getSerializableExtra(EventCreateActivity.DATE_PARAM));
        EventCreateActivity create = Robolectric.buildActivity(EventCreateActivity.class, started.intent).setup().get();
        setText(create, R.id.tv_name, "Demo de producto");
        setText(create, R.id.tv_init_time, "19:00");
        setText(create, R.id.tv_final_time, "20:00");
        click(create, R.id.tv_event_type);
        // Picking list position 1 in the type dialog yields event type 4, as checked below.
        dialog().onItemClick(null, new View(create), 1, 1);
        click(create, R.id.save_button);

        EventDTO created = await(EventsCreateSuccessEvent.class).getEvent();
        assertEquals(4, (int) created.getEventType());
        // Closing the success dialog is what sets the result and finishes the create screen.
        dismiss();
        assertEquals(50, shadowOf(create).getResultCode());
        assertTrue(create.isFinishing());

        // Robolectric does not pass a finished activity's result to its caller, so it is handed to
        // the diary here with the original intent and code 50.
        shadowOf(diary).receiveResult(started.intent, 50, null);
        idleUntil(() -> titles(day).contains("Demo de producto"));
    }

    @Test
    public void eventCreatedFromTheDashboardCountsToday() throws Exception {
        login();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The dashboard counts today's four seeded events.
        assertEquals(4L, (long) await(EventsCountEvents.class).getCountEvents());

        click(dashboard, R.id.events_not_empty_btn);
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        // Unlike the diary's create item, the dashboard passes no extras, so no date is preset.
        assertNull(started.getExtras());
        EventCreateActivity create = Robolectric.buildActivity(EventCreateActivity.class, started).setup().get();
        setText(create, R.id.tv_name, "Cierre de mes");
        // Ticking the complete box makes the saved event a whole-day one, checked through
        // getCompleteDay.
        click(create, R.id.cb_complete);
        click(create, R.id.tv_event_type);
        dialog().onItemClick(null, new View(create), 0, 0);
        click(create, R.id.save_button);
        assertTrue(await(EventsCreateSuccessEvent.class).getEvent().getCompleteDay());

        // A fresh dashboard loads the count again: the four seeded events plus the new one give 5.
        Robolectric.buildActivity(DashboardActivity.class).setup();
        assertEquals(5L, (long) await(EventsCountEvents.class).getCountEvents());
    }

    @Test
    public void validationShowsItsMessages() throws Exception {
        login();
        EventCreateActivity create = Robolectric.buildActivity(EventCreateActivity.class).setup().get();
        // An empty name together with this end date gives both the name and the date errors in one
        // message.
        setText(create, R.id.tv_final_date, "01/01/2020");
        click(create, R.id.save_button);

        String message = dialog().getContentView().getText().toString();
        assertTrue(message, message.contains(create.getString(R.string.event_name_error)));
        assertTrue(message, message.contains(create.getString(R.string.event_date_error)));

        setText(create, R.id.tv_name, "Demo");
        // Same start and end date but an end time before the start time: only the time error
        // remains.
        setText(create, R.id.tv_final_date, text(create, R.id.tv_init_date));
        setText(create, R.id.tv_init_time, "11:00");
        setText(create, R.id.tv_final_time, "10:00");
        click(create, R.id.save_button);
        message = dialog().getContentView().getText().toString();
        assertTrue(message, message.contains(create.getString(R.string.event_time_error)));
        assertFalse(message, message.contains(create.getString(R.string.event_name_error)));

        // A form right in all but its type is not saved either.
        setText(create, R.id.tv_final_time, "12:00");
        click(create, R.id.save_button);
        // The type error is the dialog's only content.
        assertEquals("Tipo de evento requerido", dialog().getContentView().getText().toString().trim());
        // No create-success event was posted, so nothing reached the server.
        assertFalse(events.stream().anyMatch(e -> e instanceof EventsCreateSuccessEvent));

        // Each date field opens a picker; offersThisMonth checks it.
        click(create, R.id.tv_init_date);
        assertTrue(offersThisMonth(create));
        click(create, R.id.tv_final_date);
        assertTrue(offersThisMonth(create));
    }

    /** The event detail of today's "Reunión de equipo comercial", opened from the diary. */
    private EventDetailActivity openMeeting(DiaryDayFragment day) {
        clickRow(day, "Reunión de equipo comercial");
        // Returns the detail built from the intent the row click started for result.
        return Robolectric.buildActivity(EventDetailActivity.class, shadowOf(diary).getNextStartedActivityForResult().intent)
                .setup().get();
    }

    @Test
    public void editedEventShowsInTheDetailAndTheDiary() throws Exception {
        DiaryDayFragment day = openDiary();
        EventDetailActivity detail = openMeeting(day);

        shadowOf(detail).clickMenuItem(R.id.item_edit);
        ShadowActivity.IntentForResult edit = shadowOf(detail).getNextStartedActivityForResult();
        // The editor starts from the event the detail passes on, so it shows that event's current
        // type.
        EventEditActivity editor = Robolectric.buildActivity(EventEditActivity.class, edit.intent).setup().get();
        assertEquals("Reunión", text(editor, R.id.tv_event_type));
        setText(editor, R.id.tv_name, "Reunión de equipo (aplazada)");
        setText(editor, R.id.tv_init_time, "17:00");
        setText(editor, R.id.tv_final_time, "17:45");
        click(editor, R.id.tv_init_date);
        assertTrue(offersThisMonth(editor));
        click(editor, R.id.tv_final_date);
        assertTrue(offersThisMonth(editor));
        click(editor, R.id.save_button);
        // The type is unchanged by the edit and stays 3.
        assertEquals(3, (int) await(EventsUpdateSuccessEvent.class).getEventDTO().getEventType());
        dismiss();

        // The editor's own result code and intent are fed back, and the detail refreshes its name
        // and start from them.
        shadowOf(detail).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("Reunión de equipo (aplazada)", text(detail, R.id.tv_name));
        assertEquals(today() + " 17:00", text(detail, R.id.tv_init_date));
        detail.onBackPressed();
        // Going back from the detail sets result 50, which the diary takes as a cue to reload.
        assertEquals(50, shadowOf(detail).getResultCode());

        // The diary reacts to the code alone, so a new intent naming the detail class is enough
        // here.
        shadowOf(diary).receiveResult(new Intent(diary, EventDetailActivity.class), 50, null);
        // Now after the presentation at 16:00.
        idleUntil(() -> titles(day).indexOf("Reunión de equipo (aplazada)") == 3);
    }

    @Test
    public void anEventWithoutTypeIsNotSavedUntilOneIsPicked() throws Exception {
        // Event 1 is the meeting openMeeting opens, as the delete test's id check shows; without
        // its type field the editor opens with no type.
        server.find("events", "id", 1).remove("tipoEvento");
        EventDetailActivity detail = openMeeting(openDiary());
        shadowOf(detail).clickMenuItem(R.id.item_edit);
        EventEditActivity editor = Robolectric.buildActivity(EventEditActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        // Saving without a type is refused with the same message as on the create screen.
        click(editor, R.id.save_button);
        assertEquals("Tipo de evento requerido", dialog().getContentView().getText().toString().trim());

        click(editor, R.id.tv_event_type);
        dialog().onItemClick(null, new View(editor), 0, 0);
        click(editor, R.id.save_button);
        // Position 0 gives type 3, so the saved event ends up with the meeting's type again.
        assertEquals(3, (int) await(EventsUpdateSuccessEvent.class).getEventDTO().getEventType());
    }

    @Test
    public void deletedEventLeavesTheDiary() {
        DiaryDayFragment day = openDiary();
        EventDetailActivity detail = openMeeting(day);

        shadowOf(detail).clickMenuItem(R.id.item_delete);
        // In this confirmation dialog the negative button is the one that carries out the
        // deletion.
        dialog().getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(1L, (long) await(EventsDeleteSuccessEvent.class).getEventId());
        dismiss();
        assertEquals(50, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());

        shadowOf(diary).receiveResult(new Intent(diary, EventDetailActivity.class), 50, null);
        // The reloaded day has three of its four events left.
        idleUntil(() -> titles(day).size() == 3);
        assertFalse(titles(day).contains("Reunión de equipo comercial"));
    }
}

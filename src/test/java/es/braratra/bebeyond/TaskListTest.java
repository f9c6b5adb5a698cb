/*
 * Drives the task screens end to end under Robolectric against a seeded server. Each test logs in,
 * builds an activity from an intent, waits for the bus event its data load posts, and idles the
 * main looper before reading rows or fields. List tests read rows straight from the ListView
 * adapter. Detail tests either follow the intent a row click started or build TaskDetailActivity
 * around a task fetched by id. Call tests send phone-state broadcasts, follow the SplashActivity
 * the ended call starts into the list, and check the log the server stored. Server rows are edited
 * before a screen opens, so the screen loads the edited data.
 */
package es.braratra.bebeyond;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import es.braratra.bebeyond.data.repository.TasksCloudDatasource;
import es.braratra.bebeyond.service.dto.ws.ContactDTO;
import es.braratra.bebeyond.service.dto.ws.LogDTO;
import es.braratra.bebeyond.service.dto.ws.TaskDTO;
import es.braratra.bebeyond.task.events.ContactsAvailableEvent;
import es.braratra.bebeyond.task.events.TaskCreateSuccessEvent;
import es.braratra.bebeyond.task.events.TaskDeleteSuccessEvent;
import es.braratra.bebeyond.task.events.TaskLogsAvailableEvent;
import es.braratra.bebeyond.task.events.TasksAvailableEvent;
import es.braratra.bebeyond.task.events.TasktEditSuccessEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.task.jobs.GetTasksCloudJob;
import es.braratra.bebeyond.ui.activities.ClientDetailActivity;
import es.braratra.bebeyond.ui.activities.ContactsActivity;
import es.braratra.bebeyond.ui.activities.DelegationsDetailActivity;
import es.braratra.bebeyond.ui.activities.SplashActivity;
import es.braratra.bebeyond.ui.activities.TaskCreateActivity;
import es.braratra.bebeyond.ui.activities.TaskDetailActivity;
import es.braratra.bebeyond.ui.activities.TaskListActivity;
import es.braratra.bebeyond.ui.fragment.DocumentListFragment;
import es.braratra.bebeyond.ui.fragment.TaskDetailFragment;
import es.braratra.bebeyond.ui.fragment.TaskTemplateFragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The task list, a task's detail, template, delete, and a call registered as a log, on
 * the server stand-in's seeded tasks (stubs/resources/seed/tasks.json).
 */
public class TaskListTest extends TaskTestCase {

    /**
     * Set by openList. row(), tasks(), listFragment() and searchView() read this field and rows,
     * so a test must call openList before using any of them.
     */
    private TaskListActivity list;
    private ListView rows;

    /** The seeded user's task list: today's tasks of every manager (tab 1, mode 2). */
    private void openList(Intent intent) {
        // The first load is awaited as a TasksAvailableEvent right after setup, so the login has
        // to happen before the activity is built.
        login();
        list = Robolectric.buildActivity(TaskListActivity.class, intent).setup().get();
        rows = (ListView) list.findViewById(R.id.lv_contacts);
        await(TasksAvailableEvent.class);
        // The event only shows that the data arrived. Idling the main looper lets the posted UI
        // work run, so the adapter holds the rows when the test reads them.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Opens the list with a plain intent that carries no extras.
     */
    private void openList() {
        openList(new Intent(RuntimeEnvironment.getApplication(), TaskListActivity.class));
    }

    @Test
    public void listsTodaysTasksTenAtATimeAndLoadsTheNextPageAtTheLastRow() {
        openList();
        // The first page holds ten rows, although twelve of today's tasks exist, as the end of
        // this test shows.
        assertEquals(10, rows.getAdapter().getCount());
        View first = row(0);
        assertEquals("Distribuciones Arrieta S.L.", text(first, R.id.tv_client));
        assertEquals("TAR-0001", text(first, R.id.tv_task_id));
        assertEquals("Visita comercial", text(first, R.id.tv_task_type));
        assertEquals("Presentación de producto", text(first, R.id.tv_task_motive));
        assertEquals("Planificada", text(first, R.id.tv_task_state));
        // The expected start is today's date in dd/MM/yyyy plus the task's time, so the assertion
        // holds on whichever day the test runs.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()) + " 08:30", text(first, R.id.tv_task_start_date));

        // Building the view of the last loaded row, position 9, is what requests the next page.
        // The view itself is discarded.
        row(9);
        await(TasksAvailableEvent.class);
        // The second page appends the remaining two tasks: 10 + 2 = 12 rows, with TAR-0012 at
        // position 11.
        idleUntil(() -> rows.getAdapter().getCount() == 12);
        assertEquals("TAR-0012", text(row(11), R.id.tv_task_id));
    }

    @Test
    public void theTabsShowPendingAndFutureTasksByTheirDates() {
        openList();
        // Tab 1 holds pending tasks. Every row must start before today's midnight and have no
        // final date.
        TabLayoutHelper.select(list, 1);
        await(TasksAvailableEvent.class);
        idleUntil(() -> rows.getAdapter().getCount() == 8);
        for (TaskDTO task : tasks()) {
            assertTrue(task.getStartDateTime().before(startOfToday()));
            assertNull(task.getFinalDateTime());
        }

        // Tab 2 holds future tasks. No row may start before tomorrow's midnight, which is computed
        // as startOfToday plus one day.
        TabLayoutHelper.select(list, 2);
        await(TasksAvailableEvent.class);
        idleUntil(() -> rows.getAdapter().getCount() == 8);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.setTime(startOfToday());
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        for (TaskDTO task : tasks()) {
            assertFalse(task.getStartDateTime().before(tomorrow.getTime()));
        }

        // A tab left before its tasks come adds none of them to the next tab's list.
        TabLayoutHelper.select(list, 1);
        TabLayoutHelper.select(list, 2);
        // The two quick selections post two loads, so both events are awaited before counting. A
        // count above 8 would mean the tab-1 result was appended to tab 2.
        await(TasksAvailableEvent.class);
        await(TasksAvailableEvent.class);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(8, rows.getAdapter().getCount());
    }

    @Test
    public void aSearchFindsByTextOrShowsTheEmptyStateAndTheModeKeepsTheUsersOwnTasks() {
        openList();
        SearchView search = searchView();
        // Passing true submits the query, which starts a server search. The unaccented query is
        // expected to match the accented motive of exactly two rows.
        search.setQuery("averia", true);
        await(TasksAvailableEvent.class);
        idleUntil(() -> rows.getAdapter().getCount() == 2);
        assertEquals("Avería en equipo", text(row(0), R.id.tv_task_motive));
        assertEquals("Avería en equipo", text(row(1), R.id.tv_task_motive));

        // A query with no match leaves the adapter empty and makes the empty-state view visible.
        search.setQuery("ninguna tarea así", true);
        await(TasksAvailableEvent.class);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, rows.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_empty).getVisibility());

        // Menu item mode1 restricts the list to the user's own tasks. All eight rows must be
        // managed by user id 1.
        shadowOf(list).clickMenuItem(R.id.mode1);
        await(TasksAvailableEvent.class);
        idleUntil(() -> rows.getAdapter().getCount() == 8);
        for (TaskDTO task : tasks()) {
            assertEquals(Long.valueOf(1), task.getManageBy().getId());
        }
    }

    @Test
    public void pullToRefreshReloadsTheListFromTheServer() {
        openList();
        // Task 1 is deleted on the server before the refresh, which shows the list is fetched
        // again rather than kept. Row 0 becomes TAR-0002, and the first page is still full at ten
        // of the eleven remaining tasks.
        server.table("tasks").remove(server.find("tasks", "id", 1));
        listFragment().onRefresh();
        await(TasksAvailableEvent.class);
        idleUntil(() -> rows.getAdapter().getCount() == 10);
        assertEquals("TAR-0002", text(row(0), R.id.tv_task_id));
    }

    @Test
    public void aRowOpensTheTaskDetailWithItsDataAndTheMapMarkerOfItsDelegation() {
        openList();
        // Row 1 is TAR-0002. The click starts the detail for a result, so the intent is taken from
        // the for-result queue.
        row(1).performClick();
        Intent started = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(TaskDetailActivity.class.getName(), started.getComponent().getClassName());

        // Reusing the started intent means the detail gets exactly the extras the list passed.
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class, started).setup().get();
        // The detail fragment is not there right after setup, so the test polls for it before
        // reading its view.
        idleUntil(() -> child(detail, TaskDetailFragment.class) != null);
        View page = child(detail, TaskDetailFragment.class).getView();
        assertEquals("TAR-0002", text(page, R.id.tv_task_id));
        assertEquals("Incidencia", text(page, R.id.tv_task_type));
        assertEquals("Avería en equipo", text(page, R.id.tv_task_motive));
        assertEquals("Abierta", text(page, R.id.tv_task_state));
        assertEquals("Talleres Ebro S.A.", text(page, R.id.tv_task_client));
        assertEquals("Jiménez Ortega, Nuria", text(page, R.id.tv_task_contacto));
        assertEquals("Taller Zaragoza", text(page, R.id.tv_street));
        assertEquals("Ana García López", text(page, R.id.tv_manage_by));
        assertEquals(string(R.string.hours), text(page, R.id.tv_task_time_slo_how_count));
        assertEquals("24", text(page, R.id.tv_task_time_slo_how_long_count));
        // A one-element array lets the callback store the map, because locals captured by a lambda
        // must be effectively final.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) page.findViewById(R.id.mapview)).getMapAsync(m -> map[0] = m);
        idleUntil(() -> map[0] != null);
        assertEquals(1, map[0].getMarkers().size());
        // The expected latitude comes from the first delegation of task 2's contact in the server
        // data, so the marker check follows that data.
        double latitude = server.find("tasks", "id", 2).getAsJsonObject("contacto").getAsJsonArray("delegaciones")
                .get(0).getAsJsonObject().get("latitud").getAsDouble();
        assertEquals(latitude, map[0].getMarkers().get(0).getPosition().latitude, 1e-9);

        // Drains the activities started so far, so each later getNextStartedActivity returns the
        // one the preceding tap started.
        while (shadowOf(detail).getNextStartedActivity() != null) {
            // what the list started before
        }
        tap(page.findViewById(R.id.ll_task_client));
        assertEquals(ClientDetailActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        idle();
        tap(page.findViewById(R.id.delegation_map_container));
        assertEquals(DelegationsDetailActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        idle();
        tap(page.findViewById(R.id.ll_task_contact));
        Intent contact = shadowOf(detail).getNextStartedActivity();
        assertEquals(ContactsActivity.class.getName(), contact.getComponent().getClassName());
        // The contact screen receives the task's contact as a serializable CONTACT_PARAM extra. Id
        // 13 is that contact for task 2.
        assertEquals(Long.valueOf(13), ((ContactDTO) contact.getSerializableExtra("CONTACT_PARAM")).getId());

        // Leaving with back is expected to set result code 50 on the detail.
        detail.onBackPressed();
        assertEquals(50, shadowOf(detail).getResultCode());
    }

    @Test
    public void aClosedTaskShowsItsCloserAndItsRatingsReadOnly() {
        // Task 12 is closed, so its detail shows the closer and the ratings block.
        TaskDetailActivity detail = openDetail(12);
        View page = child(detail, TaskDetailFragment.class).getView();
        assertEquals("Ana García López", text(page, R.id.tv_close_by));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_task_valoraciones).getVisibility());
        ListView ratings = (ListView) page.findViewById(R.id.lv_valoraciones);
        // The first rating row is built straight from the adapter. Its value is expected as the
        // text 5,0.
        View rating = ratings.getAdapter().getView(0, null, ratings);
        assertEquals("Satisfacción del cliente", text(rating, R.id.tv_valoracion));
        assertEquals("Atención recibida", text(rating, R.id.tv_sub_valoracion));
        assertEquals("5,0", text(rating, R.id.tv_valor));
    }

    @Test
    public void anAcceptedTaskWithoutManagerAndAPendingTaskWithoutRoleShowTheirDetail() {
        // Without gestionadoPor, task 2 must still show the manager row, with empty text instead
        // of hiding it.
        server.find("tasks", "id", 2).remove("gestionadoPor");
        View page = child(openDetail(2), TaskDetailFragment.class).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_task_manage_by).getVisibility());
        assertEquals("", text(page, R.id.tv_manage_by));

        // Without rol, task 6 shows the role row and hides the manager row.
        server.find("tasks", "id", 6).remove("rol");
        page = child(openDetail(6), TaskDetailFragment.class).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_task_manage_by_rol).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_task_manage_by).getVisibility());
    }

    @Test
    public void theTemplateTabSavesTheEditedFieldsAndTheDocumentsTabOpens() {
        TaskDetailActivity detail = openDetail(3);
        // Tapping ll_template switches the detail of task 3 to its template tab.
        tap(detail.findViewById(R.id.ll_template));
        idleUntil(() -> child(detail, TaskTemplateFragment.class) != null);
        ListView fields = (ListView) child(detail, TaskTemplateFragment.class).getView().findViewById(R.id.lv_template);
        assertEquals("Resultado de la visita *", text(fields.getAdapter().getView(0, null, fields), R.id.tv_label));
        View person = fields.getAdapter().getView(1, null, fields);
        // Each field's input is the first child of ll_template_container. Editing field 1 here is
        // the change the save must send to the server.
        assertEquals("Encargado de tienda", ((EditText) ((LinearLayout) person.findViewById(R.id.ll_template_container)).getChildAt(0)).getText().toString());
        ((EditText) ((LinearLayout) person.findViewById(R.id.ll_template_container)).getChildAt(0)).setText("Jefa de compras");
        View delivery = fields.getAdapter().getView(3, null, fields);
        ((LinearLayout) delivery.findViewById(R.id.ll_template_container)).getChildAt(0).performClick();
        assertTrue(offersThisMonth(detail));

        // The save button sits in the last adapter view, the footer after the fields.
        View footer = fields.getAdapter().getView(fields.getAdapter().getCount() - 1, null, fields);
        footer.findViewById(R.id.save_btn).performClick();
        await(TasktEditSuccessEvent.class);
        assertEquals(string(R.string.plantilla_modificada), latestDialog().getContentView().getText().toString());
        JsonObject stored = server.find("tasks", "id", 3);
        // The server's second template value, index 1, must hold the text typed into field 1.
        assertEquals("Jefa de compras", stored.getAsJsonArray("valoresCampoPlantilla").get(1).getAsJsonObject().get("valor").getAsString());

        tap(detail.findViewById(R.id.ll_doc));
        // The documents tab only has to attach DocumentListFragment for the test to pass.
        idleUntil(() -> child(detail, DocumentListFragment.class) != null);
    }

    @Test
    public void aRequiredTemplateFieldLeftEmptyIsNotSaved() {
        TaskDetailActivity detail = openDetail(2);
        tap(detail.findViewById(R.id.ll_template));
        idleUntil(() -> child(detail, TaskTemplateFragment.class) != null);
        ListView fields = (ListView) child(detail, TaskTemplateFragment.class).getView().findViewById(R.id.lv_template);
        // Task 2's template is saved without filling its required field. The dialog must start
        // with that field's label, Equipo afectado.
        fields.getAdapter().getView(fields.getAdapter().getCount() - 1, null, fields).findViewById(R.id.save_btn).performClick();

        assertTrue(latestDialog().getContentView().getText().toString().startsWith("Equipo afectado"));
        // Idling first lets any queued work run, so the missing TasktEditSuccessEvent is checked
        // after it would have been posted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(events.stream().anyMatch(e -> e instanceof TasktEditSuccessEvent));
    }

    @Test
    public void deletingATaskAsksFirstThenReturnsToARefreshedList() {
        openList();
        // Row 0 is task 1, the task the delete must remove.
        row(0).performClick();
        Intent started = shadowOf(list).getNextStartedActivityForResult().intent;
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class, started).setup().get();

        shadowOf(detail).clickMenuItem(R.id.item_delete);
        // In this confirmation dialog, the negative button is the one that goes ahead with the
        // delete. The event must then carry task id 1.
        latestDialog().getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(Long.valueOf(1), await(TaskDeleteSuccessEvent.class).getTaskId());
        assertNull(server.find("tasks", "id", 1));
        MaterialDialog done = latestDialog();
        assertEquals(string(R.string.task_deleted), done.getContentView().getText().toString());
        // Dismissing the "deleted" dialog, then idling, is what finishes the detail.
        done.dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(detail.isFinishing());

        // Hands the detail's result code to the list, as the framework would. The list reloads,
        // leaving ten rows that begin with TAR-0002.
        shadowOf(list).receiveResult(started, shadowOf(detail).getResultCode(), null);
        await(TasksAvailableEvent.class);
        idleUntil(() -> rows.getAdapter().getCount() == 10 && "TAR-0002".equals(text(row(0), R.id.tv_task_id)));
    }

    @Test
    public void deletingATaskGoneFromTheServerShowsTheServerMessage() {
        TaskDetailActivity detail = openDetail(4);
        // Task 4 is removed after the detail loaded it, so the delete request targets a task the
        // server no longer has.
        server.table("tasks").remove(server.find("tasks", "id", 4));
        shadowOf(detail).clickMenuItem(R.id.item_delete);
        latestDialog().getActionButton(DialogAction.NEGATIVE).performClick();
        // The server's error text passes through the failure event unchanged and is shown in a
        // dialog. The detail stays open.
        assertEquals("La tarea no existe", await(WsFailureErrorEvent.class).getErrorMessage());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("La tarea no existe", latestDialog().getContentView().getText().toString());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void anAnsweredCallThatEndsOpensTheAppAndIsLoggedForTheChosenContactWithItsTimes() {
        login();
        // Two contacts share this number, so the end of the call must offer a choice between them.
        List<ContactDTO> contacts = contactsWithPhone("600 555 000");
        assertEquals(2, contacts.size());
        // The time before the call is converted to the same key StubServer uses for stored dates,
        // so the log's start and end can be compared with it.
        long before = StubServer.dateKey(new JsonPrimitive(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date())));
        // Ringing with the number in international form, then off-hook, then idle is the sequence
        // of an answered call.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+34600555000");
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, null);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        // followCall sets list, which the later getNextStartedActivityForResult call on list
        // relies on.
        followCall();

        MaterialDialog choose = latestDialog();
        ListView items = choose.getListView();
        assertEquals(2, items.getAdapter().getCount());
        // Choosing position 1 picks the second contact, whose id the stored log must carry as
        // idContacto.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);

        // The "registered" dialog title shows that the log request has completed.
        idleUntil(() -> latestDialogTitle().equals(string(R.string.activity_registered)));
        // The log is found by telefonoDestino, stored exactly as the number the broadcast carried.
        JsonObject log = server.find("taskLogs", "telefonoDestino", "+34600555000");
        assertEquals(contacts.get(1).getId().longValue(), log.get("idContacto").getAsLong());
        // The answered call is expected as activity type 1 for user 1, with a start time between
        // the pre-call time and its end time.
        assertEquals(1, log.get("tipoActividad").getAsInt());
        assertEquals(1, log.get("idUsuario").getAsInt());
        long started = StubServer.dateKey(log.get("fechaHoraInicio"));
        assertTrue(before <= started && started <= StubServer.dateKey(log.get("fechaHoraFin")));

        // The positive button starts TaskCreateActivity for a result, with the stored log and the
        // chosen contact as extras.
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        Intent create = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(TaskCreateActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(log.get("id").getAsLong(), ((LogDTO) create.getSerializableExtra("LOG_PARAM")).getId().longValue());
        assertEquals(contacts.get(1).getId(), ((ContactDTO) create.getSerializableExtra("LOG_CONTACT_PARAM")).getId());
    }

    @Test
    public void aCallThatRingsAndEndsUnansweredIsLoggedAsMissed() {
        login();
        // With no off-hook state between ringing and idle, the call is unanswered. The number here
        // is in local form.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "600111201");
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, null);
        followCall();
        idleUntil(() -> latestDialogTitle().equals(string(R.string.activity_registered)));
        JsonObject log = server.find("taskLogs", "telefonoDestino", "600111201");
        // The unanswered call is expected as activity type 3 with no start time.
        assertEquals(3, log.get("tipoActividad").getAsInt());
        assertFalse(log.has("fechaHoraInicio"));

        // Turning the screen does not log the call a second time.
        int logs = server.table("taskLogs").size();
        // recreate() rebuilds the list as a configuration change would, and the list reloads its
        // tasks. The table size is compared before and after.
        list.recreate();
        await(TasksAvailableEvent.class);
        assertNotEquals(string(R.string.registering_action), latestDialogTitle());
        assertEquals(logs, server.table("taskLogs").size());

        // Without a task for it, the log is offered by the log pickers (reason 3 takes missed calls).
        latestDialog().getActionButton(DialogAction.NEGATIVE).performClick();
        get(TasksCloudDatasource.class).getTaskLogs(3, 1, log.getAsJsonObject("cliente").get("id").getAsInt());
        assertTrue(await(TaskLogsAvailableEvent.class).getTaskLogs().stream().anyMatch(l -> l.getId() == log.get("id").getAsLong()));
    }

    @Test
    public void theTasksOfOneDayAnswerTheRoute() {
        login();
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        GetTasksCloudJob job = get(GetTasksCloudJob.class);
        // Only the date range is set, from today to today. All twelve of today's tasks come back
        // in one response, and their contact delegations carry coordinates.
        job.init(today, today, null, null, null, null, null);
        List<TaskDTO> tasks = run(job, TasksAvailableEvent.class).getTasks();
        assertEquals(12, tasks.size());
        assertNotNull(tasks.get(0).getContact().getDelegations().get(0).getLatitude());
    }

    // --- helpers ---

    /** The phone-state broadcast the system sends, which the manifest hands to the call receiver. */
    private void phoneState(String state, String number) {
        // The extras mirror the system broadcast: the state plus the incoming number, which is
        // null for the off-hook and idle calls here.
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intent.putExtra(TelephonyManager.EXTRA_STATE, state);
        intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        // Sent through the application so the receiver declared for this action gets it. Idling
        // lets the receiver run before the next state arrives.
        app.sendBroadcast(intent);
        idle();
    }

    /** Runs the SplashActivity the ended call started, then the task list it opens. */
    private void followCall() {
        // The ended call is expected to start SplashActivity from the application.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, started).setup().get();
        // The splash loads contacts before going on. After that event and idling, its next started
        // activity is the list intent handed to openList.
        await(ContactsAvailableEvent.class);
        idle();
        openList(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * Builds the detail straight from a task fetched by id, without the list. It waits until the
     * fragment is attached and has created its view.
     */
    private TaskDetailActivity openDetail(int taskId) {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class);
        intent.putExtra(TaskDetailActivity.TASK_PARAM, task(taskId));
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
        idleUntil(() -> child(detail, TaskDetailFragment.class) != null && child(detail, TaskDetailFragment.class).getView() != null);
        return detail;
    }

    /**
     * Builds a fresh row view with no view to recycle. Building the last row also requests the
     * next page, which the first test relies on.
     */
    private View row(int position) {
        return rows.getAdapter().getView(position, null, rows);
    }

    /**
     * Collects the adapter's items as TaskDTOs, so tests can check a field on every row.
     */
    private List<TaskDTO> tasks() {
        List<TaskDTO> out = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            out.add((TaskDTO) rows.getAdapter().getItem(i));
        }
        return out;
    }

    /**
     * The cast expects the list fragment to be the one in activity_container.
     */
    private es.braratra.bebeyond.ui.fragment.TaskListFragment listFragment() {
        return (es.braratra.bebeyond.ui.fragment.TaskListFragment) list.getSupportFragmentManager().findFragmentById(R.id.activity_container);
    }

    /**
     * The search view is the action view of item_search in the toolbar menu, so it exists only
     * once that menu is created.
     */
    private SearchView searchView() {
        Toolbar toolbar = (Toolbar) list.findViewById(R.id.toolbar);
        return (SearchView) android.support.v4.view.MenuItemCompat.getActionView(toolbar.getMenu().findItem(R.id.item_search));
    }

    /**
     * Local midnight of the current day in the default time zone. The tab tests use it as the
     * boundary for pending and future tasks.
     */
    private static Date startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /**
     * Returns the title only while the latest dialog is a showing MaterialDialog, and an empty
     * string otherwise, so idleUntil can poll it at any time.
     */
    private String latestDialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof MaterialDialog && dialog.isShowing()
                ? String.valueOf(((MaterialDialog) dialog).getTitleView().getText()) : "";
    }

    /** Selects a tab of the list's TabLayout as a tap does. */
    private static class TabLayoutHelper {
        /**
         * Selecting the tab through the TabLayout fires the same listeners a tap does.
         */
        static void select(Activity activity, int position) {
            ((android.support.design.widget.TabLayout) activity.findViewById(R.id.task_tabs)).getTabAt(position).select();
        }
    }
}

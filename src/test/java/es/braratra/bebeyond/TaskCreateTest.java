/*
 * Fills TaskCreateActivity through its own fields and dialogs, then saves and reads the new task
 * back from the server's tasks table. Each choice makes the app load the next list or value, so
 * the test waits for the event of each step before going on. A type loads the reasons, and a
 * reason loads the states and valoration. A state loads the manager, and the start date loads the
 * limit. Picker screens for client, delegation and contact are answered through the shadow
 * activity's results.
 */
package es.braratra.bebeyond;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import es.braratra.bebeyond.service.dto.ws.ContactDTO;
import es.braratra.bebeyond.service.dto.ws.LogDTO;
import es.braratra.bebeyond.task.events.DateLimitMsAvailableEvent;
import es.braratra.bebeyond.task.events.ManagedBySuccessEvent;
import es.braratra.bebeyond.task.events.TaskCreateSuccessEvent;
import es.braratra.bebeyond.task.events.TaskReasonsAvailableEvent;
import es.braratra.bebeyond.task.events.TaskStatesAvailableEvent;
import es.braratra.bebeyond.task.events.TaskTypesAvailableEvent;
import es.braratra.bebeyond.task.events.TaskValoracionAvailableEvent;
import es.braratra.bebeyond.ui.activities.TaskCreateActivity;
import es.braratra.bebeyond.ui.fragment.TaskTemplateFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Creating a task: the plain form, a reason with a template and an SLO, a task for a
 * call log, and the form's checks, on the server stand-in's seeded types, reasons and states.
 */
public class TaskCreateTest extends TaskTestCase {

    private TaskCreateActivity activity;
    /**
     * The contact chosen in openForm or in the call log test; chooseContact answers the pickers
     * with it and its first delegation.
     */
    private ContactDTO contact;

    private void openForm(Intent intent) {
        activity = Robolectric.buildActivity(TaskCreateActivity.class, intent).setup().get();
        // Waits for the task types so the type dialog has rows before a test taps it.
        await(TaskTypesAvailableEvent.class);
        idle();
    }

    private void openForm() {
        login();
        // The first contact whose phone matches, found through the base case's helper.
        contact = contactsWithPhone("600 111 201").get(0);
        openForm(new Intent(RuntimeEnvironment.getApplication(), TaskCreateActivity.class));
    }

    /** Type, reason and state, each from the dialog its field opens. */
    private void chooseReason(String type, String reason, String state) {
        pick(activity.findViewById(R.id.tv_task_type), type);
        // Reasons only load once a type is chosen, so the reason dialog is empty until this event
        // arrives.
        await(TaskReasonsAvailableEvent.class);
        idle();
        pick(activity.findViewById(R.id.tv_task_motive), reason);
        await(TaskStatesAvailableEvent.class);
        // Choosing a reason loads both the states and the valoration, and both are awaited before
        // a state is picked.
        await(TaskValoracionAvailableEvent.class);
        idle();
        pick(activity.findViewById(R.id.tv_task_state), state);
        // The manager field is filled once the state is chosen.
        await(ManagedBySuccessEvent.class);
        idle();
    }

    /** Client, delegation and contact, each answered by the picker screen the field starts. */
    private void chooseContact() {
        ShadowActivity shadow = shadowOf(activity);
        tap(activity.findViewById(R.id.tv_task_client));
        // Each picker's started intent is answered with result code 1 and the chosen object under
        // that field's extra key.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, 1,
                new Intent().putExtra("CLIENT_EXTRA", contact.getDelegations().get(0).getClient()));
        tap(activity.findViewById(R.id.tv_street));
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, 1,
                new Intent().putExtra("DELEGATION_PARAM", contact.getDelegations().get(0)));
        tap(activity.findViewById(R.id.tv_task_contact));
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, 1, new Intent().putExtra("CONTACT_EXTRA", contact));
        idle();
    }

    private Calendar tomorrowAt(int hour) {
        Calendar when = Calendar.getInstance();
        // Adding a day rolls into the next month or year as needed; the clock is then set to the
        // whole hour so minute-level text matches.
        when.add(Calendar.DAY_OF_MONTH, 1);
        when.set(Calendar.HOUR_OF_DAY, hour);
        when.set(Calendar.MINUTE, 0);
        when.set(Calendar.SECOND, 0);
        when.set(Calendar.MILLISECOND, 0);
        return when;
    }

    private void chooseStart(Calendar when) {
        tap(activity.findViewById(R.id.tv_init_date));
        pickDateTime(activity, when);
        // The limit date is worked out after the start is set, so the form waits for it.
        await(DateLimitMsAvailableEvent.class);
        idle();
    }

    /** Saves, waits for the confirmation and closes it: the form returns 50 and the new task. */
    private JsonObject saveAndConfirm() {
        tap(activity.findViewById(R.id.save_button));
        await(TaskCreateSuccessEvent.class);
        MaterialDialog done = latestDialog();
        assertEquals(string(R.string.task_create), done.getContentView().getText().toString());
        done.dismiss();
        idle();
        assertEquals(50, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // The new task is looked up by id 33, the id the seeded tasks table gives the next task.
        return server.find("tasks", "id", 33);
    }

    @Test
    public void createsATaskWithItsClientContactStartLimitManagerAndObservations() {
        openForm();
        chooseReason("Visita comercial", "Presentación de producto", "Planificada");
        assertEquals("Ana García López", text(activity, R.id.tv_manage_by));
        chooseContact();
        assertEquals("Álvarez Ruiz, Ana", text(activity, R.id.tv_task_contact));
        Calendar start = tomorrowAt(10);
        chooseStart(start);
        Calendar limit = (Calendar) start.clone();
        // The limit is 48 hours after the start, so a start at 10:00 on the 5th gives 10:00 on the
        // 7th.
        limit.add(Calendar.HOUR_OF_DAY, 48);
        assertEquals(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(limit.getTime()), text(activity, R.id.tv_limit_date));
        ((EditText) activity.findViewById(R.id.tv_task_observations)).setText("Llevar muestras");

        JsonObject task = saveAndConfirm();
        assertEquals(1, task.getAsJsonObject("cliente").get("id").getAsInt());
        assertEquals(1, task.getAsJsonObject("contacto").get("id").getAsInt());
        // The reason's id is read through the state's first entry in motivosTarea.
        assertEquals(1, task.getAsJsonObject("estadoTarea").getAsJsonArray("motivosTarea").get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(1, task.getAsJsonObject("gestionadoPor").get("id").getAsInt());
        assertEquals("Llevar muestras", task.get("observacion").getAsString());
        // The start is stored as an object of date parts, so the day and hour are compared one by
        // one.
        assertEquals(start.get(Calendar.DAY_OF_MONTH), task.getAsJsonObject("fechaHoraInicio").get("dayOfMonth").getAsInt());
        assertEquals(10, task.getAsJsonObject("fechaHoraInicio").get("hour").getAsInt());
    }

    @Test
    public void aReasonWithASloAndATemplateAsksForBothBeforeCreating() {
        openForm();
        chooseReason("Incidencia", "Avería en equipo", "Abierta");
        // This reason has an SLO, so its section shows up once the reason is chosen.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_task_time_slo).getVisibility());
        chooseContact();
        chooseStart(tomorrowAt(9));
        pick(activity.findViewById(R.id.tv_task_time_slo_how_count), "Días");
        ((EditText) activity.findViewById(R.id.tv_task_time_slo_how_long_count)).setText("2");
        pick(activity.findViewById(R.id.tv_task_time_slo_who_count), "Usuario y rol");

        tap(activity.findViewById(R.id.save_button));
        // With a template on the reason, saving first opens the template's child fragment instead
        // of creating the task, and the wait lasts until that fragment has a view.
        idleUntil(() -> child(activity, TaskTemplateFragment.class) != null && child(activity, TaskTemplateFragment.class).getView() != null);
        ListView fields = (ListView) child(activity, TaskTemplateFragment.class).getView().findViewById(R.id.lv_template);
        View equipment = fields.getAdapter().getView(0, null, fields);
        // The first template field's first child is a picker; choosing "Bomba" is saved as the
        // value "6" in the field's composite values.
        pick(((LinearLayout) equipment.findViewById(R.id.ll_template_container)).getChildAt(0), "Bomba");
        View description = fields.getAdapter().getView(1, null, fields);
        ((EditText) ((LinearLayout) description.findViewById(R.id.ll_template_container)).getChildAt(0)).setText("Pierde presión");
        // The template's own save button sits in the list's last row.
        fields.getAdapter().getView(fields.getAdapter().getCount() - 1, null, fields).findViewById(R.id.save_btn).performClick();

        JsonObject task = saveAndConfirm();
        // The picked labels are saved as codes: "Días" as DIAS and "Usuario y rol" as USUARIO_ROL.
        assertEquals("DIAS", task.get("unidadTiempoSlo").getAsString());
        assertEquals(2, task.get("numeroFechaSlo").getAsInt());
        assertEquals("USUARIO_ROL", task.get("quienCuentaSlo").getAsString());
        JsonArray values = task.getAsJsonArray("valoresCampoPlantilla");
        assertEquals("6", values.get(0).getAsJsonObject().getAsJsonObject("campoPlantilla").getAsJsonArray("valoresCampoCompuesto")
                .get(0).getAsJsonObject().get("valor").getAsString());
        assertEquals("Pierde presión", values.get(1).getAsJsonObject().get("valor").getAsString());
    }

    @Test
    public void aTaskForACallLogOffersTheTypesOfTheCallAndStartsFilledIn() {
        login();
        contact = contactsWithPhone("600 111 202").get(0);
        // The stored call log row carries the same id as the LogDTO below, so the server can write
        // the new task's id into it.
        JsonObject stored = new JsonObject();
        stored.addProperty("id", 7);
        stored.addProperty("identificador", "LOG-0007");
        stored.addProperty("idCliente", 1);
        stored.addProperty("idContacto", contact.getId());
        stored.addProperty("idUsuario", 1);
        stored.addProperty("tipoActividad", 1);
        server.table("taskLogs").add(stored);
        LogDTO log = new LogDTO();
        log.setId(7L);
        log.setActivityType(1);
        log.setContactId(contact.getId());
        Date callStart = tomorrowAt(11).getTime();
        log.setStartDateTime(callStart);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskCreateActivity.class)
                .putExtra(TaskCreateActivity.LOG_PARAM, log)
                .putExtra(TaskCreateActivity.LOG_CLIENT_PARAM, contact.getDelegations().get(0).getClient())
                .putExtra(TaskCreateActivity.LOG_CONTACT_PARAM, contact)
                .putExtra(TaskCreateActivity.LOG_DELEGATION_PARAM, contact.getDelegations().get(0));
        // The intent carries the log and its client, contact and delegation, so the form opens
        // with these already set.
        openForm(intent);

        assertEquals("Distribuciones Arrieta S.L.", text(activity, R.id.tv_task_client));
        assertEquals("Sede central", text(activity, R.id.tv_street));
        // The start date comes from the call's start time.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy HH:mm").format(callStart), text(activity, R.id.tv_init_date));
        tap(activity.findViewById(R.id.tv_task_type));
        ListView types = latestDialog().getListView();
        // Activity type 1 narrows the type dialog to two types.
        assertEquals(2, types.getAdapter().getCount());
        latestDialog().dismiss();

        chooseReason("Llamada", "Consulta telefónica", "Pendiente");
        JsonObject task = saveAndConfirm();
        assertEquals(7, task.getAsJsonObject("log").get("id").getAsInt());
        // Creating the task writes its id, 33, into the log row.
        assertEquals(33, server.find("taskLogs", "id", 7).get("idTarea").getAsInt());
        assertEquals(contact.getId().longValue(), task.getAsJsonObject("contacto").get("id").getAsLong());
    }

    @Test
    public void aCallLogWithoutAnActivityTypeOpensTheFormWithAllTypes() {
        login();
        LogDTO log = new LogDTO();
        // A log with only an id, without activity type, client or contact.
        log.setId(7L);
        openForm(new Intent(RuntimeEnvironment.getApplication(), TaskCreateActivity.class).putExtra(TaskCreateActivity.LOG_PARAM, log));

        assertTrue(activity.findViewById(R.id.tv_task_type).isEnabled());
        tap(activity.findViewById(R.id.tv_task_type));
        // Without an activity type the dialog offers every type in the table.
        assertEquals(server.table("taskTypes").size(), latestDialog().getListView().getAdapter().getCount());
    }

    @Test
    public void savingWithRequiredFieldsEmptyListsWhatIsMissing() {
        openForm();
        // Saving the empty form opens a dialog that lists an error for each required field.
        tap(activity.findViewById(R.id.save_button));
        String message = latestDialog().getContentView().getText().toString();
        for (int error : new int[]{R.string.error_task_type, R.string.error_task_reason, R.string.error_task_state,
                R.string.error_manager, R.string.error_task_client, R.string.error_task_init_date}) {
            assertTrue(message, message.contains(string(error)));
        }
        latestDialog().dismiss();

        // A reason whose limit date is editable needs one picked, and its SLO needs filling in.
        chooseReason("Incidencia", "Reclamación", "Abierta");
        chooseContact();
        chooseStart(tomorrowAt(12));
        // This reason makes the limit date editable, and the field's title switches to show it.
        assertEquals(string(R.string.date_limit_r), text(activity, R.id.tv_limit_date_title));
        tap(activity.findViewById(R.id.save_button));
        message = latestDialog().getContentView().getText().toString();
        assertTrue(message, message.contains(string(R.string.error_task_limit_date)));
        assertTrue(message, message.contains(string(R.string.error_task_time_how_count)));
        // The client is set now, so its error no longer appears, while the limit date and the SLO
        // count are still missing.
        assertFalse(message, message.contains(string(R.string.error_task_client)));
        // No save went through, so no task with id 33 exists.
        assertNull(server.find("tasks", "id", 33));
    }
}

/*
 * Exercises TaskModifyActivity against the seeded server. openForm logs in, builds the form for a
 * task fetched by id, and waits for the three loads it starts before any test reads a field: the
 * lock check, task states and ratings. The lock event it returns tells each test which edit level
 * the server granted, and the test checks the matching enabled fields or dialogs. saveAndConfirm
 * waits for the edit event, dismisses the confirmation and returns the task the activity puts in
 * its result. Tests compare both that task and the server's stored JSON.
 */
package es.braratra.bebeyond;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import es.braratra.bebeyond.service.dto.ws.TaskDTO;
import es.braratra.bebeyond.task.events.ManagedBySuccessEvent;
import es.braratra.bebeyond.task.events.TaskAcceptRequiredEventTarea;
import es.braratra.bebeyond.task.events.TaskAceptarGestionEvent;
import es.braratra.bebeyond.task.events.TaskLogsAvailableEvent;
import es.braratra.bebeyond.task.events.TaskStatesAvailableEvent;
import es.braratra.bebeyond.task.events.TaskValoracionAvailableEvent;
import es.braratra.bebeyond.task.events.TasktEditSuccessEvent;
import es.braratra.bebeyond.ui.activities.TaskModifyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Modifying a task: the form filled from the task, the lock the server asks for, accepting
 * the management of a task pending acceptance, linking a call log, closing with its required ratings,
 * on the server stand-in's seeded tasks.
 */
public class TaskModifyTest extends TaskTestCase {

    /**
     * Set by openForm. saveAndConfirm and the field checks read from it, so each test opens a form
     * first.
     */
    private TaskModifyActivity activity;

    private TaskAcceptRequiredEventTarea openForm(int taskId) {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskModifyActivity.class)
                .putExtra(TaskModifyActivity.TASK_PARAM, task(taskId));
        activity = Robolectric.buildActivity(TaskModifyActivity.class, intent).setup().get();
        // The lock event is kept so the caller can assert the acceptance level the server
        // returned.
        TaskAcceptRequiredEventTarea lock = await(TaskAcceptRequiredEventTarea.class);
        await(TaskStatesAvailableEvent.class);
        await(TaskValoracionAvailableEvent.class);
        // Idling after the three events lets the form fill its views from them.
        idle();
        return lock;
    }

    /** Saves, closes the confirmation and returns the task the form hands back. */
    private TaskDTO saveAndConfirm() {
        tap(activity.findViewById(R.id.save_button));
        await(TasktEditSuccessEvent.class);
        MaterialDialog done = latestDialog();
        assertEquals(string(R.string.task_modify), done.getContentView().getText().toString());
        done.dismiss();
        idle();
        // The form hands the saved task back as the DATA extra, with result code 50.
        assertEquals(50, shadowOf(activity).getResultCode());
        return (TaskDTO) shadowOf(activity).getResultIntent().getSerializableExtra("DATA");
    }

    @Test
    public void theFormShowsTheTaskAndSavesTheChangedObservations() {
        // Task 2 needs no acceptance (NO), so the state field is expected to be enabled.
        assertEquals("NO", openForm(2).isAcceptRequided().name());
        assertEquals("TAR-0002", text(activity, R.id.tv_task_id));
        assertEquals("Avería en equipo", text(activity, R.id.tv_task_motive));
        assertEquals("Abierta", text(activity, R.id.tv_task_state));
        assertEquals("Talleres Ebro S.A.", text(activity, R.id.tv_task_client));
        assertEquals("Jiménez Ortega, Nuria", text(activity, R.id.tv_task_contact));
        assertTrue(activity.findViewById(R.id.tv_task_state).isEnabled());
        ((EditText) activity.findViewById(R.id.tv_task_observations)).setText("Cambiar la junta");

        TaskDTO saved = saveAndConfirm();
        assertEquals("Cambiar la junta", saved.getObservation());
        JsonObject stored = server.find("tasks", "id", 2);
        assertEquals("Cambiar la junta", stored.get("observacion").getAsString());
        // The observation must reach both the returned task and the stored JSON, and the manager
        // must remain user 1.
        assertEquals(1, stored.getAsJsonObject("gestionadoPor").get("id").getAsInt());
    }

    @Test
    public void aTaskManagedBySomeoneElseIsPartlyLocked() {
        // SI_PARCIAL disables the state, motive and manager fields, but saving stays possible.
        assertEquals("SI_PARCIAL", openForm(5).isAcceptRequided().name());
        assertFalse(activity.findViewById(R.id.tv_task_state).isEnabled());
        assertFalse(activity.findViewById(R.id.tv_task_motive).isEnabled());
        assertFalse(activity.findViewById(R.id.tv_manage_by).isEnabled());
        assertTrue(activity.findViewById(R.id.save_button).isEnabled());
    }

    @Test
    public void aTaskPendingAcceptanceIsTakenOverByTheUserWhoAccepts() {
        // At this level, the form asks the user to take over management. Accepting makes user 1
        // the manager and sets aceptacion to ACEPTADO on the server.
        assertEquals("SI_MOSTRAR_MENSAJE_GESTIONAR", openForm(6).isAcceptRequided().name());
        MaterialDialog ask = latestDialog();
        assertEquals(string(R.string.task_accept_manage), ask.getContentView().getText().toString());
        ask.getActionButton(DialogAction.POSITIVE).performClick();

        await(TaskAceptarGestionEvent.class);
        assertEquals(string(R.string.task_accepted_manage), latestDialog().getContentView().getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_task_manage_by).getVisibility());
        assertEquals("Ana García López", text(activity, R.id.tv_manage_by));
        JsonObject stored = server.find("tasks", "id", 6);
        assertEquals(1, stored.getAsJsonObject("gestionadoPor").get("id").getAsInt());
        assertEquals("ACEPTADO", stored.get("aceptacion").getAsString());
    }

    @Test
    public void aTaskWithoutStartDateOpensWithTheStartDateEmpty() {
        // Without fechaHoraInicio, the start date field opens empty. Tapping it must still open a
        // picker at the current month.
        server.find("tasks", "id", 2).remove("fechaHoraInicio");
        openForm(2);
        assertEquals("", text(activity, R.id.tv_init_date));
        tap(activity.findViewById(R.id.tv_init_date));
        assertTrue(offersThisMonth(activity));
    }

    @Test
    public void anAcceptedTaskWithoutManagerOpensItsForm() {
        // A missing gestionadoPor leaves the manager row visible, with empty text.
        server.find("tasks", "id", 2).remove("gestionadoPor");
        openForm(2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_task_manage_by).getVisibility());
        assertEquals("", text(activity, R.id.tv_manage_by));
    }

    @Test
    public void aCallLogOfTheClientIsLinkedToTheTask() {
        openForm(1);
        // Tapping the logs field loads the logs on offer, and exactly one comes back. It is then
        // picked by its label, LOG-0006.
        tap(activity.findViewById(R.id.tv_task_logs));
        assertEquals(1, await(TaskLogsAvailableEvent.class).getTaskLogs().size());
        idle();
        pick(activity.findViewById(R.id.tv_task_logs), "LOG-0006");
        assertEquals("LOG-0006", text(activity, R.id.tv_task_logs));

        assertEquals(Long.valueOf(6), saveAndConfirm().getLog().getId());
        // Saving links log 6 to task 1 on the server through idTarea.
        assertEquals(1, server.find("taskLogs", "id", 6).get("idTarea").getAsInt());
    }

    @Test
    public void closingATaskAsksForItsRequiredRatingsThenSavesThem() {
        openForm(1);
        // After picking the state Realizada, the test waits for ManagedBySuccessEvent. The final
        // date must then be filled.
        pick(activity.findViewById(R.id.tv_task_state), "Realizada");
        await(ManagedBySuccessEvent.class);
        idle();
        assertTrue(text(activity, R.id.tv_final_date).length() > 0);
        // Saving before a rating is chosen is refused, with the empty-ratings message in the
        // dialog.
        tap(activity.findViewById(R.id.save_button));
        assertTrue(latestDialog().getContentView().getText().toString().contains(string(R.string.error_field_empty_task_valoraciones)));
        latestDialog().dismiss();

        ListView ratings = (ListView) activity.findViewById(R.id.lv_valoraciones);
        View satisfaction = ratings.getAdapter().getView(0, null, ratings);
        // Sets the sub-rating and value of the first rating row. The value picked as 2,5 is stored
        // as 2.5.
        pick(satisfaction.findViewById(R.id.tv_task_sub_valoracion), "Atención recibida");
        pick(satisfaction.findViewById(R.id.tv_task_sub_valoracion_valor), "2,5");

        TaskDTO saved = saveAndConfirm();
        assertNotNull(saved.getFinalDateTime());
        JsonObject stored = server.find("tasks", "id", 1);
        assertEquals("Realizada", stored.getAsJsonObject("estadoTarea").get("nombre").getAsString());
        JsonObject rating = stored.getAsJsonArray("tareaValoraciones").get(0).getAsJsonObject();
        assertEquals(1, rating.getAsJsonObject("subvaloracion").get("id").getAsInt());
        assertEquals(2.5, rating.getAsJsonObject("valor").get("valor").getAsDouble(), 0);
    }
}

/*
 * Drives the client screens end to end against the test server. Each test logs in, builds real
 * activities with Robolectric, types into their forms and clicks their menu items. It then waits
 * on the Bus for the job events and checks both what the app shows and what the server stored. The
 * create tests share the activity that openCreate sets, and the helpers read that activity's
 * container pages. Every wait idles the main looper, which is where the Bus delivers the events
 * posted by jobs.
 */
package es.braratra.bebeyond;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.service.dto.ws.IndividualDTO;
import es.braratra.bebeyond.task.events.ClientActivityUpdatedEvent;
import es.braratra.bebeyond.task.events.ClientCreatedSuccessEvent;
import es.braratra.bebeyond.task.events.ClientsAvailableEvent;
import es.braratra.bebeyond.task.events.ClientsIndividualAvailableEvent;
import es.braratra.bebeyond.task.events.CountriesAvailableEvent;
import es.braratra.bebeyond.task.events.DMSAvailableEvent;
import es.braratra.bebeyond.task.events.IndividualUpdateSuccessEvent;
import es.braratra.bebeyond.task.jobs.GetCloudClientsJob;
import es.braratra.bebeyond.ui.activities.ClientDetailActivity;
import es.braratra.bebeyond.ui.activities.ClientEditActivity;
import es.braratra.bebeyond.ui.activities.CreateClientActivity;
import es.braratra.bebeyond.ui.fragment.ClientsDetailContainerFragment;
import es.braratra.bebeyond.ui.fragment.ContactsCreateFragment;
import es.braratra.bebeyond.ui.fragment.CreateClientBasicDataFragment;
import es.braratra.bebeyond.ui.fragment.CreateClientsContainerFragment;
import es.braratra.bebeyond.ui.fragment.DelegationCreateFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Creating a client through the three pages, and editing a client from its detail, on
 * the server stand-in.
 */
public class ClientCreateEditTest extends AppTestCase {

    /**
     * The create screen under test, set by openCreate; only the create tests use it.
     */
    private CreateClientActivity create;

    @Test
    public void aBusinessIsCreatedWithItsDelegationAndContactAndTheListFindsIt() {
        // Class 1 opens the form for a business, so its basic page asks for a social reason rather
        // than a personal name.
        openCreate(1);
        View basics = page(CreateClientBasicDataFragment.class).getView();
        setText(basics, R.id.et_social_reason, "Nueva Óptica S.L.");
        // Checks the catalogue order first, so that selecting position 4 picks a known activity,
        // whose name the search result is later expected to carry.
        assertEquals("Servicios", ((Spinner) basics.findViewById(R.id.sp_activity)).getItemAtPosition(4));
        select(basics, R.id.sp_activity, 4);
        select(basics, R.id.sp_font, 2);
        select(basics, R.id.sp_segment, 2);
        View delegation = page(DelegationCreateFragment.class).getView();
        setText(delegation, R.id.et_name, "Sede");
        setText(delegation, R.id.et_address, "Calle Mayor");
        View contact = page(ContactsCreateFragment.class).getView();
        setText(contact, R.id.et_name, "Eva");
        setText(contact, R.id.et_first_surname, "Sol");

        // The menu item starts the creation job, and the test waits for its success event rather
        // than for a fixed time.
        shadowOf(create).clickMenuItem(R.id.menu_item_create);
        await(ClientCreatedSuccessEvent.class);
        // The success message stays until it is closed, and closing it ends the screen for a reload.
        MaterialDialog done = latestDialog();
        assertEquals(getString(R.string.client_create_success), done.getContentView().getText().toString());
        assertTrue(done.isShowing());
        assertNull(shadowOf(create).getResultIntent());
        done.dismiss();
        idle();
        assertTrue(create.isFinishing());
        assertEquals(ClientsDetailContainerFragment.REFRESH_DATA, shadowOf(create).getResultCode());

        // Reads the new client back through the app's own search, so the checks cover both what
        // the server saved and how the app parses it.
        ClientDTO created = find(1, "Nueva Óptica");
        assertEquals("Servicios", created.getActividad().getName());
        assertEquals("Pyme", created.getSegmentation().getSegment().getName());
        assertEquals("Sede", created.getPrincipalDelegation().getName());
        assertEquals("Sol", created.getPrincipalContact().getFirstSurname());
        // Looks at the raw record the server stored; the delegation carries country id 1 even
        // though the test never chose a country.
        JsonObject stored = server.find("delegations", "id", created.getPrincipalDelegation().getId());
        assertEquals(1, stored.get("idPais").getAsInt());
    }

    @Test
    public void missingDataShowsTheContainersErrorAndPageThenAnIndividualIsCreatedAlone() {
        // Class 2 opens the form for an individual, and the basic page is expected to start with
        // the individual radio button checked.
        openCreate(2);
        CreateClientsContainerFragment container = (CreateClientsContainerFragment) create.getSupportFragmentManager()
                .findFragmentByTag(CreateClientsContainerFragment.FR_TAG);
        View basics = page(CreateClientBasicDataFragment.class).getView();
        assertEquals(R.id.rb_individual, ((RadioGroup) basics.findViewById(R.id.rg_client_class)).getCheckedRadioButtonId());
        // Moves to the last page first, so that after each create click the pager position shows
        // which page validation sent the user back to.
        container.getViewPager().setCurrentItem(2);

        // With the basic fields empty, this error comes before every other check and the pager
        // returns to page 0.
        shadowOf(create).clickMenuItem(R.id.menu_item_create);
        assertEquals(getString(R.string.create_client_error_client_empty_fields), latestDialog().getContentView().getText().toString());
        assertEquals(0, container.getViewPager().getCurrentItem());

        setText(basics, R.id.et_name, "Marcos");
        setText(basics, R.id.et_first_surname, "Vidal");
        shadowOf(create).clickMenuItem(R.id.menu_item_create);
        assertEquals(getString(R.string.create_client_error_segmentation_empty_fields), latestDialog().getContentView().getText().toString());

        select(basics, R.id.sp_font, 1);
        select(basics, R.id.sp_segment, 3);
        View contact = page(ContactsCreateFragment.class).getView();
        setText(contact, R.id.et_name, "Eva");
        // A contact with only a name counts as incomplete and sends the pager to page 2.
        shadowOf(create).clickMenuItem(R.id.menu_item_create);
        assertEquals(getString(R.string.create_client_error_contact_empty_fields), latestDialog().getContentView().getText().toString());
        assertEquals(2, container.getViewPager().getCurrentItem());

        setText(contact, R.id.et_first_surname, "Sol");
        // A complete contact still needs a delegation, so the pager goes to page 1.
        shadowOf(create).clickMenuItem(R.id.menu_item_create);
        assertEquals(getString(R.string.create_client_error_contact_require_delegation), latestDialog().getContentView().getText().toString());
        assertEquals(1, container.getViewPager().getCurrentItem());

        // Clearing both contact fields makes the contact optional again, so an individual with no
        // delegation and no contact is accepted.
        setText(contact, R.id.et_name, "");
        setText(contact, R.id.et_first_surname, "");
        shadowOf(create).clickMenuItem(R.id.menu_item_create);
        ClientDTO created = await(ClientCreatedSuccessEvent.class).getClientDTO();
        assertTrue(created instanceof IndividualDTO);
        // The stored record uses the server's own field names; segment position 3 is expected to
        // be saved under the segment name asserted below.
        JsonObject stored = server.find("clients", "id", created.getId());
        assertEquals("Vidal", stored.get("apellido1").getAsString());
        assertEquals("Particular", stored.getAsJsonObject("segmentacion").getAsJsonObject("segmento").get("nombre").getAsString());
    }

    @Test
    public void aClientEditedFromItsDetailIsSavedAndTheDetailShowsIt() {
        login();
        // Class 2 searches individuals, and the detail opens the first match with that same class
        // in its intent.
        ClientDTO client = find(2, "Moreno");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClientDetailActivity.class);
        intent.putExtra(ClientDetailActivity.CLIENT_EXTRA, client);
        intent.putExtra(ClientDetailActivity.CLIENT_CLASS_EXTRA, 2);
        ClientDetailActivity detail = Robolectric.buildActivity(ClientDetailActivity.class, intent).setup().get();
        idle();
        // The detail's name line is expected in the form of surnames, then a comma, then the given
        // name.
        assertEquals("Moreno Sanz, Lucía", text(detail.findViewById(android.R.id.content), R.id.tv_client_name));

        shadowOf(detail).clickMenuItem(R.id.item_edit_client);
        // Robolectric only records the activity the detail asked to start, so the edit screen is
        // built by hand from that intent.
        Intent editIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        ClientEditActivity edit = Robolectric.buildActivity(ClientEditActivity.class, editIntent).setup().get();
        // Waits for the activity catalogue load, then idles, so that the form shows the client's
        // current activity before it is checked.
        await(ClientActivityUpdatedEvent.class);
        idle();
        View form = edit.findViewById(android.R.id.content);
        assertEquals("Autónomo", ((Spinner) form.findViewById(R.id.sp_activity)).getSelectedItem());
        setText(form, R.id.et_first_surname, "Morales");
        shadowOf(edit).clickMenuItem(R.id.item_save_client);
        await(IndividualUpdateSuccessEvent.class);
        MaterialDialog done = latestDialog();
        assertEquals(getString(R.string.client_updated), done.getContentView().getText().toString());
        done.dismiss();
        idle();
        ShadowActivity shadowEdit = shadowOf(edit);
        assertEquals(ClientsDetailContainerFragment.REFRESH_DATA, shadowEdit.getResultCode());
        // The server record with id 3 is the client the search found, so its stored first surname
        // shows the edit was saved.
        assertEquals("Morales", server.find("clients", "id", 3).get("apellido1").getAsString());

        // The detail only gets the edit's result when the test passes it on, after which it is
        // expected to show the new surname.
        shadowOf(detail).receiveResult(editIntent, shadowEdit.getResultCode(), shadowEdit.getResultIntent());
        idle();
        assertEquals("Morales Sanz, Lucía", text(detail.findViewById(android.R.id.content), R.id.tv_client_name));
        assertTrue(text(detail.findViewById(android.R.id.content), R.id.tv_name).endsWith("Úrsula"));
        detail.onBackPressed();
        // Leaving the detail after an edit is also expected to return REFRESH_DATA, so whatever
        // opened it can reload.
        assertEquals(ClientsDetailContainerFragment.REFRESH_DATA, shadowOf(detail).getResultCode());
    }

    // --- helpers ---

    private void openCreate(int clientClass) {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateClientActivity.class);
        intent.putExtra(CreateClientActivity.CLIENT_CLASS, clientClass);
        create = Robolectric.buildActivity(CreateClientActivity.class, intent).setup().get();
        // Waits for the three loads the form needs. Because await scans every recorded event and
        // removes the match, they may arrive in any order within each wait's 10 s limit.
        await(DMSAvailableEvent.class);
        await(ClientActivityUpdatedEvent.class);
        await(CountriesAvailableEvent.class);
        idle();
    }

    /** The first client of the class the search finds, as the app reads it. */
    private ClientDTO find(int clientClass, String query) {
        // Taken from the graph so that the job comes with its injected fields.
        GetCloudClientsJob search = get(GetCloudClientsJob.class);
        search.init(1, 10, clientClass, query, null, null, null);
        graph.jobManager.addJobInBackground(search);
        // Companies and individuals come back in different events, so the class picks which one to
        // await; get(0) throws IndexOutOfBoundsException when nothing matches.
        return clientClass == 1 ? await(ClientsAvailableEvent.class).getClients().get(0)
                : await(ClientsIndividualAvailableEvent.class).getClients().get(0);
    }

    private <T extends Fragment> T page(Class<T> type) {
        // The pages are child fragments of the container, not of the activity, so they are looked
        // up in the container's child manager; a missing page fails the test.
        Fragment container = create.getSupportFragmentManager().findFragmentByTag(CreateClientsContainerFragment.FR_TAG);
        for (Fragment fragment : container.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        fail("No " + type.getSimpleName());
        return null;
    }

    private static void setText(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private static void select(View form, int id, int position) {
        ((Spinner) form.findViewById(id)).setSelection(position);
    }

    private static MaterialDialog latestDialog() {
        // Idles first, since a dialog shown from a Bus subscriber exists only after the main
        // looper runs; the cast fails if the latest dialog is not a MaterialDialog.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return (MaterialDialog) dialog;
    }

    private static void idle() {
        // Runs every task queued on the main looper, including Bus posts handed over from job
        // threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Reads the text from the app's resources, so the assertions compare against the same strings
     * the screens show.
     */
    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}

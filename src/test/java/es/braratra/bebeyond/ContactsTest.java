/*
 * Robolectric tests cover the contact list, detail, edit and create screens and the SplashActivity
 * lookup of a caller's number, against the `server` tables. Each test opens a screen from an
 * intent and waits with await for the event its job posts. It then idles the main looper and
 * asserts on rows, dialogs, result codes and the stored JSON. openList sets `list` and `rows`
 * together, so row and adapter always read the last list opened. contact() first loads a seeded
 * contact through ContactsCloudDatasource so that detail and edit screens receive it as the app
 * parses it.
 */
package es.braratra.bebeyond;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;

import es.braratra.bebeyond.data.repository.ContactsCloudDatasource;
import es.braratra.bebeyond.service.calls.Call;
import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.service.dto.ws.ContactDTO;
import es.braratra.bebeyond.task.events.ChargesAvailableEvent;
import es.braratra.bebeyond.task.events.ContactPrincipalRemoveEvent;
import es.braratra.bebeyond.task.events.ContactPrincipalUpdateEvent;
import es.braratra.bebeyond.task.events.ContactsAvailableEvent;
import es.braratra.bebeyond.task.events.ContactsCreateSuccessEvent;
import es.braratra.bebeyond.task.events.ContactsDeleteSuccessEvent;
import es.braratra.bebeyond.task.events.ContactsUpdateSuccessEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.ui.activities.ContactsActivity;
import es.braratra.bebeyond.ui.activities.ContactsEditActivity;
import es.braratra.bebeyond.ui.activities.ContactsListActivity;
import es.braratra.bebeyond.ui.activities.CreateContactActivity;
import es.braratra.bebeyond.ui.activities.SplashActivity;
import es.braratra.bebeyond.ui.activities.TaskListActivity;
import es.braratra.bebeyond.ui.adapters.ContactsListAdapter;
import es.braratra.bebeyond.ui.fragment.ContactsListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import stubs.server.ContactApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The contact screens and the call lookup, on the server stand-in's seeded contacts
 * (stubs/resources/seed/contacts.json).
 */
public class ContactsTest extends AppTestCase {

    /**
     * Replaced on each openList call. Being non-null also tells openList that the test has already
     * logged in.
     */
    private ContactsListActivity list;
    private StickyListHeadersListView rows;

    /**
     * Pages hold 10 contacts: 10, then 20, then 24, so the third page is short with 4. Headers
     * keep the accented initial, as "Á" shows.
     */
    @Test
    public void allContactsComeInPagesOfTenUnderSurnameHeaders() {
        openList(new Intent());
        assertEquals(getString(R.string.contacts), title(list));
        assertEquals(10, adapter().getCount());
        assertEquals("Álvarez Ruiz, Ana", text(row(0), R.id.tv_title));
        // The subtitle is "client. (charge).", so a name ending in "." gives "S.L..". Row 6 has no
        // charge and shows the without_charge text in its place.
        assertEquals("Distribuciones Arrieta S.L.. (Gerente).", text(row(0), R.id.tv_sub_title));
        assertEquals("Domínguez Herrera, Gloria", text(row(6), R.id.tv_title));
        assertEquals("Distribuciones Arrieta S.L.. (" + getString(R.string.without_charge) + ").", text(row(6), R.id.tv_sub_title));
        assertEquals("Á", text(adapter().getHeaderView(0, null, rows.getWrappedList()), R.id.tv_text));

        // Reaching the last row asks once for the next page, however often the row is drawn.
        row(9);
        row(9);
        await(ContactsAvailableEvent.class);
        // idleUntil polls until the second page has been appended to the first.
        idleUntil(() -> adapter().getCount() == 20);
        assertEquals(2, adapter().getmCurrentPage());
        row(19);
        await(ContactsAvailableEvent.class);
        idleUntil(() -> adapter().getCount() == 24);
        row(23);
        // Drawing the last row of the short third page must not request a fourth page, so the
        // counter stays at 3.
        assertEquals(3, adapter().getmCurrentPage());
        assertEquals("Sánchez Prieto, Pedro", text(row(23), R.id.tv_title));

        // Pull to refresh starts again from the first page, with what the server holds now.
        server.table("contacts").remove(server.find("contacts", "id", 1));
        fragment().onRefresh();
        await(ContactsAvailableEvent.class);
        // The refresh replaces all 24 loaded rows with a new first page of 10 whose first row is
        // now the next contact.
        idleUntil(() -> adapter().getCount() == 10);
        assertEquals("Benítez Castro, Bruno", text(row(0), R.id.tv_title));
    }

    @Test
    public void aSearchOfThreeLettersAfterThePauseOrAShortSubmitFiltersAndNoMatchShowsTheEmptyText() {
        openList(new Intent());
        SearchView search = searchView();
        // The uppercase "BLAN" is set without submitting and still matches "Blanco", so the search
        // does not depend on letter case and starts without a submit.
        search.setQuery("BLAN", false);
        await(ContactsAvailableEvent.class);
        idleUntil(() -> adapter().getCount() == 1);
        assertEquals("Blanco Díaz, Carmen", text(row(0), R.id.tv_title));

        // The contacts of a search left before they come are not added to the next one's.
        search.setQuery("a", true);
        // The one-letter "a" is submitted and then replaced. The two awaits take both answers, and
        // the empty adapter shows that the stale "a" contacts were not merged in.
        search.setQuery("zq", true);
        await(ContactsAvailableEvent.class);
        await(ContactsAvailableEvent.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, adapter().getCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_empty).getVisibility());
    }

    /**
     * With CLIENT_ID alone, the list shows client 2's 7 contacts and offers the create item. With
     * DELEGATION_ID as well, it becomes a picker: choose_contact title, 4 contacts, no create
     * item. A tap then finishes with result code 1 and the contact in CONTACT_EXTRA.
     */
    @Test
    public void aClientsListHoldsOnlyItsContactsAndPickingOneForATaskReturnsIt() {
        Intent intent = new Intent();
        intent.putExtra(ContactsListActivity.CLIENT_ID, client(2L, "Talleres Ebro S.A."));
        openList(intent);
        assertEquals(getString(R.string.contact_list), title(list));
        assertEquals(7, adapter().getCount());
        assertTrue(toolbar().getMenu().findItem(R.id.item_clients_create).isVisible());

        intent = new Intent();
        intent.putExtra(ContactsListActivity.CLIENT_ID, client(1L, "Distribuciones Arrieta S.L."));
        intent.putExtra(ContactsListActivity.DELEGATION_ID, 2);
        // The second openList does not log in again, because list is already set.
        openList(intent);
        assertEquals(getString(R.string.choose_contact), title(list));
        assertEquals(4, adapter().getCount());
        assertFalse(toolbar().getMenu().findItem(R.id.item_clients_create).isVisible());

        row(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isFinishing());
        ShadowActivity shadow = shadowOf(list);
        assertEquals(1, shadow.getResultCode());
        assertEquals("Delgado", ((ContactDTO) shadow.getResultIntent().getSerializableExtra(ContactsListActivity.CONTACT_EXTRA)).getFirstSurname());
    }

    /**
     * Deleting the client's principal contact posts ContactsDeleteSuccessEvent with its id and
     * also ContactPrincipalRemoveEvent, and removes the server row. Dismissing the confirmation
     * dialog then finishes the detail with result code 50.
     */
    @Test
    public void theDetailShowsTheContactAndDeletingThePrincipalOneTellsTheClient() {
        ContactDTO contact = contact("Nuria");
        ClientDTO client = client(2L, "Talleres Ebro S.A.");
        client.setPrincipalContact(contact);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactsActivity.class);
        intent.putExtra(ContactsActivity.CONTACT_PARAM, contact);
        intent.putExtra(ContactsActivity.CLIENT_PARAM, client);
        ContactsActivity detail = Robolectric.buildActivity(ContactsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(getString(R.string.contact_detail), title(detail));
        assertEquals("Jiménez Ortega, Nuria", text(detail, R.id.tv_name));
        assertEquals("Gerente", text(detail, R.id.tv_charge));
        assertEquals("600 222 301", text(detail, R.id.tv_phone));
        assertEquals("Talleres Ebro S.A.", text(detail, R.id.tv_client));
        assertEquals("Taller Zaragoza", text(detail, R.id.tv_delegation));

        shadowOf(detail).clickMenuItem(R.id.item_delete);
        // The delete is confirmed with the NEGATIVE action button of the question dialog.
        latestDialog().getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(contact.getId(), await(ContactsDeleteSuccessEvent.class).getContactId());
        await(ContactPrincipalRemoveEvent.class);
        assertNull(server.find("contacts", "id", contact.getId()));

        MaterialDialog done = latestDialog();
        assertEquals(getString(R.string.contact_deleted), done.getContentView().getText().toString());
        done.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.isFinishing());
        assertEquals(50, shadowOf(detail).getResultCode());
    }

    /**
     * The detail gets only the contact, yet its edit intent carries client 2, which is reached
     * through the contact's delegation. A bare contact with only a name has no edit item at all.
     */
    @Test
    public void aDetailOpenedWithTheContactAloneEditsAndDeletesForTheClientOfItsDelegation() {
        ContactsActivity detail = openDetail(contact("Nuria"));
        shadowOf(detail).clickMenuItem(R.id.item_edit);
        Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(ContactsEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(Long.valueOf(2), ((ClientDTO) edit.getSerializableExtra(ContactsEditActivity.CLIENT_PARAM)).getId());

        // A contact that no client holds offers neither.
        ContactDTO loose = new ContactDTO();
        loose.setName("Suelto");
        detail = openDetail(loose);
        assertNull(toolbar(detail).getMenu().findItem(R.id.item_edit));
    }

    /**
     * Removing the row from the server first makes the delete fail. The server's message appears
     * both in WsFailureErrorEvent and in the dialog, and the detail stays open.
     */
    @Test
    public void deletingAContactTheServerNoLongerHoldsShowsItsMessage() {
        ContactDTO contact = contact("Nuria");
        ContactsActivity detail = openDetail(contact);
        server.table("contacts").remove(server.find("contacts", "id", contact.getId()));
        shadowOf(detail).clickMenuItem(R.id.item_delete);
        latestDialog().getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals("El contacto no existe para ese cliente", await(WsFailureErrorEvent.class).getErrorMessage());
        assertEquals("El contacto no existe para ese cliente", latestDialog().getContentView().getText().toString());
        assertFalse(detail.isFinishing());
    }

    /**
     * The spinner offers 7 charges. An empty save marks the name and first surname and sends
     * nothing, because the table keeps its 24 seeded contacts.
     */
    @Test
    public void creatingAContactForAClientSendsItOnceItsRequiredFieldsAreFilled() {
        CreateContactActivity create = openCreate();
        Spinner charges = (Spinner) create.findViewById(R.id.sp_charge);
        assertEquals(7, charges.getAdapter().getCount());

        EditText name = (EditText) create.findViewById(R.id.et_name);
        create.findViewById(R.id.save_button).performClick();
        assertEquals(getString(R.string.contact_name_required), String.valueOf(name.getError()));
        assertEquals(getString(R.string.contact_first_surname_required),
                String.valueOf(((EditText) create.findViewById(R.id.et_first_surname)).getError()));
        assertEquals(24, server.table("contacts").size());

        name.setText("Zoe");
        ((EditText) create.findViewById(R.id.et_first_surname)).setText("Zapata");
        ((EditText) create.findViewById(R.id.et_phone)).setText("611 000 111");
        // Charge index 3 is stored as "Jefe de compras".
        charges.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        create.findViewById(R.id.save_button).performClick();
        ContactDTO created = await(ContactsCreateSuccessEvent.class).getContactDTO();
        // toString gives "surname, name".
        assertEquals("Zapata, Zoe", created.toString());

        List<JsonObject> ofClient = ContactApi.ofClient(server, 2);
        // The new contact is the last of client 2's contacts on the server and carries the id from
        // the success event.
        JsonObject stored = ofClient.get(ofClient.size() - 1);
        assertEquals(created.getId().longValue(), stored.get("id").getAsLong());
        assertEquals("Jefe de compras", stored.getAsJsonObject("cargo").get("descripcion").getAsString());
        latestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing the success dialog finishes the form.
        assertTrue(create.isFinishing());
    }

    /**
     * A name made only of spaces counts as empty: it is marked required and the table keeps 24
     * rows.
     */
    @Test
    public void aNameOfSpacesOnlyIsMarkedAndNothingIsSent() {
        CreateContactActivity create = openCreate();
        EditText name = (EditText) create.findViewById(R.id.et_name);
        name.setText("   ");
        ((EditText) create.findViewById(R.id.et_first_surname)).setText("Zapata");
        create.findViewById(R.id.save_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(getString(R.string.contact_name_required), String.valueOf(name.getError()));
        assertEquals(24, server.table("contacts").size());
    }

    /**
     * The form opens with the stored charge "Gerente" and the name selected. The contact is client
     * 2's principal, so saving posts ContactPrincipalUpdateEvent as well as the update event.
     * After the dialog, the form finishes with result code 50 and the updated contact in
     * CONTACT_PARAM.
     */
    @Test
    public void editingThePrincipalContactUpdatesItAndTellsTheClientDetail() {
        ContactDTO contact = contact("Nuria");
        ClientDTO client = client(2L, "Talleres Ebro S.A.");
        client.setPrincipalContact(contact);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactsEditActivity.class);
        intent.putExtra(ContactsEditActivity.CONTACT_PARAM, contact);
        intent.putExtra(ContactsEditActivity.CLIENT_PARAM, client);
        ContactsEditActivity edit = Robolectric.buildActivity(ContactsEditActivity.class, intent).setup().get();
        await(ChargesAvailableEvent.class);
        shadowOf(Looper.getMainLooper()).idle();
        Spinner charges = (Spinner) edit.findViewById(R.id.sp_charge);
        assertEquals("Gerente", charges.getSelectedItem());
        assertEquals("Nuria", text(edit, R.id.et_name));

        ((EditText) edit.findViewById(R.id.et_phone)).setText("699 000 000");
        // Charge index 2 is stored as "Director comercial".
        charges.setSelection(2);
        edit.findViewById(R.id.save_button).performClick();
        ContactDTO updated = await(ContactsUpdateSuccessEvent.class).getContactDTO();
        assertEquals("699 000 000", await(ContactPrincipalUpdateEvent.class).getContact().getPhone());
        JsonObject stored = server.find("contacts", "id", contact.getId());
        assertEquals("699 000 000", stored.get("telefono").getAsString());
        assertEquals("Director comercial", stored.getAsJsonObject("cargo").get("descripcion").getAsString());

        latestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50, shadowOf(edit).getResultCode());
        assertEquals(updated.getPhone(), ((ContactDTO) shadowOf(edit).getResultIntent()
                .getSerializableExtra(ContactsEditActivity.CONTACT_PARAM)).getPhone());
    }

    /**
     * A known caller number leads SplashActivity to open TaskListActivity with the 2 matching
     * contacts under "call_contacst" and the call under "call_extra". An unknown number starts
     * nothing, and the splash finishes.
     */
    @Test
    public void aCallFromAKnownNumberOpensTheTaskListWithTheContactsOfThatNumber() {
        login();
        SplashActivity splash = openSplash("+34 600 555 000");
        await(ContactsAvailableEvent.class);
        shadowOf(Looper.getMainLooper()).idle();
        Intent tasks = shadowOf(splash).getNextStartedActivity();
        assertEquals(TaskListActivity.class.getName(), tasks.getComponent().getClassName());
        List<?> contacts = (List<?>) tasks.getSerializableExtra("call_contacst");
        assertEquals(2, contacts.size());
        assertNotNull(tasks.getSerializableExtra("call_extra"));

        splash = openSplash("911 222 333");
        await(ContactsAvailableEvent.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    // --- helpers ---

    private void openList(Intent intent) {
        if (list == null) {
            login();
        }
        intent.setClass(RuntimeEnvironment.getApplication(), ContactsListActivity.class);
        list = Robolectric.buildActivity(ContactsListActivity.class, intent).setup().get();
        // rows is read before the await, since setup() has already created the fragment and its
        // list view.
        rows = fragment().lvContacts;
        await(ContactsAvailableEvent.class);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The new contact form for client 2, with its charges loaded. */
    private CreateContactActivity openCreate() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateContactActivity.class);
        intent.putExtra(CreateContactActivity.CLIENT_PARAM, client(2L, "Talleres Ebro S.A."));
        CreateContactActivity create = Robolectric.buildActivity(CreateContactActivity.class, intent).setup().get();
        // The charges must have arrived before the spinner holds them, so the form is returned
        // only after their event and an idle.
        await(ChargesAvailableEvent.class);
        shadowOf(Looper.getMainLooper()).idle();
        return create;
    }

    private ContactsActivity openDetail(ContactDTO contact) {
        // Only CONTACT_PARAM is set, so the detail has to find the contact's client on its own.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactsActivity.class);
        intent.putExtra(ContactsActivity.CONTACT_PARAM, contact);
        ContactsActivity detail = Robolectric.buildActivity(ContactsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    private SplashActivity openSplash(String number) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        intent.putExtra("call_extra", new Call(number, 1, null, null));
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** The first seeded contact the search finds, as the app reads it. */
    private ContactDTO contact(String query) {
        // Logs in here so that callers can build a detail or edit screen without openList. Takes
        // the first contact of page 1, 10 per page, filtered by the query.
        login();
        get(ContactsCloudDatasource.class).getPaginatedFilteredContacts(1, 10, query, false);
        return await(ContactsAvailableEvent.class).getContacts().get(0);
    }

    private static BusinessDTO client(Long id, String name) {
        // Only the id and social reason are set, which is enough for screens that look up the
        // client's contacts.
        BusinessDTO client = new BusinessDTO();
        client.setId(id);
        client.setSocialReason(name);
        return client;
    }

    private ContactsListFragment fragment() {
        // The list activity holds a single ContactsListFragment in activity_container.
        return (ContactsListFragment) list.getSupportFragmentManager().findFragmentById(R.id.activity_container);
    }

    private ContactsListAdapter adapter() {
        return (ContactsListAdapter) rows.getAdapter();
    }

    private View row(int position) {
        return adapter().getView(position, null, rows.getWrappedList());
    }

    private Toolbar toolbar() {
        return toolbar(list);
    }

    private static Toolbar toolbar(Activity activity) {
        return (Toolbar) activity.findViewById(R.id.toolbar);
    }

    private SearchView searchView() {
        // The contacts toolbar reuses the item_clients_search id for its search item.
        return (SearchView) android.support.v4.view.MenuItemCompat.getActionView(toolbar().getMenu().findItem(R.id.item_clients_search));
    }

    private static String title(AppCompatActivity activity) {
        return String.valueOf(activity.getSupportActionBar().getTitle());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static MaterialDialog latestDialog() {
        // Idles first so that a dialog posted to the main looper is shown before the most recent
        // one is taken.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return (MaterialDialog) dialog;
    }
}

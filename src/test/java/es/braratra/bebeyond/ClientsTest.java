/*
 * Robolectric tests drive ClientsActivity and ClientDetailActivity against the `server` tables.
 * Every test first goes through openList or openDetail, both of which log in and build the
 * activity from an intent. Each test then waits with await for the bus event a job posts and idles
 * the main looper before it asserts on rendered rows, dialogs, result codes or the JSON the server
 * now stores. Rows are drawn by calling the adapter's getView directly, so drawing the last row is
 * itself what triggers paging. Several tests change server rows and then refresh or save, so a UI
 * that only cached its first answer fails them.
 */
package es.braratra.bebeyond;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.gson.JsonObject;

import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.task.events.ClientsAvailableEvent;
import es.braratra.bebeyond.task.events.ClientsIndividualAvailableEvent;
import es.braratra.bebeyond.task.events.DMSAvailableEvent;
import es.braratra.bebeyond.task.events.DealUpdateSuccessEvent;
import es.braratra.bebeyond.task.events.DealsAvailableEvent;
import es.braratra.bebeyond.task.events.SegUpdatedEvent;
import es.braratra.bebeyond.task.events.SegmentsAvailableEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.task.jobs.GetCloudClientsJob;
import es.braratra.bebeyond.ui.activities.ClientDetailActivity;
import es.braratra.bebeyond.ui.activities.ClientsActivity;
import es.braratra.bebeyond.ui.activities.DelegationsDetailActivity;
import es.braratra.bebeyond.ui.adapters.ClientsListAdapter;
import es.braratra.bebeyond.ui.adapters.DealsListAdapter;
import es.braratra.bebeyond.ui.fragment.ClientsBusinessFragment;
import es.braratra.bebeyond.ui.fragment.ClientsContainerFragment;
import es.braratra.bebeyond.ui.fragment.ClientsDetailContainerFragment;
import es.braratra.bebeyond.ui.fragment.ClientsIndividualFragment;
import es.braratra.bebeyond.ui.fragment.DataFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The client list, search, filters, picking, and a client's detail with its segmentation and
 * deals, on the server stand-in's seeded clients (stubs/resources/seed/clients.json).
 */
public class ClientsTest extends AppTestCase {

    /**
     * Set by openList and read by page(); tests that start with openDetail leave it null, so they
     * must not call page().
     */
    private ClientsActivity list;

    /**
     * The first page shows 10 business clients. Row 0 has no delegation and shows the
     * no_delegation text, row 3 shows its delegation's address, and position 3 sits under the
     * header "D".
     */
    @Test
    public void businessClientsComeInPagesUnderInitialHeadersAndRefreshWithWhatTheServerHolds() {
        openList(false);
        ClientsBusinessFragment business = page(ClientsBusinessFragment.class);
        assertEquals(getString(R.string.clients), String.valueOf(list.getSupportActionBar().getTitle()));
        assertEquals(10, adapter(business).getCount());
        assertEquals("Bodegas Aranda S.L.", text(row(business, 0), R.id.tv_title));
        assertEquals(getString(R.string.no_delegation), text(row(business, 0), R.id.tv_sub_title));
        assertEquals("Distribuciones Arrieta S.L.", text(row(business, 3), R.id.tv_title));
        assertTrue(text(row(business, 3), R.id.tv_sub_title).contains("Gran Vía"));
        // The header is asked for directly, with the wrapped list as parent, so its text is
        // checked without scrolling the list.
        assertEquals("D", text(adapter(business).getHeaderView(3, null, rows(business).getWrappedList()), R.id.tv_text));

        // The last row asks once for the second page, however often it is drawn.
        row(business, 9);
        row(business, 9);
        await(ClientsAvailableEvent.class);
        // The 10 first-page rows plus 2 from page two give 12; polling until then means both draws
        // of row 9 have been answered.
        idleUntil(() -> adapter(business).getCount() == 12);
        assertEquals("Talleres Ebro S.A.", text(row(business, 11), R.id.tv_title));
        // Drawing the last row of the short second page must not request a third page, so the page
        // counter stays at 2.
        row(business, 11);
        assertEquals(2, adapter(business).getmCurrentPage());

        // The row is removed from the server before onRefresh, so the new first row shows that the
        // refresh reads the server again instead of reusing the rows it already held.
        server.table("clients").remove(server.find("clients", "id", 5));
        business.onRefresh();
        await(ClientsAvailableEvent.class);
        // The count falls from 12 back to 10, so a refresh replaces the loaded pages instead of
        // appending to them.
        idleUntil(() -> adapter(business).getCount() == 10);
        assertEquals("Cafeterías Lisboa S.L.", text(row(business, 0), R.id.tv_title));

        // Individuals, in their own tab, under the initial of the first surname.
        ClientsIndividualFragment individuals = page(ClientsIndividualFragment.class);
        // openList already waited for the individuals event, so polling the adapter is enough
        // here. Headers use the first surname's initial, so "Pérez…" at position 2 falls under
        // "P".
        idleUntil(() -> adapter(individuals).getCount() == 3);
        assertEquals("Iglesias Ruiz, Marta", text(row(individuals, 0), R.id.tv_title));
        assertEquals("Moreno Sanz, Lucía", text(row(individuals, 1), R.id.tv_title));
        assertEquals("P", text(adapter(individuals).getHeaderView(2, null, rows(individuals).getWrappedList()), R.id.tv_text));
    }

    /**
     * The query is set without submitting, yet a ClientsAvailableEvent with one client arrives, so
     * typing alone starts a search.
     */
    @Test
    public void aSearchFindsByNameAndNoMatchShowsTheEmptyText() {
        openList(false);
        ClientsBusinessFragment business = page(ClientsBusinessFragment.class);
        SearchView search = (SearchView) android.support.v4.view.MenuItemCompat.getActionView(menu(list, R.id.item_clients_search));
        search.setQuery("talleres", false);
        ClientsAvailableEvent found = await(ClientsAvailableEvent.class);
        assertEquals(1, found.getClients().size());
        idleUntil(() -> adapter(business).getCount() == 1);
        assertEquals("Talleres Ebro S.A.", text(row(business, 0), R.id.tv_title));

        // The clients of a search left before they come are not added to the next one's.
        search.setQuery("a", true);
        // "a" is submitted and at once replaced by "zq". Both requests answer, hence the two
        // awaits, and an empty adapter afterwards shows that the late "a" results were dropped.
        search.setQuery("zq", true);
        await(ClientsAvailableEvent.class);
        await(ClientsAvailableEvent.class);
        idle();
        assertEquals(0, adapter(business).getCount());
        // With zero rows the fragment shows its tv_empty view.
        assertEquals(View.VISIBLE, business.getView().findViewById(R.id.tv_empty).getVisibility());
    }

    /**
     * Each filter goes through onOptionsItemSelected twice: first with the parent item, which
     * fills its submenu, then with the chosen submenu item, which starts a search whose event
     * carries the filtered clients. The test waits for SegmentsAvailableEvent before it opens the
     * segment submenu.
     */
    @Test
    public void theModeMenuFiltersByStateBySegmentAndWithoutSegment() {
        openList(false);
        ClientsBusinessFragment business = page(ClientsBusinessFragment.class);
        await(SegmentsAvailableEvent.class);
        idle();

        MenuItem states = menu(list, ClientsBusinessFragment.FILTER_CLIENT_STATE);
        business.onOptionsItemSelected(states);
        assertEquals("Inactivo", String.valueOf(states.getSubMenu().findItem(3).getTitle()));
        business.onOptionsItemSelected(states.getSubMenu().findItem(3));
        // titles joins the social reasons with "|" in the event's order, so the server's ordering
        // is part of the assertion.
        assertEquals("Ferretería Iruña S.L.|Muebles Castilla S.A.", titles(await(ClientsAvailableEvent.class)));

        MenuItem segments = menu(list, ClientsBusinessFragment.FILTER_CLIENT_SEGMENT);
        business.onOptionsItemSelected(segments);
        business.onOptionsItemSelected(segments.getSubMenu().findItem(1));
        assertEquals("Distribuciones Arrieta S.L.|Hoteles Mar Menor S.A.", titles(await(ClientsAvailableEvent.class)));

        business.onOptionsItemSelected(segments);
        // FILTER_CLIENT_SEGMENT_EMPTY is a submenu item of its own, next to the segment ids, and
        // it asks for clients without a segment.
        business.onOptionsItemSelected(segments.getSubMenu().findItem(ClientsBusinessFragment.FILTER_CLIENT_SEGMENT_EMPTY));
        assertEquals("Cafeterías Lisboa S.L.|Ferretería Iruña S.L.|Jardinería Oeste S.L.", titles(await(ClientsAvailableEvent.class)));
        // The adapter then holds exactly the 3 filtered clients, so a filter result replaces the
        // list.
        idleUntil(() -> adapter(business).getCount() == 3);
    }

    /**
     * openList(true) puts EXTRA_EDIT on the intent. The list then shows the client_select title
     * and hides the create item, and a row tap finishes with RESULT_OK and the client in
     * CLIENT_EXTRA.
     */
    @Test
    public void pickingAClientForATaskReturnsItWithResultOne() {
        openList(true);
        ClientsBusinessFragment business = page(ClientsBusinessFragment.class);
        assertEquals(getString(R.string.client_select), String.valueOf(list.getSupportActionBar().getTitle()));
        assertFalse(menu(list, R.id.item_create_client).isVisible());

        click(row(business, 3));
        ShadowActivity shadow = shadowOf(list);
        assertTrue(list.isFinishing());
        assertEquals(ClientsActivity.RESULT_OK, shadow.getResultCode());
        ClientDTO picked = (ClientDTO) shadow.getResultIntent().getSerializableExtra(ClientsActivity.CLIENT_EXTRA);
        assertEquals("Distribuciones Arrieta S.L.", ((BusinessDTO) picked).getSocialReason());
        // No started activity proves that the tap returned the client without also opening its
        // detail.
        assertNull(shadow.getNextStartedActivity());
    }

    /**
     * Outside pick mode a row tap starts ClientDetailActivity for a result. Robolectric only
     * records that intent, so the test builds the detail from it.
     */
    @Test
    public void theDataTabShowsThePrincipalContactAndDelegationWithItsMarker() {
        openList(false);
        click(row(page(ClientsBusinessFragment.class), 3));
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        ClientDetailActivity detail = Robolectric.buildActivity(ClientDetailActivity.class, intent).setup().get();
        idle();
        assertEquals("Distribuciones Arrieta S.L.", text(detail, R.id.tv_client_name));
        assertEquals("Álvarez, Ruiz, Ana", text(detail, R.id.tv_name));
        assertEquals("Sede central", text(detail, R.id.tv_office_name));
        assertTrue(text(detail, R.id.tv_office_address).contains("Gran Vía"));
        // A one-element array lets the anonymous callback hand the map out. getMapAsync delivers
        // it during the following idle().
        final GoogleMap[] map = new GoogleMap[1];
        ((MapView) detail.findViewById(R.id.mapview)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        idle();
        assertEquals(1, map[0].getMarkers().size());
        // The single marker of the principal delegation is compared at latitude 40.4199 within
        // 1e-6.
        assertEquals(40.4199, map[0].getMarkers().get(0).getPosition().latitude, 1e-6);

        // Tapping the principal delegation block opens DelegationsDetailActivity.
        click(detail.findViewById(R.id.ll_principal_delegation));
        assertEquals(DelegationsDetailActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // Nothing was saved: back leaves the list as it is.
        detail.onBackPressed();
        // Back with nothing saved finishes with RESULT_CANCELED, which the list can read as "no
        // reload needed".
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(detail).getResultCode());
    }

    /**
     * The segmentation fields are filled once DMSAvailableEvent has been handled. Font item 1
     * turns "Feria" into "Web", the labels change from 2 to 3, and the save writes both to client
     * 1's "segmentacion" on the server.
     */
    @Test
    public void theSegmentationIsEditedWithinTheLabelRightsAndBackRefreshesTheList() {
        ClientDetailActivity detail = openDetail("Distribuciones Arrieta");
        await(DMSAvailableEvent.class);
        idle();
        assertEquals("Feria", text(detail, R.id.tv_font));
        assertEquals("Gran cuenta", text(detail, R.id.tv_segment));
        assertEquals(getString(R.string.n_selected_tags, 2), text(detail, R.id.tv_label));

        click(detail.findViewById(R.id.tv_font));
        // choose taps the list item the way a user does, so the dialog's own selection callback
        // updates tv_font.
        choose(latestDialog(), 1);
        assertEquals("Web", text(detail, R.id.tv_font));

        // Labels: VIP and Moroso held; Moroso may not be removed, Newsletter may be added.
        click(detail.findViewById(R.id.labels_butn));
        MaterialDialog labels = latestDialog();
        choose(labels, 1);
        // Item 1 is a held label that the label rights forbid removing, so the tap only shows the
        // toast and the count stays at 2.
        assertEquals(getString(R.string.no_permission_etiq_delete), ShadowToast.getTextOfLatestToast());
        choose(labels, 2);
        // Item 2 is allowed to be added, so the count goes from 2 to 3.
        assertEquals(getString(R.string.n_selected_tags, 3), text(detail, R.id.tv_label));

        click(detail.findViewById(R.id.save_seg_btn));
        await(SegUpdatedEvent.class);
        assertEquals(getString(R.string.seg_updated), content(latestDialog()));
        JsonObject stored = server.find("clients", "id", 1).getAsJsonObject("segmentacion");
        assertEquals("Web", stored.getAsJsonObject("fuente").get("nombre").getAsString());
        assertEquals(3, stored.getAsJsonArray("etiquetas").size());

        // After a successful save, back returns REFRESH_DATA so that the list reloads.
        detail.onBackPressed();
        assertEquals(ClientsDetailContainerFragment.REFRESH_DATA, shadowOf(detail).getResultCode());
    }

    /**
     * The removal right is withdrawn on the server only after the screen has loaded. The removal
     * therefore passes on screen and is refused when the save reaches the server.
     */
    @Test
    public void aRefusedSegmentationClosesTheSavingDialogAndShowsTheReason() {
        ClientDetailActivity detail = openDetail("Distribuciones Arrieta");
        await(DMSAvailableEvent.class);
        idle();
        // Another session takes the rights to remove labels away.
        server.find("labels", "id", 1).addProperty("eliminar", false);
        click(detail.findViewById(R.id.labels_butn));
        // Item 0 is unselected without the toast the Moroso test shows, so the save request
        // carries the removal.
        choose(latestDialog(), 0);
        click(detail.findViewById(R.id.save_seg_btn));
        assertEquals("No tiene permiso para quitar la etiqueta VIP", await(WsFailureErrorEvent.class).getErrorMessage());
        idle();
        // Every dialog shown so far is checked, and none whose content is saving_data may still be
        // showing once the error has arrived.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            boolean saving = dialog instanceof MaterialDialog && getString(R.string.saving_data).equals(content((MaterialDialog) dialog));
            assertFalse(saving && dialog.isShowing());
        }
    }

    /**
     * Deal 1 is saved unchanged first and then with an edited field and a new state. Each save
     * posts DealUpdateSuccessEvent and is then read back from the server's "deals" table.
     */
    @Test
    public void aDealIsEditedAndSavedKeepingItsStateAndDatesUnlessChanged() {
        ClientDetailActivity detail = openDetail("Distribuciones Arrieta");
        DealsAvailableEvent deals = await(DealsAvailableEvent.class);
        idle();
        assertEquals(2, deals.getDeals().size());
        ExpandableListView groups = (ExpandableListView) detail.findViewById(R.id.elv);
        DealsListAdapter adapter = (DealsListAdapter) groups.getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        assertEquals("RENOVACIÓN DE FLOTA", text(adapter.getGroupView(0, false, null, groups), R.id.tv_list_group_title));

        // Saved as shown: the current state and the dates stay as they are.
        View form = expand(groups);
        assertEquals("Oferta", text(form, R.id.tv_state));
        click(form.findViewById(R.id.save_deal_btn));
        await(DealUpdateSuccessEvent.class);
        assertEquals(getString(R.string.deal_updated_sucessfully), content(latestDialog()));
        JsonObject deal = server.find("deals", "id", 1);
        // estados index 1 stays current, and the date value 2 and time value 4 keep their
        // "15/11/2024" and "08:15:00" formats through the round trip.
        assertTrue(deal.getAsJsonArray("estados").get(1).getAsJsonObject().get("esActual").getAsBoolean());
        assertEquals("15/11/2024", deal.getAsJsonArray("valoresCampoNegocio").get(2).getAsJsonObject().get("valor").getAsString());
        assertEquals("08:15:00", deal.getAsJsonArray("valoresCampoNegocio").get(4).getAsJsonObject().get("valor").getAsString());

        // The text of a field and the next state.
        form = expand(groups);
        ((EditText) ((android.view.ViewGroup) form).getChildAt(1)).setText("Cambio de 14 furgonetas");
        ((android.view.ViewGroup) form).getChildAt(5).performClick();
        assertTrue(offersThisMonth(detail));
        click(form.findViewById(R.id.tv_state));
        // State dialog item 2 is "Negociación". After the save, estados index 2 becomes the
        // current one.
        choose(latestDialog(), 2);
        assertEquals("Negociación", text(form, R.id.tv_state));
        click(form.findViewById(R.id.save_deal_btn));
        await(DealUpdateSuccessEvent.class);
        deal = server.find("deals", "id", 1);
        assertTrue(deal.getAsJsonArray("estados").get(2).getAsJsonObject().get("esActual").getAsBoolean());
        // Value 0 comes from the form's child 1, the first widget after its label, so the text
        // typed there is what gets stored.
        assertEquals("Cambio de 14 furgonetas", deal.getAsJsonArray("valoresCampoNegocio").get(0).getAsJsonObject().get("valor").getAsString());

        detail.onBackPressed();
        // A saved deal also makes back return REFRESH_DATA.
        assertEquals(ClientsDetailContainerFragment.REFRESH_DATA, shadowOf(detail).getResultCode());
    }

    @Test
    public void aDealFieldClearedIsSavedEmpty() {
        ClientDetailActivity detail = openDetail("Distribuciones Arrieta");
        await(DealsAvailableEvent.class);
        idle();
        View form = expand((ExpandableListView) detail.findViewById(R.id.elv));
        // The form holds a label above each widget; the second widget is "Unidades".
        EditText units = (EditText) ((android.view.ViewGroup) form).getChildAt(3);
        assertEquals("12", units.getText().toString());
        units.setText("");
        click(form.findViewById(R.id.save_deal_btn));
        await(DealUpdateSuccessEvent.class);
        JsonObject stored = server.find("deals", "id", 1).getAsJsonArray("valoresCampoNegocio").get(1).getAsJsonObject();
        assertEquals("Unidades", stored.getAsJsonObject("campoNegocio").get("nombre").getAsString());
        // Value index 1 belongs to the "Unidades" field, and it now holds the empty string.
        assertEquals("", stored.get("valor").getAsString());
    }

    /**
     * A client without deals gets an empty event and zero groups. The loop over the recorded
     * events shows that the empty result is not reported as a failure.
     */
    @Test
    public void aClientWithoutDealsShowsAnEmptyTab() {
        ClientDetailActivity detail = openDetail("Talleres Ebro");
        assertTrue(await(DealsAvailableEvent.class).getDeals().isEmpty());
        idle();
        assertEquals(0, ((ExpandableListView) detail.findViewById(R.id.elv)).getExpandableListAdapter().getGroupCount());
        for (Object event : events) {
            assertFalse(String.valueOf(event), event instanceof WsFailureErrorEvent);
        }
    }

    // --- helpers ---

    private void openList(boolean pick) {
        // Opens the list after logging in and waits for both the business and the individual first
        // page, so both tabs are filled before any assertion. With pick set, EXTRA_EDIT turns on
        // pick mode.
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClientsActivity.class);
        if (pick) {
            intent.putExtra(ClientsContainerFragment.EXTRA_EDIT, true);
        }
        list = Robolectric.buildActivity(ClientsActivity.class, intent).setup().get();
        await(ClientsAvailableEvent.class);
        await(ClientsIndividualAvailableEvent.class);
        idle();
    }

    /** The detail of the first business client the search finds, as the list opens it. */
    private ClientDetailActivity openDetail(String query) {
        login();
        // The job is run outside the UI so that the detail receives the client DTO as the app
        // parses it. Only the first result is used, so the query must match that client first.
        GetCloudClientsJob search = get(GetCloudClientsJob.class);
        search.init(1, 10, 1, query, null, null, null);
        ClientDTO client = run(search, ClientsAvailableEvent.class).getClients().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClientDetailActivity.class);
        intent.putExtra(ClientDetailActivity.CLIENT_EXTRA, client);
        // CLIENT_CLASS_EXTRA is passed as 1 for every business client these tests open.
        intent.putExtra(ClientDetailActivity.CLIENT_CLASS_EXTRA, 1);
        ClientDetailActivity detail = Robolectric.buildActivity(ClientDetailActivity.class, intent).setup().get();
        idle();
        return detail;
    }

    /**
     * Looks among the child fragments of the activity_container fragment, the tabs, for the first
     * one of the given type.
     */
    private <T extends Fragment> T page(Class<T> type) {
        Fragment container = list.getSupportFragmentManager().findFragmentById(R.id.activity_container);
        for (Fragment fragment : container.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // fail ends the test when no tab matches; the null return only satisfies the compiler.
        fail("No " + type.getSimpleName());
        return null;
    }

    private static StickyListHeadersListView rows(DataFragment fragment) {
        return (StickyListHeadersListView) fragment.getView().findViewById(R.id.lv_clients);
    }

    private static ClientsListAdapter adapter(DataFragment fragment) {
        return (ClientsListAdapter) rows(fragment).getAdapter();
    }

    private static View row(DataFragment fragment, int position) {
        // No convertView is passed, so each call inflates a new row. Calls for the last position
        // make the adapter request the next page.
        return adapter(fragment).getView(position, null, rows(fragment).getWrappedList());
    }

    /**
     * Casts every client to BusinessDTO, so it suits business results only. An empty event gives
     * "".
     */
    private static String titles(ClientsAvailableEvent event) {
        StringBuilder out = new StringBuilder();
        for (ClientDTO client : event.getClients()) {
            out.append(out.length() > 0 ? "|" : "").append(((BusinessDTO) client).getSocialReason());
        }
        return out.toString();
    }

    private static MenuItem menu(Activity activity, int id) {
        // Looks the item up on the toolbar's menu, so the menu must already be inflated when the
        // activity is set up.
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    /** Opens the first deal of the list and returns its form, as the list shows it. */
    private View expand(ExpandableListView groups) {
        // Collapsing before expanding makes each call start from a collapsed group. idleFor moves
        // the looper clock 100 ms ahead so that delayed posts run. Child 1 is the form under group
        // 0's header.
        groups.collapseGroup(0);
        groups.expandGroup(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return groups.getChildAt(1);
    }

    /** Taps a view; idling lets the click debouncer of the bound views take taps again. */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    /** Taps the item of a dialog's list, as the user does. */
    private void choose(MaterialDialog dialog, int position) {
        ListView items = dialog.getListView();
        // Renders the item view afresh and passes the position as both position and id to the
        // dialog's own click handler.
        dialog.onItemClick(items, items.getAdapter().getView(position, null, items), position, position);
        idle();
    }

    private static MaterialDialog latestDialog() {
        // Idling first lets a dialog posted to the main looper be shown before the most recent one
        // is taken. The cast fails the test if that dialog is not a MaterialDialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return (MaterialDialog) dialog;
    }

    private static String content(MaterialDialog dialog) {
        // Gives null when the dialog has no content view, so comparing it with a string fails
        // instead of throwing.
        return dialog.getContentView() == null ? null : dialog.getContentView().getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String getString(int id, Object... args) {
        // The args fill format placeholders, so for example n_selected_tags with 2 gives the text
        // shown for two labels.
        return RuntimeEnvironment.getApplication().getString(id, args);
    }
}

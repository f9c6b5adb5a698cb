/*
 * Robolectric tests of the delegation list, map, detail, create and edit screens and of the
 * around-me and check-in maps. They run against a seeded server and a Google Maps that exposes its
 * markers, taps and projection. Each test builds an activity from an Intent that carries a client,
 * a delegation or a mode. It then awaits the event the app's job posts and idles the main looper
 * until the UI shows the result. The list and map fields are shared between helpers within a test:
 * openList replaces list, and openMap fills map from an asynchronous callback. Results are checked
 * on screen and in the server's tables through server.find.
 */
package es.braratra.bebeyond;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;

import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.service.dto.ws.DelegationDTO;
import es.braratra.bebeyond.task.events.ConfiguracionPostalCodeAvailableEvent;
import es.braratra.bebeyond.task.events.CountriesAvailableEvent;
import es.braratra.bebeyond.task.events.DelegationCreateSuccessEvent;
import es.braratra.bebeyond.task.events.DelegationDeleteSuccessEvent;
import es.braratra.bebeyond.task.events.DelegationPrincipalRemoveEvent;
import es.braratra.bebeyond.task.events.DelegationPrincipalUpdateEvent;
import es.braratra.bebeyond.task.events.DelegationUpdateSuccessEvent;
import es.braratra.bebeyond.task.events.DelegationsAvailableEvent;
import es.braratra.bebeyond.task.events.DelegationsByIdAvailableEvent;
import es.braratra.bebeyond.task.events.PostalCodeAvailableEvent;
import es.braratra.bebeyond.task.events.UserGetPermisosModificarCoordenadasDelegacionEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.task.jobs.GetDelegationsByIdCloudJob;
import es.braratra.bebeyond.ui.activities.AroundMeActiviy;
import es.braratra.bebeyond.ui.activities.CreateClientActivity;
import es.braratra.bebeyond.ui.activities.DelegationsActivity;
import es.braratra.bebeyond.ui.activities.DelegationsCreateActivity;
import es.braratra.bebeyond.ui.activities.DelegationsDetailActivity;
import es.braratra.bebeyond.ui.activities.DelegationsEditActivity;
import es.braratra.bebeyond.ui.adapters.ClusterDialogAdapter;
import es.braratra.bebeyond.ui.adapters.CreateClientsPagerAdapter;
import es.braratra.bebeyond.ui.adapters.DelegationsListAdapter;
import es.braratra.bebeyond.ui.fragment.CreateClientsContainerFragment;
import es.braratra.bebeyond.ui.fragment.DelegationCreateFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The delegation screens, check-in and around me, on the server stand-in's seeded
 * delegations (stubs/resources/seed/delegations.json) and the Google Maps stand-in.
 */
public class DelegationsTest extends AppTestCase {

    /**
     * The DelegationsActivity that openList opened last. It is null until the first openList call
     * in a test, which is the only call that logs in.
     */
    private DelegationsActivity list;
    /**
     * Set by openMap's callback. openMap waits until it is non-null, so a test that opens a second
     * map clears it first; otherwise the wait ends at once with the old map.
     */
    private GoogleMap map;

    @Test
    public void aClientsDelegationsComeInPagesThatAddUpAndASearchFilters() throws Exception {
        // Seeded client 1 has 25 delegations, served in pages of 10: the adapter counts below go
        // 10, then 20, then 25.
        openList(client(1L, "Distribuciones Arrieta S.L."), false);
        assertEquals(getString(R.string.delegation_list), title(list));
        assertEquals(10, adapter().getItemCount());
        View first = row(0);
        assertEquals("Sede central", text(first, R.id.tv_delegation));
        assertEquals("Calle Gran Vía 12", text(first, R.id.tv_address));
        // The principal delegation shows the iv_principal icon, and the second row hides it with
        // GONE.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_principal).getVisibility());
        assertEquals("Avenida de Burgos 40 2 Muelle 4", text(row(1), R.id.tv_address));
        assertEquals(View.GONE, row(1).findViewById(R.id.iv_principal).getVisibility());

        // The last row asks once for the next page, which is added after the rows already shown.
        row(9);
        // Binding the last row a second time must not send another request: the single await below
        // consumes one DelegationsAvailableEvent, and the count must then reach exactly 20.
        row(9);
        await(DelegationsAvailableEvent.class);
        // The event is posted before the adapter changes, so idleUntil keeps draining the main
        // looper until the count holds.
        idleUntil(() -> adapter().getItemCount() == 20);
        // Position 19 is now the last row, so binding it fetches the third page, which holds the
        // remaining 5.
        row(19);
        await(DelegationsAvailableEvent.class);
        idleUntil(() -> adapter().getItemCount() == 25);
        // The new pages are appended, so row 0 is still the first delegation and row 24 is the
        // 25th.
        assertEquals("Sede central", text(row(0), R.id.tv_delegation));
        assertEquals("Tienda Vicálvaro", text(row(24), R.id.tv_delegation));

        // Pull to refresh starts again from the first page, with what the server holds now.
        server.table("delegations").remove(server.find("delegations", "id", 2));
        // Calls the fragment's refresh callback directly, in place of a swipe gesture.
        fragmentList().onRefresh();
        await(DelegationsAvailableEvent.class);
        idleUntil(() -> adapter().getItemCount() == 10);
        assertEquals("Tienda Alcobendas", text(row(1), R.id.tv_delegation));

        MenuItem searchItem = toolbar(list).getMenu().findItem(R.id.item_delegation_search);
        SearchView search = (SearchView) MenuItemCompat.getActionView(searchItem);
        // With submit false, typing alone sends the search; "salamanca" matches a single
        // delegation.
        search.setQuery("salamanca", false);
        await(DelegationsAvailableEvent.class);
        idleUntil(() -> adapter().getItemCount() == 1);
        assertEquals("Tienda Salamanca", text(row(0), R.id.tv_delegation));

        // Closing the box drops a search still waiting and the delegations of one asked before.
        MenuItemCompat.expandActionView(searchItem);
        // Submits a search for "a", then types "sal" without submitting, so two searches are under
        // way when the box closes.
        search.setQuery("a", true);
        search.setQuery("sal", false);
        MenuItemCompat.collapseActionView(searchItem);
        // Both requests still answer, so two events are awaited; neither may replace the restored
        // list.
        await(DelegationsAvailableEvent.class);
        await(DelegationsAvailableEvent.class);
        // The sleep uses real time so a delayed search timer can fire, and the following idle lets
        // any late result reach the adapter before the count is read.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        // After the box closes, the list is back to the unfiltered first page of 10.
        assertEquals(10, adapter().getItemCount());
    }

    @Test
    public void pickingADelegationForATaskReturnsIt() {
        // With editing true the list is opened to pick a delegation, and the client id also goes
        // in as a long extra.
        openList(client(2L, "Talleres Ebro S.A."), true);
        assertEquals(getString(R.string.delegation_select), title(list));
        // In pick mode the create and map actions are hidden.
        assertFalse(toolbar(list).getMenu().findItem(R.id.item_delegation_create).isVisible());
        assertFalse(toolbar(list).getMenu().findItem(R.id.item_delegation_map).isVisible());
        assertEquals(3, adapter().getItemCount());

        // findViewHolderForAdapterPosition uses the laid-out list, unlike row(), so the click
        // reaches the adapter's real item listener.
        recycler().findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isFinishing());
        // Pick mode finishes with result code 1 and puts the chosen delegation under
        // DELEGATION_PARAM.
        assertEquals(1, shadowOf(list).getResultCode());
        DelegationDTO picked = (DelegationDTO) shadowOf(list).getResultIntent().getSerializableExtra(DelegationsActivity.DELEGATION_PARAM);
        assertEquals("Almacén Cuarte", picked.getName());
    }

    @Test
    public void theMapShowsAMarkerPerDelegationWithCoordinatesAndOpensItsDetail() {
        openList(client(1L, "Distribuciones Arrieta S.L."), false);
        // The map menu item shows a map inside the same activity; openMap then waits for its
        // GoogleMap.
        shadowOf(list).clickMenuItem(R.id.item_delegation_map);
        openMap(list);
        // All 10 delegations of the first page have coordinates, so there is one marker each.
        idleUntil(() -> map.getMarkers().size() == 10);
        assertEquals(getString(R.string.delegation_map), title(list));
        // Every marker must lie inside the visible bounds, which means the camera was fitted to
        // the markers.
        LatLngBounds visible = map.getProjection().getVisibleRegion().latLngBounds;
        for (Marker marker : map.getMarkers()) {
            assertTrue(visible.contains(marker.getPosition()));
            assertEquals(R.drawable.ico_pois, marker.getIcon().getResourceId());
        }

        Marker third = map.getMarkers().get(2);
        // Tapping a marker starts the detail for that delegation, so the delegation's position
        // must equal the marker's.
        map.tapMarker(third);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(DelegationsDetailActivity.class.getName(), detail.getComponent().getClassName());
        DelegationDTO shown = (DelegationDTO) detail.getSerializableExtra(DelegationsDetailActivity.DELEGATION_PARAM);
        assertEquals(third.getPosition(), shown.getPosition());

        // A client whose only delegation has no coordinates gets an empty map and says so.
        openList(client(4L, null), false);
        shadowOf(list).clickMenuItem(R.id.item_delegation_map);
        // Cleared so that openMap waits for the new activity's map instead of returning the
        // previous one at once.
        map = null;
        openMap(list);
        assertEquals(getString(R.string.delegation_map_empty), latestDialog().getContentView().getText().toString());
        assertTrue(map.getMarkers().isEmpty());
    }

    @Test
    public void theDetailShowsTheDelegationAndDeletingThePrincipalOneTellsTheClient() {
        // delegation(2) goes through the app's by-id job, so the detail receives the DTO exactly
        // as the app parses it.
        DelegationsDetailActivity detail = openDetail(delegation(2), null);
        assertEquals(getString(R.string.delegation_detail), title(detail));
        assertEquals("Almacén Norte", text(detail, R.id.tv_name));
        assertEquals("Distribuciones Arrieta S.L.", text(detail, R.id.tv_client));
        assertEquals("Avenida de Burgos, 40", text(detail, R.id.tv_address));
        assertEquals("Bloque 2, Acceso Muelle 4", text(detail, R.id.tv_complement));
        // The postal code line joins the postal code's field values with spaces.
        assertEquals("28108 Madrid Alcobendas La Moraleja", text(detail, R.id.tv_postal_code));
        assertEquals("Envío, Instalación", text(detail, R.id.tv_flags));

        // With the client passed, deleting delegation 3 also posts DelegationPrincipalRemoveEvent,
        // which is awaited below.
        detail = openDetail(delegation(3), client(2L, "Talleres Ebro S.A."));
        shadowOf(detail).clickMenuItem(R.id.item_delete);
        // In this confirmation dialog the NEGATIVE button confirms the delete.
        latestDialog().getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(Long.valueOf(3), await(DelegationDeleteSuccessEvent.class).getContactId());
        await(DelegationPrincipalRemoveEvent.class);
        // server.find returns null once the row has been removed from the table.
        assertNull(server.find("delegations", "id", 3));

        MaterialDialog done = latestDialog();
        assertEquals(getString(R.string.delegation_deleted), done.getContentView().getText().toString());
        // The activity finishes with result code 50 only after the success dialog is dismissed.
        done.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.isFinishing());
        assertEquals(50, shadowOf(detail).getResultCode());
    }

    @Test
    public void deletingADelegationTheServerNoLongerHoldsShowsItsMessage() {
        // Delegation 29 is read first and then removed on the server, so the detail shows it but
        // the delete call fails.
        DelegationsDetailActivity detail = openDetail(delegation(29), null);
        server.table("delegations").remove(server.find("delegations", "id", 29));
        shadowOf(detail).clickMenuItem(R.id.item_delete);
        latestDialog().getActionButton(DialogAction.NEGATIVE).performClick();
        // The server's message travels through WsFailureErrorEvent into a dialog, and the detail
        // stays open.
        assertEquals("La delegación no existe para ese cliente", await(WsFailureErrorEvent.class).getErrorMessage());
        assertEquals("La delegación no existe para ese cliente", latestDialog().getContentView().getText().toString());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void creatingADelegationNeedsNameAndAddressAndTakesItsPostalCodeFromTheCountrysValues() {
        // The create screen loads countries and the postal code configuration during setup, so the
        // session has to exist first.
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DelegationsCreateActivity.class);
        intent.putExtra(DelegationsCreateActivity.CLIENT_PARAM, client(2L, "Talleres Ebro S.A."));
        DelegationsCreateActivity create = Robolectric.buildActivity(DelegationsCreateActivity.class, intent).setup().get();
        await(CountriesAvailableEvent.class);
        await(ConfiguracionPostalCodeAvailableEvent.class);
        shadowOf(Looper.getMainLooper()).idle();
        Spinner countries = (Spinner) create.findViewById(R.id.sp_country);
        // Three countries are seeded, and España is selected by default.
        assertEquals(3, countries.getAdapter().getCount());
        assertEquals("España", countries.getSelectedItem().toString());

        EditText name = (EditText) create.findViewById(R.id.et_name);
        // Saving the empty form sets both required-field errors and sends nothing, so the server
        // still holds 30 delegations.
        create.findViewById(R.id.save_button).performClick();
        assertEquals(getString(R.string.delegation_name_required), String.valueOf(name.getError()));
        assertEquals(getString(R.string.delegation_address_required),
                String.valueOf(((EditText) create.findViewById(R.id.et_address)).getError()));
        assertEquals(30, server.table("delegations").size());

        // The postal code: picking the first field's value fills the ones that follow from it.
        List<EditText> fields = postalCodeFields(create);
        // The selected country's postal configuration builds four fields.
        assertEquals(4, fields.size());
        // Clicking the first field opens a list dialog of values, and pick clicks the entry that
        // matches.
        fields.get(0).performClick();
        pick(latestDialog(), "50180");
        // The pick sends a postal code request whose answer fills the dependent fields. The fields
        // are collected again because the views may have been rebuilt.
        await(PostalCodeAvailableEvent.class);
        shadowOf(Looper.getMainLooper()).idle();
        fields = postalCodeFields(create);
        assertEquals("50180", fields.get(0).getText().toString());
        assertEquals("Utebo", fields.get(3).getText().toString());

        name.setText("Oficina Utebo");
        ((EditText) create.findViewById(R.id.et_address)).setText("Zaragoza");
        ((EditText) create.findViewById(R.id.et_number)).setText("7");
        ((Spinner) create.findViewById(R.id.sp_way)).setSelection(2);
        create.findViewById(R.id.save_button).performClick();
        DelegationDTO created = await(DelegationCreateSuccessEvent.class).getDelegation();
        // toString(context) joins the way type at spinner position 2, the address and the number.
        assertEquals("Avenida Zaragoza 7", created.toString(create));

        // The stored JSON is what the request sent: client id 2, country 1, and the postal code's
        // second field value.
        JsonObject stored = server.find("delegations", "id", created.getId());
        assertEquals(2, stored.getAsJsonObject("cliente").get("id").getAsLong());
        assertEquals(1, stored.get("idPais").getAsInt());
        assertEquals("Zaragoza", stored.getAsJsonObject("codigoPostal").get("valorCampo2").getAsString());
        // As with the delete, dismissing the success dialog finishes the activity with result code
        // 50.
        latestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(create.isFinishing());
        assertEquals(50, shadowOf(create).getResultCode());
    }

    @Test
    public void asPageOneOfClientCreationTheFormIsCheckedOnlyOnceFilledAndLeavesTheClientsPrincipalDelegation() {
        login();
        CreateClientActivity create = Robolectric.buildActivity(CreateClientActivity.class).setup().get();
        CreateClientsContainerFragment container = (CreateClientsContainerFragment) create.getSupportFragmentManager()
                .findFragmentByTag(CreateClientsContainerFragment.FR_TAG);
        CreateClientsPagerAdapter pages = (CreateClientsPagerAdapter) container.getViewPager().getAdapter();
        // Page 1 of the client creation pager hosts the delegation form; the wait lasts until that
        // page is registered and its country is loaded.
        idleUntil(() -> pages.getRegisteredFragment(1) != null
                && ((DelegationCreateFragment) pages.getRegisteredFragment(1)).selectedCountry != null);
        DelegationCreateFragment page = (DelegationCreateFragment) pages.getRegisteredFragment(1);
        View form = page.getView();
        // Embedded in client creation, the form hides its own save button.
        assertEquals(View.GONE, form.findViewById(R.id.save_button).getVisibility());

        // An untouched page is optional: nothing to check, no delegation.
        page.setRequestReturn(true);
        page.createDelegation();
        assertFalse(page.isNeedValidation());
        assertFalse(create.filledDelegation);

        ((EditText) form.findViewById(R.id.et_name)).setText("Sede");
        // Once any field is filled the page needs validation, and a missing address keeps
        // filledDelegation false.
        page.createDelegation();
        assertTrue(page.isNeedValidation());
        page.getValidator().validate();
        assertTrue(page.hasErrors);
        assertEquals(getString(R.string.delegation_address_required),
                String.valueOf(((EditText) form.findViewById(R.id.et_address)).getError()));
        assertFalse(create.filledDelegation);

        ((EditText) form.findViewById(R.id.et_address)).setText("Mayor");
        // With both name and address filled, validation passes and the activity's createdClient
        // gets a principal delegation with that address.
        page.createDelegation();
        page.getValidator().validate();
        assertFalse(page.hasErrors);
        assertTrue(create.filledDelegation);
        assertEquals("Mayor", create.createdClient.getPrincipalDelegation().getAddress());
        assertEquals("España", page.selectedCountry.getName());
    }

    @Test
    public void editingThePrincipalDelegationUpdatesItAndTellsTheClientDetail() {
        // Delegation 3 is read through the app, and the edit screen fills its fields from it.
        DelegationDTO delegation = delegation(3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DelegationsEditActivity.class);
        intent.putExtra(DelegationsEditActivity.DELEGATION_PARAM, delegation);
        DelegationsEditActivity edit = Robolectric.buildActivity(DelegationsEditActivity.class, intent).setup().get();
        // The edit screen loads postal code data during setup, so the test awaits that event and
        // idles before it reads the fields.
        await(PostalCodeAvailableEvent.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(getString(R.string.delegation_edit), title(edit));
        assertEquals("Taller Zaragoza", text(edit, R.id.et_name));
        assertEquals("Calle", ((Spinner) edit.findViewById(R.id.sp_way)).getSelectedItem());
        assertEquals("50003", postalCodeFields(edit).get(0).getText().toString());

        ((EditText) edit.findViewById(R.id.et_name)).setText("Taller central");
        edit.findViewById(R.id.save_button).performClick();
        // Saving the principal delegation posts both an update success event and a principal
        // update event.
        DelegationDTO updated = await(DelegationUpdateSuccessEvent.class).getDelegation();
        assertEquals("Taller central", await(DelegationPrincipalUpdateEvent.class).getDelegation().getName());
        JsonObject stored = server.find("delegations", "id", 3);
        assertEquals("Taller central", stored.get("nombre").getAsString());
        // The edit did not touch the latitude, so the stored value is unchanged; a delta of 0
        // requires exact equality.
        assertEquals(41.6534, stored.get("latitud").getAsDouble(), 0);
        assertEquals("50003", stored.getAsJsonObject("codigoPostal").get("valorCampo1").getAsString());

        latestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50, shadowOf(edit).getResultCode());
        // The result intent carries the updated delegation under DELEGATION_PARAM.
        assertEquals(updated.getName(), ((DelegationDTO) shadowOf(edit).getResultIntent()
                .getSerializableExtra(DelegationsEditActivity.DELEGATION_PARAM)).getName());
    }

    @Test
    public void aroundMeClustersTheDelegationsNearTheDeviceAndListsACluster() {
        login();
        // Grants the location permissions and sets a last known GPS location, which the screen
        // searches around.
        placeDevice(40.4168, -3.7038);
        // Mode 1 is around me and mode 0 is check-in, as the asserted titles show.
        AroundMeActiviy around = openAround(1);
        assertEquals(getString(R.string.around), title(around));
        DelegationsAvailableEvent found = await(DelegationsAvailableEvent.class);
        // Fourteen seeded delegations are found around that point.
        assertEquals(14, found.getDelegations().size());
        // Some markers may be clusters, so the total is counted through delegationsOnMap instead
        // of the number of markers.
        idleUntil(() -> !map.getMarkers().isEmpty() && delegationsOnMap(around) == 14);
    }

    @Test
    public void checkInShowsOnlyTheDelegationsWithinThePermittedRadius() {
        login();
        placeDevice(40.4168, -3.7038);
        // The user's server record gets the coordinate permission and a radius of 500, which the
        // check-in reads before it searches.
        JsonObject user = server.find("users", "mail", MAIL);
        user.addProperty("permisoCoord", true);
        user.addProperty("radioCoord", 500);
        AroundMeActiviy checkIn = openAround(0);
        assertEquals(getString(R.string.checkin), title(checkIn));
        assertEquals(500, await(UserGetPermisosModificarCoordenadasDelegacionEvent.class).getModCoordenadasDelegacionDTO().getRadio());
        await(DelegationsAvailableEvent.class);
        // Only two delegations lie within the 500 radius.
        idleUntil(() -> map.getMarkers().size() == 2);

        // Without the permission nothing is searched.
        user.addProperty("permisoCoord", false);
        // Cleared so that openMap waits for the second check-in's map.
        map = null;
        openAround(0);
        await(UserGetPermisosModificarCoordenadasDelegacionEvent.class);
        assertEquals(getString(R.string.delegation_checkin_denied), latestDialog().getContentView().getText().toString());
        // No DelegationsAvailableEvent in events shows that the denied check-in sent no search.
        assertFalse(events.stream().anyMatch(e -> e instanceof DelegationsAvailableEvent));
    }

    // --- helpers ---

    private void openList(ClientDTO client, boolean editing) {
        // Logs in only on the first openList call of a test; later calls reuse the session.
        if (list == null) {
            login();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DelegationsActivity.class);
        intent.putExtra(DelegationsActivity.CLIENT_PARAM, client);
        if (editing) {
            intent.putExtra(DelegationsActivity.EXTRA_EDIT, true);
            // In pick mode the client id is also sent as a primitive long under "CLIENT_ID".
            intent.putExtra("CLIENT_ID", client.getId().longValue());
        }
        list = Robolectric.buildActivity(DelegationsActivity.class, intent).setup().get();
        // Returns only after the first page has arrived and the looper has put it in the adapter.
        await(DelegationsAvailableEvent.class);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The client is optional; it is added as CLIENT_PARAM only when it is given.
     */
    private DelegationsDetailActivity openDetail(DelegationDTO delegation, ClientDTO client) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DelegationsDetailActivity.class);
        intent.putExtra(DelegationsDetailActivity.DELEGATION_PARAM, delegation);
        if (client != null) {
            intent.putExtra(DelegationsDetailActivity.CLIENT_PARAM, client);
        }
        DelegationsDetailActivity detail = Robolectric.buildActivity(DelegationsDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    /**
     * The mode goes in the "MODE" extra, and the helper returns only once the map is ready.
     */
    private AroundMeActiviy openAround(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AroundMeActiviy.class);
        intent.putExtra("MODE", mode);
        AroundMeActiviy around = Robolectric.buildActivity(AroundMeActiviy.class, intent).setup().get();
        openMap(around);
        return around;
    }

    /**
     * Idles first so the activity's own map setup has run, then registers a callback that stores
     * the map in the shared field, and waits until that callback fires.
     */
    private void openMap(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        ((MapView) activity.findViewById(R.id.mapview)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;
            }
        });
        idleUntil(() -> map != null);
    }

    /**
     * The delegations the markers stand for: one for a delegation's marker (its tap opens the
     * detail), the length of the list a cluster's tap shows.
     */
    private int delegationsOnMap(Activity activity) {
        // getNextStartedActivity consumes the intent after each tap, so one tap's start is never
        // counted for the next marker. For example, two single markers and a cluster of 12 give 1
        // + 1 + 12 = 14.
        int count = 0;
        for (Marker marker : map.getMarkers()) {
            map.tapMarker(marker);
            shadowOf(Looper.getMainLooper()).idle();
            Intent detail = shadowOf(activity).getNextStartedActivity();
            if (detail != null) {
                assertNotNull(detail.getSerializableExtra(DelegationsDetailActivity.DELEGATION_PARAM));
                count++;
            } else {
                MaterialDialog dialog = latestDialog();
                ListView items = dialog.getListView();
                assertTrue(items.getAdapter() instanceof ClusterDialogAdapter);
                count += items.getAdapter().getCount();
                // Picking one of the cluster's delegations opens its detail.
                items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(DelegationsDetailActivity.class.getName(),
                        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
                // The dialog is dismissed before the next marker is tapped.
                dialog.dismiss();
            }
        }
        return count;
    }

    private void placeDevice(double latitude, double longitude) {
        // Both location permissions are granted so the app's location check passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Stamps the fix with the current time.
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** A seeded delegation as the app reads it (through the by-id call). */
    private DelegationDTO delegation(int id) {
        // Logs in because the job calls the server. run executes the job and returns its event,
        // and the first delegation in it is the one for this id.
        login();
        GetDelegationsByIdCloudJob job = new GetDelegationsByIdCloudJob();
        job.init(id);
        return run(job, DelegationsByIdAvailableEvent.class).getDelegations().get(0);
    }

    /**
     * Builds a BusinessDTO with only an id and a social reason; the name may be null.
     */
    private static BusinessDTO client(Long id, String name) {
        BusinessDTO client = new BusinessDTO();
        client.setId(id);
        client.setSocialReason(name);
        return client;
    }

    /**
     * Collects the EditTexts under ll_postal_code depth-first in layout order, so index 0 is the
     * first postal code field.
     */
    private static List<EditText> postalCodeFields(Activity activity) {
        List<EditText> fields = new ArrayList<>();
        collect((ViewGroup) activity.findViewById(R.id.ll_postal_code), fields);
        return fields;
    }

    private static void collect(ViewGroup group, List<EditText> into) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText) {
                into.add((EditText) child);
            } else if (child instanceof ViewGroup) {
                // Nested groups are searched recursively; leaf views that are not EditTexts are
                // skipped.
                collect((ViewGroup) child, into);
            }
        }
    }

    private static void pick(MaterialDialog dialog, String value) {
        ListView items = dialog.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Compares String.valueOf of each item and clicks the first match, passing i as both
            // position and id.
            if (value.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
                return;
            }
        }
        // Reached only when no item matches, which fails the test.
        throw new AssertionError("No " + value + " to pick");
    }

    private es.braratra.bebeyond.ui.fragment.DelegationsListFragment fragmentList() {
        return (es.braratra.bebeyond.ui.fragment.DelegationsListFragment) list.getSupportFragmentManager()
                .findFragmentById(R.id.activity_container);
    }

    private RecyclerView recycler() {
        return (RecyclerView) list.findViewById(R.id.rc_delegations);
    }

    private DelegationsListAdapter adapter() {
        return (DelegationsListAdapter) recycler().getAdapter();
    }

    /** The row at the position, bound as the list binds it. */
    private View row(int position) {
        // Creates a new holder of view type 0 and binds it directly, so the adapter's binding runs
        // even for positions the RecyclerView has not laid out. The first test relies on this to
        // reach the last row.
        RecyclerView.ViewHolder holder = adapter().createViewHolder(recycler(), 0);
        adapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static Toolbar toolbar(Activity activity) {
        return (Toolbar) activity.findViewById(R.id.toolbar);
    }

    private static String title(AppCompatActivity activity) {
        // String.valueOf turns a null title into the text "null" instead of throwing.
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
        // Idles first so a dialog shown by posted work exists. The test fails if no dialog was
        // shown, and the cast fails if the latest dialog is not a MaterialDialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return (MaterialDialog) dialog;
    }
}

/*
 * Exercises the route screen with a DirectionsServer whose url reaches the app through a system
 * property. Setup sets that property before login and before the activity is built, and
 * stopDirections clears it. Setup also moves three seeded tasks to one fixed day, waits for the
 * map's asynchronous callback and picks that day. Each test chooses tasks in the MaterialDialog
 * the events button opens and presses generate. It then awaits RouteAvailableEvent or
 * RouteZeroResultsError and idles the main looper before reading the map's polylines and markers
 * and the info texts.
 */
package es.braratra.bebeyond;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonArray;

import es.braratra.bebeyond.service.direction.dto.DirectionRoute;
import es.braratra.bebeyond.service.dto.ws.DelegationDTO;
import es.braratra.bebeyond.service.dto.ws.TaskDTO;
import es.braratra.bebeyond.task.events.RouteAvailableEvent;
import es.braratra.bebeyond.task.events.RouteZeroResultsError;
import es.braratra.bebeyond.task.events.TasksAvailableEvent;
import es.braratra.bebeyond.ui.activities.GenerateRouteActivity;
import es.braratra.bebeyond.ui.fragment.GenerateRouteFragment;
import es.braratra.bebeyond.ui.views.ScrollableMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import stubs.directions.DirectionsServer;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Generating a route through a day's visits, with the Directions stand-in and the map stand-in.
 */
public class GenerateRouteTest extends AppTestCase {

    private DirectionsServer directions;
    private GenerateRouteActivity activity;
    private GenerateRouteFragment fragment;
    private GoogleMap map;
    /**
     * The tasks the chosen day returned, in the event's order; assertAt matches markers to them by
     * index.
     */
    private List<TaskDTO> tasks;

    @Before
    public void openRouteScreenOnAVisitDay() throws Exception {
        directions = DirectionsServer.start();
        // Set before login and the activity build so the app's direction requests go to this
        // server.
        System.setProperty("bebeyond.directions.endpoint", directions.url());
        login();
        // The route's date picker stops at 31/12/2024 and the seeded days follow today, so three of
        // today's seeded visits in Madrid (tasks 1, 3, 4) are moved to 18/12/2024.
        String[] times = {"08:30", "09:30", "10:00"};
        int[] ids = {1, 3, 4};
        for (int i = 0; i < ids.length; i++) {
            // Gives each listed task the fixed day plus the time at the same index: task 1 at
            // 08:30, task 3 at 09:30, task 4 at 10:00.
            server.find("tasks", "id", ids[i]).add("fechaHoraInicio", StubServer.date("18/12/2024 " + times[i]));
        }

        activity = Robolectric.buildActivity(GenerateRouteActivity.class).setup().get();
        fragment = (GenerateRouteFragment) activity.getSupportFragmentManager().findFragmentByTag(GenerateRouteActivity.ROUTE_FR_TAG);
        ((ScrollableMap) activity.findViewById(R.id.mapview)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;
            }
        });
        // map is only assigned inside the callback, so the setup waits until it arrives.
        idleUntil(() -> map != null);

        tasks = pickDay();
        // Only the three moved tasks fall on that day.
        assertEquals(3, tasks.size());
        // Runs the UI work posted after the tasks event before a test starts clicking.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks 18/12/2024 in the route's date dialog; the day's tasks come back. */
    private List<TaskDTO> pickDay() {
        activity.findViewById(R.id.tv_date).performClick();
        // The date dialog is answered with midnight of 18/12/2024 in the default time zone.
        pickDate(activity, new GregorianCalendar(2024, Calendar.DECEMBER, 18).getTimeInMillis());
        return await(TasksAvailableEvent.class).getTasks();
    }

    @After
    public void stopDirections() {
        // The server is stopped and the property cleared so the next test's setup starts and
        // points to its own server.
        directions.stop();
        System.clearProperty("bebeyond.directions.endpoint");
    }

    @Test
    public void drawsTheRouteThroughTheChosenVisitsWithItsTotals() {
        // The indices are row positions in the events dialog, so 0, 1, 2 are the three tasks in
        // the order the dialog lists them.
        chooseTasks(0, 1, 2);
        activity.findViewById(R.id.generate_route_btn).performClick();
        DirectionRoute route = await(RouteAvailableEvent.class).getRoute();
        shadowOf(Looper.getMainLooper()).idle();

        // Three stops give two legs.
        assertEquals(2, route.getRoutes().get(0).getLegs().size());
        assertEquals(1, map.getPolylines().size());
        assertEquals(3, map.getPolylines().get(0).getPoints().size());
        // Each leg gets a marker at its start and its end, so two legs give four: the middle visit
        // ends the first leg and starts the second, which is why markers 1 and 2 both stand on
        // tasks.get(1).
        assertEquals(4, map.getMarkers().size());
        assertAt(tasks.get(0), map.getMarkers().get(0));
        assertAt(tasks.get(1), map.getMarkers().get(1));
        assertAt(tasks.get(1), map.getMarkers().get(2));
        assertAt(tasks.get(2), map.getMarkers().get(3));
        assertEquals("3 puntos en la ruta", text(R.id.title_info_map));
        // The subtitle shows the minutes and kilometres summed over both legs.
        assertEquals("20 minutos. 17 Km", text(R.id.subtitle_info_map));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.map_info_container).getVisibility());

        // A route of more than a day shows all its hours (Madrid to Berlin through the visits).
        ((EditText) activity.findViewById(R.id.et_src_point)).setText("40.4158,-3.7072");
        ((EditText) activity.findViewById(R.id.et_dst_point)).setText("52.5200,13.4050");
        // The typed source and destination points replace the route's ends while the chosen visits
        // stay in between.
        activity.findViewById(R.id.generate_route_btn).performClick();
        await(RouteAvailableEvent.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the total passes a day it is written in hours and minutes, here 37 hours and 45
        // minutes, not in days.
        assertEquals("37 horas y 45 minutos. 1887 Km", text(R.id.subtitle_info_map));
    }

    @Test
    public void aSecondRouteDoesNotKeepTheStopsOfTheFirst() {
        chooseTasks(0, 1, 2);
        activity.findViewById(R.id.generate_route_btn).performClick();
        await(RouteAvailableEvent.class);

        // setSelectedIndices replaces the dialog's earlier selection, so this route has only the
        // first two visits.
        chooseTasks(0, 1);
        activity.findViewById(R.id.generate_route_btn).performClick();
        DirectionRoute route = await(RouteAvailableEvent.class).getRoute();
        shadowOf(Looper.getMainLooper()).idle();

        // Two stops give one leg, two markers and the shorter totals, with nothing left from the
        // three-stop route.
        assertEquals(1, route.getRoutes().get(0).getLegs().size());
        assertEquals(2, map.getMarkers().size());
        assertEquals("10 minutos. 8 Km", text(R.id.subtitle_info_map));
    }

    @Test
    public void theDateDialogReachesThisMonth() {
        activity.findViewById(R.id.tv_date).performClick();
        assertTrue(offersThisMonth(activity));
    }

    @Test
    public void aPointThatCannotBeReadGivesNoRoute() {
        ((EditText) activity.findViewById(R.id.et_src_point)).setText("Calle sin coordenadas");
        ((EditText) activity.findViewById(R.id.et_dst_point)).setText("40.4158,-3.7072");
        // The source is plain text that cannot be read as coordinates, so the app reports that no
        // route exists.
        activity.findViewById(R.id.generate_route_btn).performClick();

        assertEquals("No existe una ruta entre los puntos seleccionados", await(RouteZeroResultsError.class).getMessage());
        shadowOf(Looper.getMainLooper()).idle();
        // The refresh indicator is stopped after the error, and no line or info panel is shown.
        assertFalse(fragment.swipeRefreshLayout.isRefreshing());
        assertTrue(map.getPolylines().isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.map_info_container).getVisibility());
    }

    @Test
    public void aVisitWhoseContactHasNoDelegationIsLeftOutOfTheList() {
        // Task 3, the 09:30 visit, loses every delegation of its contact, so it has no place to
        // stand on the map.
        server.find("tasks", "id", 3).getAsJsonObject("contacto").add("delegaciones", new JsonArray());
        // The day still returns three tasks; the visit is only dropped from the dialog's list.
        assertEquals(3, pickDay().size());
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.route_events_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListAdapter items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
        // Only the 08:30 and 10:00 visits are listed, and the 09:30 one is missing.
        assertEquals(2, items.getCount());
        assertTrue(items.getItem(0).toString().startsWith("08:30"));
        assertTrue(items.getItem(1).toString().startsWith("10:00"));
    }

    @Test
    public void theLocationPermissionAnswerReachesTheMap() {
        // The permission request the activity made while it was set up; its code and permissions
        // are handed back as the answer.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertFalse(map.isMyLocationEnabled());

        // The shadow application grants both permissions first, so the map's own checks pass when
        // the answer arrives.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        assertTrue(map.isMyLocationEnabled());
    }

    private void chooseTasks(Integer... indices) {
        activity.findViewById(R.id.route_events_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is the one the events button just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((MaterialDialog) dialog).setSelectedIndices(indices);
        ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The marker stands on the task's first delegation. */
    private static void assertAt(TaskDTO task, Marker marker) {
        DelegationDTO delegation = task.getContact().getDelegations().get(0);
        // A tolerance of 1e-5 degrees absorbs rounding between the delegation's stored coordinates
        // and the marker's position.
        assertEquals(delegation.getLatitude(), marker.getPosition().latitude, 1e-5);
        assertEquals(delegation.getLongitude(), marker.getPosition().longitude, 1e-5);
    }
}

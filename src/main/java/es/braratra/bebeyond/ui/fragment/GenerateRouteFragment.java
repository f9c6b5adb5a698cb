/*
 * Screen where the user picks a date, loads that day's tasks, selects some of them along with
 * optional typed start and end points, and asks for a route that is drawn on an embedded map. The
 * travel-mode dialog, the ordering dialog and the typed text all write into one
 * DirectionRequest.Builder kept for the fragment's lifetime, and the generate button fills in
 * origin, destination and waypoints from the selected task coordinates before building the
 * request. Tasks are handled in onTasksAvailable, which keeps only tasks with coordinates; the
 * selection dialog's indices point into that filtered list, so picking a new date resets the
 * selection. A route result is handled in onRouteAvailable, which draws the polyline and markers
 * and shows total time and distance, while onRouteErrorEvent only ends the loading state. The map
 * is requested asynchronously on resume and turns on the my-location layer once location
 * permission is available.
 */
package es.braratra.bebeyond.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.maps.android.PolyUtil;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.widget.Button;
import com.squareup.otto.Subscribe;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.data.repository.TasksDatasource;
import es.braratra.bebeyond.service.direction.DirectionManager;
import es.braratra.bebeyond.service.direction.DirectionRequest;
import es.braratra.bebeyond.service.direction.dto.Bounds;
import es.braratra.bebeyond.service.direction.dto.DirectionRoute;
import es.braratra.bebeyond.service.direction.dto.EndLocation;
import es.braratra.bebeyond.service.direction.dto.Leg;
import es.braratra.bebeyond.service.direction.dto.Route;
import es.braratra.bebeyond.service.direction.dto.StartLocation;
import es.braratra.bebeyond.service.dto.ws.DelegationDTO;
import es.braratra.bebeyond.service.dto.ws.TaskDTO;
import es.braratra.bebeyond.service.dto.ws.TaskReasonDTO;
import es.braratra.bebeyond.service.dto.ws.TaskStateDTO;
import es.braratra.bebeyond.task.events.RouteAvailableEvent;
import es.braratra.bebeyond.task.events.RouteError;
import es.braratra.bebeyond.task.events.TasksAvailableEvent;
import es.braratra.bebeyond.ui.base.DrawerActivity;
import es.braratra.bebeyond.ui.views.ScrollableMap;
import es.braratra.utils.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.Seconds;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

/**
 * Use the {@link GenerateRouteFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GenerateRouteFragment extends DataFragment implements OnMapReadyCallback {


    /**
     * Stays null until onMapReady delivers the map, and is reset to null whenever a new view is
     * created, so setUpMapIfNeeded asks for it again.
     */
    private GoogleMap mMap;

    @InjectView(R.id.mapview)
    ScrollableMap mapView;

    @Inject
    DirectionManager directionManager;

    private MaterialDialog modeDialog;
    private MaterialDialog orderDialog;
    private MaterialDialog eventMultiDialog;
    private List<TaskDTO> tasks;
    /**
     * Tasks that have a first delegation with both latitude and longitude, in the same order as
     * the items of eventMultiDialog. Each value in selectedTask is a position in this list.
     */
    List<TaskDTO> filteredTasks;

    /**
     * Positions in filteredTasks chosen in the task dialog. It starts empty and is emptied again
     * on each new date, because the old positions would not match the newly loaded list.
     */
    private Integer[] selectedTask;

    @Inject
    ScreenUtils screenUtils;

    @Inject
    TasksDatasource tasksDatasource;

    /**
     * Both formats use the same day/month/year pattern. The first one feeds the visible date label
     * and the second one the date string passed to tasksDatasource.
     */
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat dateFormatZ;
    private DatePickerDialog.Builder dialogDate;

    @InjectView(R.id.tv_transport) TextView transSpinner;
    @InjectView(R.id.ll_grey_anim) LinearLayout mapInfoBckgrnd;
    @InjectView(R.id.map_info_container) LinearLayout ll_map_info_container;
    @InjectView(R.id.tv_sort_route) TextView tv_order;
    @InjectView(R.id.et_src_point) EditText et_src;
    @InjectView(R.id.et_dst_point) EditText et_dst;
    @InjectView(R.id.tv_date) TextView tvDate;
    @InjectView(R.id.tv_selected_tasks) TextView tv_tasks;
    @InjectView(R.id.title_info_map) TextView title_info;
    @InjectView(R.id.subtitle_info_map) TextView subtitle_info;
    @InjectView(R.id.generate_route_btn) Button generateRouteBtn;
    @InjectView(R.id.route_events_btn) Button routeEventsBtn;
    @InjectView(R.id.ico_nav) ImageView icoNav;
    @InjectView(R.id.sv)
    ScrollView sv;

    /**
     * Shared request builder. The mode and ordering dialogs and the text watchers on the source
     * and destination fields update it as the user edits, and onGenerateRouteClick sets the
     * remaining fields and calls build().
     */
    DirectionRequest.Builder directionBuilder;

    public static GenerateRouteFragment newInstance() {
        GenerateRouteFragment fragment = new GenerateRouteFragment();
        return fragment;
    }

    public GenerateRouteFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retain this fragment when activity is re-initialized
        setRetainInstance(true);

        // SimpleDateFormat built without a locale uses the device default locale.
        dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        dateFormatZ = new SimpleDateFormat("dd/MM/yyyy");

        // Defaults until the user chooses otherwise: JSON output and driving mode. Driving matches
        // the first item the mode dialog maps.
        directionBuilder = new DirectionRequest.Builder();
        directionBuilder.output("json");
        directionBuilder.mode("driving");

        // An empty array means no tasks are preselected when the task dialog is first opened.
        selectedTask = new Integer[]{};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Creates the MapView
        mapView.onCreate(savedInstanceState);
        // The fragment is retained across activity re-creation, so a map from an earlier view
        // could still be held here. Clearing it makes onResume request the map from the new view.
        mMap = null;
        initView();
        ButterKnife.inject(this, rootView);


        return rootView;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_generate_route;
    }

    private void initView() {

        initializeToolbar();

        // This screen has nothing to pull-to-refresh, which is also why onRefresh is empty.
        swipeRefreshLayout.setEnabled(false);

        // Passes every touch straight to the map view's own touch handling.
        mapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.getAction();

                return mapView.onTouchEvent(event);

            }

        });

        // The positions in the switch below must follow the order of the routes_mode array: 0 is
        // driving, 1 is bicycling, 2 is walking. Any other position changes the label but leaves
        // the builder's mode as it was.
        modeDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.transport_c)
                .items(R.array.routes_mode)
                .theme(Theme.LIGHT)
                .positiveText(R.string.done_u)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // The 'which' argument shows the selected item's index, beginning at 0.
                        transSpinner.setText(text);
                        // The label always shows the tapped text, even when the position falls
                        // outside the three mapped cases.
                        switch(which){
                            case 0:
                                directionBuilder.mode("driving");
                                break;
                            case 1:
                                directionBuilder.mode("bicycling");
                                break;
                            case 2:
                                directionBuilder.mode("walking");
                                break;
                        }
                    }
                })
                .build();


        orderDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.sort_route)
                .items(R.array.routes_order)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // The 'which' argument shows the selected item's index, beginning at 0.
                        tv_order.setText(text);
                        // Position 0 of routes_order keeps the given point order and position 1
                        // asks the service to optimize it. This only works if the array keeps that
                        // order.
                        switch(which){
                            case 0:
                                directionBuilder.optimize(false);
                                break;
                            case 1:
                                directionBuilder.optimize(true);
                                break;
                        }
                    }
                })
                .build();

        //Array de strings fake hasta que se carguen las tareas de la fecha elegida.
        eventMultiDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.choose_tasks_c)
                .items(R.array.task_mock_items)
                .positiveText(R.string.done_u)
                .itemsCallbackMultiChoice(selectedTask, new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                        // Stores the chosen positions for onGenerateRouteClick. The label shows a
                        // count of the chosen tasks, or the prompt text again when none are
                        // chosen.
                        selectedTask = which;
                        if(which.length > 0){
                            tv_tasks.setText(getResources().getString(R.string.n_selected_taks,which.length));
                        }else {
                            tv_tasks.setText(getResources().getString(R.string.choose_tasks_c));
                        }
                        return false;
                    }
                })
                .build();

        // Date picker whose OK action shows the date and starts loading the tasks for that day.
        dialogDate = (DatePickerDialog.Builder) new DatePickerDialog.Builder() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {

                DatePickerDialog dialog = (DatePickerDialog)fragment.getDialog();
                // The same picked date is formatted twice, once for the label and once for the
                // query, so the two formats can differ without affecting each other.
                String date = dialog.getFormattedDate(dateFormat);
                tvDate.setText(date);
                date = dialog.getFormattedDate(dateFormatZ);
                // The same string is passed twice, so the query covers one single day.
                tasksDatasource.getTasksByDate(date,date );

                setRefreshing();
                setLoading(true);
                // The task button stays disabled until onTasksAvailable turns it back on, so the
                // old list cannot be picked from while new tasks load.
                routeEventsBtn.setEnabled(false);
                // Old positions would point into the previous day's filtered list, so the
                // selection and its label are reset.
                selectedTask = new Integer[]{};
                tv_tasks.setText(getResources().getString(R.string.choose_tasks_c));

                super.onPositiveActionClicked(fragment);
            }
        }.style(R.style.DatePickerStyle).title(getString(R.string.date)).positiveAction(getString(R.string.ok)).negativeAction(getString(R.string.cancel));
        dialogDate.dateRange(-2208992400000L, 4133977200000L);

    }

    public void initializeToolbar() {
        // The toolbar title is set only when the host activity is a DrawerActivity; otherwise
        // nothing happens.
        if (this.getActivity() instanceof DrawerActivity) {
            final DrawerActivity activity = (DrawerActivity) this.getActivity();
            activity.setToolbar(getString(R.string.generate_route_c));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The embedded map view receives the fragment's resume, pause, low-memory and destroy
        // callbacks so it follows the same lifecycle.
        mapView.onResume();
        setUpMapIfNeeded();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    private void setUpMapIfNeeded() {
        // Do a null check to confirm that we have not already instantiated the map.
        if (mMap == null) {
            // The map arrives later in onMapReady. Until then mMap stays null, and the handlers
            // that draw on it depend on it having arrived.
            mapView.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        mMap = googleMap;

        // From Android M on, location permission has to be granted at runtime before the
        // my-location layer can be enabled. Below M it is granted at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //Check API level, and check that the user has granted a permission before enabling myLocation.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mMap.setMyLocationEnabled(true);
            } else { //Request permission
                requestForSpecificPermission();
            }
        } else {
            mMap.setMyLocationEnabled(true);
        }

    }

    /**
     * Builds a new one-item list with a fixed label on every call.
     */
    public List<String> getItems() {
        List<String> items = new ArrayList<>();
        items.add("Puntos segun hora del evento");
        return items;
    }

    @Subscribe
    public void onRouteAvailable(final RouteAvailableEvent event) {

        // Ends the loading state that onGenerateRouteClick started before sending the request.
        stopRefreshing();
        setLoading(false);

        DirectionRoute directionRoute = event.getRoute();

        Log.d("Route available!", directionRoute.getStatus());

        sv.fullScroll(ScrollView.FOCUS_DOWN);

        // Removes the markers and polyline from any previous route before drawing the new one.
        mMap.clear();

        // Only the first route supplies the camera bounds and the drawn polyline.
        Bounds bounds = directionRoute.getRoutes().get(0).getBounds();

        LatLngBounds cameraBounds = bounds.parseBounds();
        // The camera fits the route bounds with a 48 dp margin, converted to pixels and rounded.
        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(cameraBounds,
                Math.round(screenUtils.convertDpToPixel(48))));

        PolylineOptions polylineOptions = new PolylineOptions();


        polylineOptions.addAll(PolyUtil.decode(directionRoute.getRoutes().get(0).getOverview_polyline().getPoints()));
        polylineOptions.color(getResources().getColor(R.color.transparency_blue));
        mMap.addPolyline(polylineOptions);

        Long duration = 0L;
        Long distance = 0L;

        // Distance and duration are summed over every leg of every returned route. Each leg adds a
        // marker at its start and another at its end, so a stop shared by two legs gets two
        // markers at the same spot. For example, three legs give six markers.
        for(Route r : directionRoute.getRoutes()){

            for(Leg l : r.getLegs()){

                distance += l.getDistance().getValue();
                duration +=l.getDuration().getValue();
                //l.getDuration().getValue() -> Seconds
                StartLocation startLocation = l.getStart_location();
                LatLng pos = new LatLng(startLocation.getLat(),startLocation.getLng());
                mMap.addMarker(new MarkerOptions().position(pos).icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_pois)));
                EndLocation endLocation = l.getEnd_location();
                pos = new LatLng(endLocation.getLat(),endLocation.getLng());
                mMap.addMarker(new MarkerOptions().position(pos).icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_pois)));

            }

        }

        // Duration holds seconds, as the note in the loop says, and is narrowed to int for Joda's
        // Seconds.
        Seconds seconds = Seconds.seconds(duration.intValue());

        PeriodFormatter formatterBuilder = new PeriodFormatterBuilder()
                .appendHours()
                .appendSuffix(" hora", " horas")
                .appendSeparator(" y ")
                .appendMinutes()
                .appendSuffix(" minuto", " minutos")
                .toFormatter();

        // normalizedStandard with the time fields only carries seconds into minutes and hours, never
        // days. For example 5400 s prints as "1 hora y 30 minutos"; seconds are not printed.
        String durationText = formatterBuilder.print(new Period(seconds).normalizedStandard(PeriodType.time()));


        // Integer division drops the remainder. For example, 12750 gives "12 Km", and anything
        // under 1000 gives "0 Km".
        String distanceText = distance / 1000 + " Km";

        subtitle_info.setText(durationText + ". "+distanceText);

        ll_map_info_container.setVisibility(View.VISIBLE);
        // Shows the info panel, then fades the grey overlay from 0.8 alpha to fully transparent
        // over 500 ms. fillAfter keeps the overlay transparent once the fade is done.
        AlphaAnimation fadeAnim = new AlphaAnimation(0.8f, 0);
        fadeAnim.setDuration(500);
        fadeAnim.setFillAfter(true);
        mapInfoBckgrnd.startAnimation(fadeAnim);

    }

    /*******
     * PERMISSIONS HANDLING
     ******/

    private void requestForSpecificPermission() {
        // Asked through the fragment so that the answer comes back to its onRequestPermissionsResult.
        requestPermissions(new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
    }

    /*******
     * CLICKS
     ******/

    //Muestra el dialogo con los eventos para la fecha seleccionada...
    @OnClick(R.id.route_events_btn)
    public void onRouteEventClick(){
        // Tasks can only be chosen after a date is set, because the dialog items come from that
        // date's task list.
        if(!TextUtils.isEmpty(tvDate.getText().toString())) {
            eventMultiDialog.show();
            // Called after show() so the dialog marks the positions chosen earlier.
            eventMultiDialog.setSelectedIndices(selectedTask);
        }else{
            // Show Dialog with error fecha
            new MaterialDialog.Builder(getActivity())
                    .title(getResources().getString(R.string.information))
                    .content(getResources().getString(R.string.must_choose_date))
                    .positiveText(getResources().getString(R.string.ok))
                    .show();
        }
    }

    @OnClick(R.id.generate_route_btn)
    public void onGenerateRouteClick() {
        String src = et_src.getText().toString();
        String dest = et_dst.getText().toString();

        // The three outcomes are checked in order. With no date, an error is shown. With both
        // typed points, or with at least one selected task, a route is built. Otherwise an error
        // asks for a start. A single typed point with no tasks counts as not enough.
        if(TextUtils.isEmpty(tvDate.getText().toString())) {
            // Show Dialog with error fecha
            new MaterialDialog.Builder(getActivity())
                    .title(getResources().getString(R.string.information))
                    .content(getResources().getString(R.string.must_choose_date))
                    .positiveText(getResources().getString(R.string.ok))
                    .show();

        }else if(!(TextUtils.isEmpty(src) || TextUtils.isEmpty(dest)) || selectedTask.length != 0 ) {

            // Clears the old drawing and the time/distance text before the new result arrives.
            mMap.clear();
            subtitle_info.setText("");

            // Each entry is "latitude,longitude" taken from a task's first delegation.
            // filteredTasks keeps only tasks where those values exist.
            List<String> waypoints = new ArrayList<String>();

            // Hides the keyboard from the typed point fields so the map is not covered.
            screenUtils.hideSoftKeyboard(generateRouteBtn.getWindowToken());


            if (!(TextUtils.isEmpty(src) || TextUtils.isEmpty(dest))) {
                waypoints.clear();
                // Both points were typed, so every selected task becomes a stop between them. For
                // example, two tasks give two waypoints and the title reads 4 points.
                directionBuilder.origin(src);
                directionBuilder.destination(dest);
                for (int j = 0; j < selectedTask.length; j++) {
                    int anInt = selectedTask[j];
                    TaskDTO task = filteredTasks.get(anInt);
                    DelegationDTO delegationDTO = task.getContact().getDelegations().get(0);
                    String lat = String.valueOf(delegationDTO.getLatitude());
                    String lang = String.valueOf(delegationDTO.getLongitude());
                    waypoints.add(lat + "," + lang);
                }
            } else if (TextUtils.isEmpty(src) && TextUtils.isEmpty(dest)) {

                // Nothing was typed, so the tasks themselves make the route. The first task is the
                // origin, the last is the destination and the ones in between are waypoints. For
                // example, three tasks give origin, one waypoint and destination.
                waypoints.clear();

                for (int j = 0; j < selectedTask.length; j++) {

                    int anInt = selectedTask[j];
                    TaskDTO task = filteredTasks.get(anInt);
                    DelegationDTO delegationDTO = task.getContact().getDelegations().get(0);

                    String lat = String.valueOf(delegationDTO.getLatitude());
                    String lang = String.valueOf(delegationDTO.getLongitude());

                    // The j == 0 check comes first, so a single task becomes only the origin. That
                    // case never sends a request, because the single-task branch further down
                    // catches it.
                    if (j == 0) {
                        directionBuilder.origin(lat + "," + lang);

                    } else if (j == selectedTask.length - 1) {
                        directionBuilder.destination(lat + "," + lang);

                    } else {
                        waypoints.add(lat + "," + lang);
                    }

                }

            } else if (!TextUtils.isEmpty(src) && TextUtils.isEmpty(dest)) {

                // Only a start was typed, so the last selected task becomes the destination and
                // every earlier task a waypoint. A single task becomes just the destination.
                directionBuilder.origin(src);
                waypoints.clear();
                for (int j = 0; j < selectedTask.length; j++) {
                    int anInt = selectedTask[j];
                    TaskDTO task = filteredTasks.get(anInt);
                    DelegationDTO delegationDTO = task.getContact().getDelegations().get(0);
                    String lat = String.valueOf(delegationDTO.getLatitude());
                    String lang = String.valueOf(delegationDTO.getLongitude());

                    if (j == selectedTask.length - 1) {
                        directionBuilder.destination(lat + "," + lang);
                    } else {
                        waypoints.add(lat + "," + lang);
                    }

                }

            } else if (TextUtils.isEmpty(src) && !TextUtils.isEmpty(dest)) {
                // Only a destination was typed, so the first selected task becomes the origin and
                // the rest are waypoints.
                directionBuilder.destination(dest);
                waypoints.clear();
                for (int j = 0; j < selectedTask.length; j++) {
                    int anInt = selectedTask[j];
                    TaskDTO task = filteredTasks.get(anInt);
                    DelegationDTO delegationDTO = task.getContact().getDelegations().get(0);
                    String lat = String.valueOf(delegationDTO.getLatitude());
                    String lang = String.valueOf(delegationDTO.getLongitude());

                    if (j == 0) {
                        directionBuilder.origin(lat + "," + lang);
                    } else {
                        waypoints.add(lat + "," + lang);
                    }

                }

            }

            // One task with no typed points is not a route. The map only marks that task's
            // location and moves the camera to it, and no request is sent.
            if (TextUtils.isEmpty(src) && TextUtils.isEmpty(dest) && selectedTask.length == 1) {
                mMap.clear();
                int anInt = selectedTask[0];
                TaskDTO task = filteredTasks.get(anInt);
                DelegationDTO delegationDTO = task.getContact().getDelegations().get(0);
                Double lat = delegationDTO.getLatitude();
                Double lang = delegationDTO.getLongitude();

                LatLng position = new LatLng(lat, lang);
                sv.fullScroll(ScrollView.FOCUS_DOWN);

                mMap.addMarker(new MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_pois)));
                mMap.animateCamera(CameraUpdateFactory.newLatLng(position));

            } else {

                // Loading stays on until the route or error handler stops it.
                setRefreshing();
                setLoading(true);

                // Waypoints are only set when there are some; build() clears them, so a route
                // without stops sends none.
                if (waypoints.size() > 0) {
                    directionBuilder.waypoints(waypoints);
                }

                directionManager.getRoute(directionBuilder.build());

                // The count adds the origin and destination to the waypoints. For example, one
                // waypoint shows 3.
                title_info.setText((waypoints.size() + 2) + " " + getResources().getString(R.string.points_in_route));


            }
        }else {
            // Show Dialog with error route
            new MaterialDialog.Builder(getActivity())
                    .title(getResources().getString(R.string.information))
                    .content(getResources().getString(R.string.must_get_start))
                    .positiveText(getResources().getString(R.string.ok))
                    .show();
        }



    }

    @Override
    public void onRefresh() {

    }
    /**************
     * BUS LISTENERS
     **************/
    @Subscribe
    public void onTasksAvailable(final TasksAvailableEvent event) {

        // Ends the loading started by the date picker and turns the task button back on.
        setLoading(false);
        stopRefreshing();
        routeEventsBtn.setEnabled(true);

        tasks = event.getTasks();

        // When the result list is null, filteredTasks and the dialog items keep their previous
        // contents.
        if (tasks != null) {

            //Filter WS callback to remove from the tasks list tasks without delegation and coordinates
            filteredTasks = new ArrayList<>(Collections2.filter(event.getTasks(), new Predicate<TaskDTO>() {
                @Override
                public boolean apply(TaskDTO input) {
                    // Rejects a task when its contact, delegation list, first delegation or either
                    // coordinate is missing. onGenerateRouteClick reads exactly these values
                    // without checking for null.
                    if (input.getContact() == null || input.getContact().getDelegations() == null || input.getContact().getDelegations().isEmpty() || input.getContact().getDelegations().get(0) == null || input.getContact().getDelegations().get(0).getLatitude() == null || input.getContact().getDelegations().get(0).getLongitude() == null)
                        return false;
                    else return true;
                }
            }));


            //Creamos un array temporal para transformar en un array de CharSequence
            ArrayList<CharSequence> items = new ArrayList(Collections2.transform(filteredTasks, new Function<TaskDTO, CharSequence>() {
                @Override
                public CharSequence apply(TaskDTO input) {


                    // Each item label is the task's start time as HH:mm. When the task state has
                    // reasons, a space and the name of the first reason are added after it.
                    String res = "";
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    res += sdf.format(input.getStartDateTime());
                    TaskStateDTO taskState = input.getTaskState();
                    List<TaskReasonDTO> reasonTask = taskState != null ? taskState.getReasonTask() : null;
                    if (taskState != null && reasonTask != null && reasonTask.size() > 0)
                        res += (taskState != null) ? " " + reasonTask.get(0).getName() : "";
                    return res;
                }
            }));

            //Ahora convertimos el array
            eventMultiDialog.setItems(items.toArray(new CharSequence[0]));

        }

    }

    @OnClick(R.id.tv_date)
    public void onInitDate(){
        // Wraps the shared date builder in a new dialog fragment each time the date label is
        // tapped.
        com.rey.material.app.DialogFragment fragment = com.rey.material.app.DialogFragment.newInstance(dialogDate);
        fragment.show(getFragmentManager(), null);
    }

    @OnClick(R.id.tv_transport)
    public void onTransportClicked(){

        modeDialog.show();
    }

    @OnClick(R.id.tv_sort_route)
    public void onOrderClicked(){

        orderDialog.show();
    }

    @OnTextChanged(R.id.et_src_point) public void onSrcChanged(SpannableStringBuilder value) {

        // Keeps the builder's origin the same as the typed start. onGenerateRouteClick may still
        // replace it with a task position.
        directionBuilder.origin(value.toString());

    }

    @OnTextChanged(R.id.et_dst_point) public void onDstChanged(SpannableStringBuilder value) {

        // Keeps the builder's destination the same as the typed end, with the same possible
        // replacement on generate.
        directionBuilder.destination(value.toString());

    }

    @OnClick(R.id.ico_nav)
    public void onNavClicked(){
        try
        {
            // Launch Google Maps navigation to the destination
            String url = "google.navigation:q="+et_dst.getText().toString()+"&mode=";
            // The typed destination text goes straight into the navigation URI, and the mode
            // parameter is left empty.
            Uri gmmIntentUri = Uri.parse(url);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // setPackage limits the intent to the Maps app. If no app can handle it, startActivity
            // throws, and the catch below logs the error instead of crashing.
            mapIntent.setPackage("com.google.android.apps.maps");
            startActivity(mapIntent);

        }
        catch ( Exception ex  )
        {
            Log.d("Error navigation","");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Enables the my-location layer only if either location permission is now
                    // held. Request code 1 is the one sent by requestForSpecificPermission.
                    if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                        mMap.setMyLocationEnabled(true);

                    }
                }
                break;

            }
            default:
                break;
        }
    }

    @Subscribe
    public void onRouteErrorEvent(final RouteError event) {

        // Only stops the progress indicators. The map and labels cleared before the request stay
        // empty.
        stopRefreshing();
        setLoading(false);

    }

}

/*
 * Map of the delegations near the device, for check-in (mode 0) and around me (mode 1). The device
 * location comes from LocationService; the delegations inside a box around it come from
 * DelegationsDatasource.getDelegationsByCoordinates and are clustered on the map (ClusterManager
 * with DelegationDTO as cluster item). Tapping a delegation opens its detail; tapping a cluster
 * lists its delegations (ClusterDialogAdapter), and picking one opens its detail. Around me
 * searches AROUND_RADIUS metres around the device. Check-in first asks whether the user may act on
 * the delegations' coordinates (UserGetPermisosModificarCoordenadasDelegacionJob): without that
 * permission nothing is searched; with it the delegations within the answered radius (metres) of
 * the device are shown.
 */
package es.braratra.bebeyond.ui.fragment;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.path.android.jobqueue.JobManager;
import com.squareup.otto.Subscribe;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.data.repository.DelegationsDatasource;
import es.braratra.bebeyond.service.dto.ws.DelegationDTO;
import es.braratra.bebeyond.service.dto.ws.ModCoordenadasDelegacionDTO;
import es.braratra.bebeyond.service.location.LocationService;
import es.braratra.bebeyond.task.events.DelegationsAvailableEvent;
import es.braratra.bebeyond.task.events.UserGetPermisosModificarCoordenadasDelegacionEvent;
import es.braratra.bebeyond.task.jobs.UserGetPermisosModificarCoordenadasDelegacionJob;
import es.braratra.bebeyond.ui.activities.DelegationsDetailActivity;
import es.braratra.bebeyond.ui.adapters.ClusterDialogAdapter;
import es.braratra.bebeyond.ui.base.DrawerActivity;
import es.braratra.bebeyond.ui.util.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The fragment is its own map-ready, location and cluster-click listener. The Bus events
 * onPermisos and onDelegationsAvailable reach it only while it is resumed, since BaseFragment
 * registers it in onResume and unregisters it in onPause.
 */
public class AroundMeMapFragment extends BaseFragment implements OnMapReadyCallback, LocationService.LocationListener,
        ClusterManager.OnClusterClickListener<DelegationDTO>, ClusterManager.OnClusterItemClickListener<DelegationDTO> {

    public static final String MODE_PARAM = "MODE";
    /**
     * Same string as DelegationsDetailActivity.DELEGATION_PARAM, so the detail screen finds the
     * delegation under this key.
     */
    public static final String DELEGATION_PARAM = "DELEGATION_PARAM";
    public static final int MODE_CHECKIN = 0;
    /**
     * Any mode other than MODE_CHECKIN is handled as around me: in the toolbar title, in
     * onMapReady and in the distance filter.
     */
    public static final int MODE_AROUND = 1;
    /**
     * Half the side of the square searched around the device in around-me mode, in metres.
     */
    public static final int AROUND_RADIUS = 5000;
    /**
     * Approximate metres in one degree of latitude, and of longitude at the equator; onLocation
     * uses it to turn radius into degrees.
     */
    private static final double METRES_PER_DEGREE = 111320.0;

    @InjectView(R.id.mapview)
    MapView mapView;

    @Inject
    DelegationsDatasource delegationsDatasource;
    @Inject
    LocationService locationService;
    @Inject
    JobManager jobManager;
    @Inject
    Provider<UserGetPermisosModificarCoordenadasDelegacionJob> permisosJobProvider;

    private int mode;
    private GoogleMap mMap;
    private ClusterManager<DelegationDTO> clusterManager;
    /**
     * Set by onLocation before it asks for delegations; onDelegationsAvailable reads it, so it
     * must not run before a location has arrived.
     */
    private Location location;
    /**
     * The search radius in metres: AROUND_RADIUS around me, the permission's radius at check-in.
     */
    private int radius;
    private MaterialDialog materialDialog;

    public AroundMeMapFragment() {
    }

    public static AroundMeMapFragment newInstance(int mode) {
        AroundMeMapFragment fragment = new AroundMeMapFragment();
        Bundle args = new Bundle();
        args.putInt(MODE_PARAM, mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mode stays 0, which is check-in.
        if (getArguments() != null) {
            mode = getArguments().getInt(MODE_PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super inflates the layout and binds mapView, so the MapView calls below have a view to
        // act on.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (getActivity() instanceof DrawerActivity) {
            ((DrawerActivity) getActivity()).setToolbar(getString(mode == MODE_CHECKIN ? R.string.checkin : R.string.around));
        }
        // MapView needs its lifecycle calls forwarded, here and in onResume, onPause, onLowMemory
        // and onDestroy. getMapAsync calls back onMapReady once the map exists.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        return view;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_around_me;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the location updates requested in onMapReady or onPermisos. mapView is
        // null-checked in case no view was bound.
        locationService.stop();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.setMyLocationEnabled(true);

        clusterManager = new ClusterManager<>(getActivity(), mMap);
        clusterManager.setRenderer(new DefaultClusterRenderer<DelegationDTO>(getActivity(), mMap, clusterManager) {
            @Override
            protected void onBeforeClusterItemRendered(DelegationDTO item, MarkerOptions markerOptions) {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_pois));
            }
        });
        clusterManager.setOnClusterClickListener(this);
        clusterManager.setOnClusterItemClickListener(this);
        // The cluster manager re-clusters when the camera stops moving. It also receives marker
        // taps and forwards them to this fragment's cluster and item listeners.
        mMap.setOnCameraIdleListener(clusterManager);
        mMap.setOnMarkerClickListener(clusterManager);

        // Both branches end in requestLocation. Around me sets radius first because onLocation
        // reads it; check-in waits for onPermisos to set it.
        if (mode == MODE_CHECKIN) {
            UserGetPermisosModificarCoordenadasDelegacionJob job = permisosJobProvider.get();
            job.init();
            jobManager.addJobInBackground(job);
        } else {
            radius = AROUND_RADIUS;
            locationService.requestLocation(this);
        }
    }

    @Subscribe
    public void onPermisos(UserGetPermisosModificarCoordenadasDelegacionEvent event) {
        ModCoordenadasDelegacionDTO permisos = event.getModCoordenadasDelegacionDTO();
        // A null permission counts as a denial: no location is requested and the map stays empty.
        if (permisos.getPermiso() == null || !permisos.getPermiso()) {
            showMessage(R.string.delegation_checkin_denied);
            return;
        }
        // Set before requestLocation, because onLocation reads radius to size the search box.
        radius = permisos.getRadio();
        locationService.requestLocation(this);
    }

    /**
     * Asks for the delegations inside the square of side 2 * radius centred on the device.
     */
    @Override
    public void onLocation(Location location) {
        // A null location ends the search with a message, and the location field keeps its earlier
        // value.
        if (location == null) {
            showMessage(R.string.delegation_no_location);
            return;
        }
        this.location = location;
        LatLng here = new LatLng(location.getLatitude(), location.getLongitude());
        // First centres on the device at zoom 14; onDelegationsAvailable may move the camera again
        // to fit the results.
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(here, 14f));
        // Example: radius 5000 gives 5000 / 111320 ≈ 0.0449° of latitude. At latitude 40° the
        // cosine is about 0.766, so longitude spans 5000 / 85271 ≈ 0.0586°, since a degree of
        // longitude shrinks away from the equator.
        double latDelta = radius / METRES_PER_DEGREE;
        double lngDelta = radius / (METRES_PER_DEGREE * Math.cos(Math.toRadians(location.getLatitude())));
        // Arguments are latitude max, latitude min, longitude max, longitude min. The answer
        // arrives as a DelegationsAvailableEvent.
        delegationsDatasource.getDelegationsByCoordinates(location.getLatitude() + latDelta, location.getLatitude() - latDelta,
                location.getLongitude() + lngDelta, location.getLongitude() - lngDelta);
    }

    /**
     * Clusters the delegations that have coordinates (at check-in only those within the radius)
     * and fits the camera to them and the device.
     */
    @Subscribe
    public void onDelegationsAvailable(DelegationsAvailableEvent event) {
        List<DelegationDTO> near = new ArrayList<>();
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        // The device is included in the bounds, so the fitted view keeps it on screen.
        bounds.include(new LatLng(location.getLatitude(), location.getLongitude()));
        for (DelegationDTO delegation : event.getDelegations()) {
            // Delegations lacking either coordinate cannot be placed, so they are skipped in both
            // modes.
            if (delegation.getLatitude() == null || delegation.getLongitude() == null) {
                continue;
            }
            // Only check-in filters by distance. Around me keeps everything in the square, so a
            // corner 5000 m off on both axes, about 7071 m away, still shows.
            if (mode == MODE_CHECKIN && Utils.getDistance(location.getLatitude(), location.getLongitude(),
                    delegation.getLatitude(), delegation.getLongitude()) > radius) {
                continue;
            }
            near.add(delegation);
            bounds.include(delegation.getPosition());
        }
        // With nothing near, the camera stays on the device and an empty list is clustered, which
        // removes earlier markers.
        if (near.isEmpty()) {
            showMessage(R.string.delegation_around_empty);
        } else {
            // 25 dp converted to pixels for the bounds padding; at a density of 2 it is 50 px.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25,
                    getResources().getDisplayMetrics());
            mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), padding));
        }
        // Cleared first, so a repeated search replaces the markers instead of adding to them.
        clusterManager.clearItems();
        clusterManager.addItems(near);
        clusterManager.cluster();
    }

    @Override
    public boolean onClusterClick(Cluster<DelegationDTO> cluster) {
        // Copied into a list so that the dialog's position "which" maps to the same delegation the
        // adapter showed.
        final List<DelegationDTO> delegations = new ArrayList<>(cluster.getItems());
        materialDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.delegation_cluster_title)
                .adapter(new ClusterDialogAdapter(getActivity(), delegations), new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        dialog.dismiss();
                        showDetail(delegations.get(which));
                    }
                })
                .build();
        materialDialog.show();
        // Returning true marks the tap as handled, so the default click behaviour does not run.
        return true;
    }

    @Override
    public boolean onClusterItemClick(DelegationDTO delegation) {
        showDetail(delegation);
        return true;
    }

    private void showDetail(DelegationDTO delegation) {
        Intent intent = new Intent(getActivity(), DelegationsDetailActivity.class);
        // No client is passed, so the detail screen reads a null CLIENT_PARAM.
        intent.putExtra(DELEGATION_PARAM, delegation);
        startActivity(intent);
    }

    private void showMessage(int message) {
        materialDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.delegation_info)
                .content(message)
                .positiveText(R.string.ok)
                .build();
        materialDialog.show();
    }
}

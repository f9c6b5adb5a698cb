/*
 * Shows a client's delegations as markers on a Google MapView and opens a delegation's detail
 * screen when its marker is tapped. The delegations and the optional client arrive through the
 * arguments set by newInstance. onCreateView forwards the saved state to the MapView and requests
 * the map asynchronously, and onMapReady configures the map and calls updateMapDelegations, which
 * draws the markers and moves the camera. Resume, low-memory and destroy callbacks are passed on
 * to the MapView, and the my-location layer is on while the fragment is resumed and off while it
 * is paused.
 */
package es.braratra.bebeyond.ui.fragment;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.service.dto.ws.DelegationDTO;
import es.braratra.bebeyond.ui.activities.DelegationsCreateActivity;
import es.braratra.bebeyond.ui.activities.DelegationsDetailActivity;
import es.braratra.bebeyond.ui.base.DrawerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class DelegationsMapFragment extends BaseFragment implements OnMapReadyCallback{

    public static final String DELEGATION_PARAM = "DELEGATION_PARAM";
    public static final String DELEGATIONS_PARAM = "DELEGATIONS_PARAM";

    /**
     * Set once in onCreate; every entry with both coordinates becomes a marker.
     */
    private List<DelegationDTO> delegations;
    private ClientDTO client;
    private Location myLocation;

    /**
     * Null until onMapReady runs; the resume and pause callbacks check it because the map may not
     * be ready when they fire.
     */
    private GoogleMap mMap;
    private MaterialDialog materialDialog;

    private Timer timer = new java.util.Timer();

    private SearchView mSearchView;

    @InjectView(R.id.mapview) MapView mapView;

    /**
     * param1 is stored as given; the client is put in the bundle only when non-null, so otherwise
     * client stays null.
     */
    public static DelegationsMapFragment newInstance(ArrayList<DelegationDTO> param1, ClientDTO param2) {
        DelegationsMapFragment fragment = new DelegationsMapFragment();
        Bundle args = new Bundle();
        args.putSerializable(DELEGATIONS_PARAM, param1);

        if(param2 != null){
            args.putSerializable(DelegationsListFragment.CLIENT_PARAM, param2);
        }
        fragment.setArguments(args);
        return fragment;
    }

    public DelegationsMapFragment() {

    }


    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The generic part of the cast can't be checked at runtime; any exception is printed
            // and delegations stays unset.
            try {
                delegations = (ArrayList<DelegationDTO>) getArguments().getSerializable(DELEGATIONS_PARAM);
            }catch(Exception e ){
                e.printStackTrace();
            }
            client = (ClientDTO) getArguments().getSerializable(DelegationsListFragment.CLIENT_PARAM);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps this fragment instance across configuration changes, so fields such as delegations
        // and mMap survive a rotation.
        setRetainInstance(true);
        initView();
        loadMap(view, savedInstanceState);

        return view;
    }

    /**
     * Passes resume on to the MapView, which needs its host's lifecycle calls, and turns the
     * my-location layer back on after onPause turned it off.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (mapView != null) {
            mapView.onResume();
        }



        if (mMap != null) {
            mMap.setMyLocationEnabled(true);
        }

    }

    @Override public void onPause() {
        super.onPause();
        if (mMap != null) {
            mMap.setMyLocationEnabled(false);
        }
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }
    @Override public void onDestroy() {
        super.onDestroy();
        timer.cancel();

        if (mapView != null) {
            mapView.onDestroy();
        }

    }

    @Override public int getLayout() {
        return R.layout.fragment_clients_delegation_map;
    }


    private void initView(){
        initializeToolbar(getString(R.string.delegation_map));
    }

    private void initializeToolbar(String title) {
        if (getActivity() instanceof DrawerActivity) {
            DrawerActivity d = (DrawerActivity) getActivity();
            d.setToolbar(title);
        }
    }


    /**
     * The MapView's onCreate must get the saved state before the map is requested.
     */
    private void loadMap(View view, Bundle savedInstanceState){
        mapView.onCreate(savedInstanceState);
        mMap = null;
        setUpMapIfNeeded();
    }

    /**
     * Every delegation with both latitude and longitude gets a marker, and its point widens the
     * camera bounds; delegations missing either coordinate are skipped. The click listener is set
     * once per marker, but each call replaces the previous one and all of them look up the tapped
     * marker in the same map, so the last one handles every marker.
     */
    private void updateMapDelegations(){
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        Boolean hasDelegationWithLatLng = false;
        // Links each marker id to the delegation it represents
        final Map<String, DelegationDTO> markerDelegations = new HashMap<>();
        for(final DelegationDTO delegationDTO :  delegations){
            if(delegationDTO.getLongitude() != null && delegationDTO.getLatitude() != null){
                hasDelegationWithLatLng = true;

                LatLng latLng = new LatLng(delegationDTO.getLatitude(), delegationDTO.getLongitude());
                builder.include(latLng);

                Marker addedMarker = mMap.addMarker(new MarkerOptions().position(latLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_pois)));
                markerDelegations.put(addedMarker.getId(), delegationDTO);

                mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {

                        Intent i = new Intent(getActivity(), DelegationsDetailActivity.class);
                        i.putExtra(DELEGATION_PARAM, markerDelegations.get(marker.getId()));
                        startActivity(i);

                        // Returning false keeps the map's default marker-click behaviour as well
                        // as opening the detail screen.
                        return false;
                    }
                });

            }
        }

        if(hasDelegationWithLatLng) {
            LatLngBounds bounds = builder.build();
            CameraUpdate cameraUpdate;

            // All points are equal, for example with a single delegation: the bounds have no size,
            // so the camera centres on that point at zoom 14 instead.
            if(bounds.northeast.equals(bounds.southwest)){
                cameraUpdate = CameraUpdateFactory.newLatLngZoom(bounds.northeast, 14f);
            }else {
                // 25dp converted to pixels for this screen, for example 50 px at density 2.0, kept
                // as a margin around the fitted bounds.
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25,
                        getResources().getDisplayMetrics());
                cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding);
            }

            mMap.animateCamera(cameraUpdate);
        }
        else {
            // No delegation had coordinates, so the camera doesn't move and an information dialog
            // says the map is empty.
            materialDialog =
                    new MaterialDialog.Builder(getActivity())
                    .title(R.string.information)
                    .content(R.string.delegation_map_empty)
                    .positiveText(R.string.ok)
                    .build();
            materialDialog.show();
        }
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_delegation_map, menu);

        menu.findItem(R.id.item_delegation_search);

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Create starts DelegationsCreateActivity without waiting for a result; the list item pops the
     * back stack and returns to the list fragment that pushed this map.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_delegation_create: //crear delegacion
                Intent activityCreateDelegation = new Intent(getActivity(), DelegationsCreateActivity.class);
                activityCreateDelegation.putExtra(DelegationsListFragment.CLIENT_PARAM, client);
                startActivity(activityCreateDelegation);

                break;


            case R.id.item_delegation_list: //lista delegaciones

                getActivity().getSupportFragmentManager().popBackStack();

                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * mMap is null until onMapReady runs for the current MapView, so the map is requested once per
     * view; onMapReady on this fragment receives it.
     */
    private void setUpMapIfNeeded() {
        // Do a null check to confirm that we have not already instantiated the
        // map.
        if (mMap == null) {

            mapView.getMapAsync(this);

        }
    }


    /**
     * Turns off the map toolbar and the my-location button while keeping the location dot, stores
     * each location change in myLocation, and then draws the markers, which needs mMap to be set
     * first.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mapView.getMapAsync(new OnMapReadyCallback() {

            @Override
            public void onMapReady(GoogleMap googleMap) {

                mMap = googleMap;

            }
        });

        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.setMyLocationEnabled(true);

        mMap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {

                myLocation = location;
            }
        });


        updateMapDelegations();
    }
}

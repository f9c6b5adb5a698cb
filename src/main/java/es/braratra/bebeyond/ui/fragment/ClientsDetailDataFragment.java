/*
 * Shows one client's principal contact and principal delegation, marks the delegation's position
 * on an embedded map, and opens contact or delegation screens on tap. The client arrives in the
 * arguments from newInstance, is read in onCreate, and initView fills the labels once the view
 * exists. The map loads asynchronously: onMapReady stores it in mMap and fillMap draws the marker,
 * and onResume redraws it when the map is already there. The fragment is on the Otto bus from
 * onCreateView to onDestroyView, so events that change or remove the principal contact or
 * delegation update labels and map while the view lives. MapView lifecycle calls are forwarded
 * from the matching fragment callbacks.
 */
package es.braratra.bebeyond.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.otto.Subscribe;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.data.repository.DelegationsDatasource;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.service.dto.ws.ContactDTO;
import es.braratra.bebeyond.service.dto.ws.DelegationDTO;
import es.braratra.bebeyond.task.events.ContactPrincipalRemoveEvent;
import es.braratra.bebeyond.task.events.ContactPrincipalUpdateEvent;
import es.braratra.bebeyond.task.events.DelegationPrincipalRemoveEvent;
import es.braratra.bebeyond.task.events.DelegationPrincipalUpdateEvent;
import es.braratra.bebeyond.ui.activities.ContactsActivity;
import es.braratra.bebeyond.ui.activities.ContactsListActivity;
import es.braratra.bebeyond.ui.activities.DelegationsActivity;
import es.braratra.bebeyond.ui.activities.DelegationsDetailActivity;
import es.braratra.bebeyond.ui.base.DrawerActivity;
import es.braratra.bebeyond.ui.base.MyBaseFragment;

import javax.inject.Inject;

public class ClientsDetailDataFragment extends MyBaseFragment implements OnMapReadyCallback {

    /**
     * Keys shared with the activities this fragment starts; CLIENT_ID carries the whole client
     * object, not an id, when the contacts list is opened.
     */
    public static final String CLIENT_CLASS_PARAM = "client_class_param";
    public static final String CLIENT_PARAM = "CLIENT_PARAM";
    public static final String CONTACT_PARAM = "CONTACT_PARAM";
    public static final String DELEGATION_PARAM = "DELEGATION_PARAM";
    public static final String CLIENT_ID = "CLIENT_ID";


    @InjectView(R.id.mapview)
    MapView mapView;

    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_office_name)
    TextView tvOfficeName;
    @InjectView(R.id.tv_office_address)
    TextView tvAddress;

    @Inject
    DelegationsDatasource delegationsDatasource;

    /**
     * Stored from the arguments and only returned by getClientClass; nothing else in this class
     * reads it.
     */
    private int clientClass;
    private ClientDTO client;
    /**
     * Cached from the client in initView and replaced by bus events; the tap handlers send these
     * cached values.
     */
    private ContactDTO principalContact;
    private DelegationDTO principalDelegation;


    /**
     * Null until onMapReady and again after onDestroyView; each use in this class checks it first.
     */
    private GoogleMap mMap;
    MarkerOptions markerOptions;
    CameraUpdate cameraUpdate;

    /**
     * The arguments bundle is kept by the fragment manager, so onCreate can read client and class
     * again when the fragment is recreated.
     */
    public static ClientsDetailDataFragment newInstance(ClientDTO clientDTO, int clientClass) {
        ClientsDetailDataFragment fragment = new ClientsDetailDataFragment();

        Bundle args = new Bundle();
        args.putInt(CLIENT_CLASS_PARAM, clientClass);
        args.putSerializable(CLIENT_PARAM, clientDTO);
        fragment.setArguments(args);

        return fragment;
    }

    public ClientsDetailDataFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments client stays null, and initView and onMapReady dereference it, so the
        // fragment is meant to be built through newInstance.
        if (getArguments() != null) {
            clientClass = getArguments().getInt(CLIENT_CLASS_PARAM);
            client = (ClientDTO) getArguments().getSerializable(CLIENT_PARAM);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // A MapView needs the host's lifecycle forwarded; onResume lets it start drawing.
        mapView.onResume();
        // If the map arrived earlier, the marker is redrawn from the client's principal
        // delegation, which onPrincipalDelegationUpdate keeps in step; otherwise onMapReady does
        // the first fill.
        if (mMap != null) {
            fillMap(client.getPrincipalDelegation());
        }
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The MapView writes its own state into the same bundle that mapView.onCreate later
        // receives.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment and we set the view
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // initView reads tvName and the other bound views, so it must run after the base call has
        // produced the view.
        initView();

        // The map arrives later through onMapReady; until then mMap is null and fillMap does
        // nothing.
        setUpMapIfNeeded();

        mapView.onCreate(savedInstanceState);

        // The @Subscribe handlers write to views, so registration lasts only from here to
        // onDestroyView.
        bus.register(this);

        return view;
    }

    @Override
    public int getLayout() {
        // The layout inflated for this fragment must contain every id bound by the view injector.
        return R.layout.fragment_clients_detail_data;
    }

    public void initView() {

        initializeToolbar();

        // Builds "first surname, second surname, name", skipping an absent surname and its
        // separator; for example, first surname A, empty second surname and name B give "A, B".
        StringBuilder nombre = new StringBuilder();

        principalContact = client.getPrincipalContact();

        if (principalContact != null) {
            String s = principalContact.getFirstSurname();
            // TextUtils.isEmpty also covers null, so both null and empty surnames add nothing.
            if (s != null && !TextUtils.isEmpty(s)) {
                nombre.append(s + ", ");
            }
            s = principalContact.getSecondSurname();
            if (s != null && !TextUtils.isEmpty(s)) {
                nombre.append(s + ", ");
            }
            nombre.append(principalContact.getName());
        } else {
            nombre.append(getResources().getString(R.string.no_principal_contact));
        }

        tvName.setText(nombre.toString());

        principalDelegation = client.getPrincipalDelegation();

        tvOfficeName.setText(principalDelegation != null ? principalDelegation.getName().toString() : getResources().getString(R.string.no_delegation));
        // The address is the delegation's toString(Context) text followed by block and access,
        // each after a space, when present; with only the block set it reads "address block".
        if (principalDelegation != null) {
            if (principalDelegation.getBloque() != null && principalDelegation.getAcceso() != null) {

                tvAddress.setText(principalDelegation != null ? principalDelegation.toString(getActivity()) + " " + principalDelegation.getBloque() + " " + principalDelegation.getAcceso() : "");

            } else if (principalDelegation.getBloque() != null) {
                tvAddress.setText(principalDelegation != null ? principalDelegation.toString(getActivity()) + " " + principalDelegation.getBloque() : "");
            } else if (principalDelegation.getAcceso() != null) {
                tvAddress.setText(principalDelegation != null ? principalDelegation.toString(getActivity()) + " " + principalDelegation.getAcceso() : "");
            } else {
                tvAddress.setText(principalDelegation != null ? principalDelegation.toString(getActivity()) : "");

            }

        } else {
            // Blanked so text from an earlier client does not remain when setClient loads one
            // without a delegation.
            tvAddress.setText("");
        }
    }

    public void initializeToolbar() {
        // Only a DrawerActivity host gets the title set; other hosts keep their toolbar as is.
        if (getActivity() instanceof DrawerActivity) {
            DrawerActivity activity = (DrawerActivity) getActivity();
            activity.setToolbar(getString(R.string.client_detail));
        }
    }

    @OnClick(R.id.ll_contact_detail)
    public void contactShowDetail() {
        // A tap does nothing without a principal contact; a null principal delegation is still
        // passed as the extra.
        if (principalContact != null) {
            Intent intent = new Intent(getActivity(), ContactsActivity.class);
            intent.putExtra(CONTACT_PARAM, principalContact);
            intent.putExtra(DELEGATION_PARAM, principalDelegation);
            intent.putExtra(CLIENT_PARAM, client);
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_contact_more)
    public void contactShowList() {
        Intent intent = new Intent(getActivity(), ContactsListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(CLIENT_ID, client);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.ll_principal_delegation)
    public void showPrincipalDelegation() {
        // A tap does nothing without a principal delegation; the client goes along so the detail
        // screen has its owner.
        if (principalDelegation != null) {
            Intent intent = new Intent(getActivity(), DelegationsDetailActivity.class);
            intent.putExtra(DELEGATION_PARAM, principalDelegation);
            intent.putExtra(CLIENT_PARAM, client);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ll_delegation_more)
    public void delegationShowList() {
        Intent intent = new Intent(getActivity(), DelegationsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(CLIENT_PARAM, client);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    private void setUpMapIfNeeded() {
        // The map is requested only while none is held, so after onDestroyView clears mMap a new
        // view asks again.
        if (mMap == null) {
            mapView.getMapAsync(this);
        }
    }

    /**
     * Each fill clears earlier markers, places one marker and animates the camera there. If the
     * delegation or either coordinate is null, or the map is not ready yet, the map is left as it
     * was.
     */
    private void fillMap(DelegationDTO delegationDTO) {
        if (delegationDTO != null && mMap != null) {

            if (delegationDTO.getLongitude() != null && delegationDTO.getLatitude() != null) {
                mMap.clear();
                // LatLng takes latitude first, then longitude.
                LatLng currentLatLng = new LatLng(delegationDTO.getLatitude(), delegationDTO.getLongitude());

                //Create a marker with the current latlong coordinates and icon
                markerOptions = new MarkerOptions()
                        .position(currentLatLng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ico_pois));

                //Add the marker to the google map
                mMap.addMarker(markerOptions);

                //Move the google map camera to the current latlong coordinates
                cameraUpdate = CameraUpdateFactory.newLatLng(currentLatLng);
                mMap.animateCamera(cameraUpdate);
            }


        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // mMap must be set before the fill, since fillMap skips all work while it is null.
        mMap = googleMap;

        fillMap(client.getPrincipalDelegation());
    }

    @Subscribe
    public void onPrincipalDelegationUpdate(DelegationPrincipalUpdateEvent event) {
        // The event may carry null, which shows the no-delegation text and leaves the map as it
        // was, because fillMap ignores null.
        this.principalDelegation = event.getDelegation();

        tvOfficeName.setText(principalDelegation != null ? principalDelegation.getName().toString() : getResources().getString(R.string.no_delegation));

        if (principalDelegation != null) {

            if (principalDelegation.getBloque() != null && principalDelegation.getAcceso() != null) {

                tvAddress.setText(principalDelegation != null ? principalDelegation.toString(getActivity()) + " " + principalDelegation.getBloque() + " " + principalDelegation.getAcceso() : "");

            } else if (principalDelegation.getBloque() != null) {
                tvAddress.setText(principalDelegation != null ? principalDelegation.toString(getActivity()) + " " + principalDelegation.getBloque() : "");
            } else if (principalDelegation.getAcceso() != null) {
                tvAddress.setText(principalDelegation != null ? principalDelegation.toString(getActivity()) + " " + principalDelegation.getAcceso() : "");
            } else {
                tvAddress.setText(principalDelegation != null ? principalDelegation.toString(getActivity()) : "");
            }

        } else {
            tvAddress.setText("");
        }

        // Writing back keeps the client object, later redraws in onResume and the activities
        // started afterwards in step with the new delegation.
        client.setPrincipalDelegation(principalDelegation);

        fillMap(principalDelegation);

    }

    @Subscribe
    public void onPrincipalContactUpdate(ContactPrincipalUpdateEvent event) {
        // Only the cached contact and the label change; the client keeps its own principal
        // contact.
        this.principalContact = event.getContact();

        StringBuilder nombre = new StringBuilder();

        if (principalContact != null) {
            String s = principalContact.getFirstSurname();
            if (s != null && !TextUtils.isEmpty(s)) {
                nombre.append(s + ", ");
            }
            s = principalContact.getSecondSurname();
            if (s != null && !TextUtils.isEmpty(s)) {
                nombre.append(s + ", ");
            }
            nombre.append(principalContact.getName());
        } else {
            nombre.append(getResources().getString(R.string.no_principal_contact));
        }

        tvName.setText(nombre.toString());
    }

    @Subscribe
    public void onPrincipalDelegationDelete(DelegationPrincipalRemoveEvent event) {
        // Only the cached delegation is dropped; the client's principal delegation is left as it
        // was, and the office label is blanked rather than set to the no-delegation text.
        principalDelegation = null;
        tvOfficeName.setText("");
        tvAddress.setText("");
        if (mMap != null) {
            mMap.clear();
        }

    }

    @Subscribe
    public void onPrincipalContactDelete(ContactPrincipalRemoveEvent event) {
        // Only the label is blanked; principalContact is kept, so contactShowDetail still acts on
        // it.
        tvName.setText("");

    }

    @Override
    public void onDestroyView() {
        // mMap is dropped along with the MapView, so the next view gets a fresh map through
        // setUpMapIfNeeded.
        mapView.onDestroy();
        mMap = null;
        super.onDestroyView();
        bus.unregister(this);
    }

    public int getClientClass() {
        return clientClass;
    }

    /**
     * Replaces the client and refills the labels at once, so the views must already be bound; the
     * map is not redrawn here.
     */
    public void setClient(ClientDTO client) {
        this.client = client;
        initView();
    }
}

/*
 * Shows one task's details: state, reason, type, SLO timing, client, contact, delegation address,
 * dates, managers, log and ratings, plus a map marker at the delegation. The task arrives
 * serialized in the arguments bundle through newInstance and is read back in onCreate. onResume
 * derives the contact, delegation and coordinates from the task, chooses between the manager row
 * and the role row, fills the views through initView and initializeTask, and then requests the
 * map. onMapReady places the marker from the delegation that onResume stored, and the click
 * handlers open the client, delegation, contact or navigation screens from the same fields. The
 * MapView's create, resume, pause and destroy calls are forwarded from the fragment's own
 * lifecycle.
 */
package es.braratra.bebeyond.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import es.braratra.bebeyond.QuienCuentaSlo;
import es.braratra.bebeyond.R;
import es.braratra.bebeyond.TipoAceptacionTarea;
import es.braratra.bebeyond.UnidadTiempoSlo;
import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.service.dto.ws.ContactDTO;
import es.braratra.bebeyond.service.dto.ws.DelegationDTO;
import es.braratra.bebeyond.service.dto.ws.IndividualDTO;
import es.braratra.bebeyond.service.dto.ws.TareaValoracionDTO;
import es.braratra.bebeyond.service.dto.ws.TaskDTO;
import es.braratra.bebeyond.service.dto.ws.TaskReasonDTO;
import es.braratra.bebeyond.service.dto.ws.TaskStateDTO;
import es.braratra.bebeyond.ui.activities.ClientDetailActivity;
import es.braratra.bebeyond.ui.activities.ContactsActivity;
import es.braratra.bebeyond.ui.activities.DelegationsDetailActivity;
import es.braratra.bebeyond.ui.adapters.TasksValoracionDetailListAdapter;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class TaskDetailFragment extends DataFragment implements OnMapReadyCallback {

    /**
     * These keys serve as bundle and intent keys: TASK_PARAM for this fragment's arguments, and
     * the other two as extras for the delegation and contact screens.
     */
    public static final String TASK_PARAM = "TASK_PARAM";
    public static final String DELEGATION_PARAM = "DELEGATION_PARAM";
    public static final String CONTACT_PARAM = "CONTACT_PARAM";
    /**
     * The view injector binds these fields in onCreateView and sets them back to null in
     * onDestroyView, so they are only valid between those two calls.
     */
    @InjectView(R.id.tv_task_motive)
    TextView tvTaskMotive;
    @InjectView(R.id.tv_task_type)
    TextView tvTaskType;
    @InjectView(R.id.tv_task_state)
    TextView tvTaskState;
    @InjectView(R.id.tv_task_client)
    TextView tvTaskClient;
    @InjectView(R.id.tv_task_contacto)
    TextView tvTaskContacto;
    @InjectView(R.id.tv_task_logs)
    TextView tvTaskLogs;
    @InjectView(R.id.ll_task_logs)
    LinearLayout llTaskLogs;
    @InjectView(R.id.ll_task_manage_by)
    LinearLayout llTaskManageBy;
    @InjectView(R.id.ll_task_manage_by_rol)
    LinearLayout llTaskManageByRol;
    @InjectView(R.id.tv_task_phone)
    TextView tvTaskPhone;
    @InjectView(R.id.tv_street)
    TextView tvStreet;
    @InjectView(R.id.tv_office_address)
    TextView tvOfficeAddress;
    @InjectView(R.id.iv_office_info)
    ImageView ivOfficeInfo;
    @InjectView(R.id.tv_init_date)
    TextView tvInitDate;
    @InjectView(R.id.tv_final_date)
    TextView tvFinalDate;
    @InjectView(R.id.tv_limit_date)
    TextView tvLimitDate;
    @InjectView(R.id.tv_task_observations)
    TextView tvTaskObservations;
    @InjectView(R.id.tv_task_result)
    TextView tvTaskResult;
    @InjectView(R.id.tv_task_id)
    TextView tvTaskId;
    @InjectView(R.id.mapview)
    MapView mapView;
    @InjectView(R.id.tv_manage_by)
    TextView tvManageBy;
    @InjectView(R.id.tv_manage_by_rol)
    TextView tvManageByRol;
    @InjectView(R.id.tv_close_by)
    TextView tvCloseBy;
    @InjectView(R.id.tv_creation_date)
    TextView tvCreationDate;
    @InjectView(R.id.ll_task_time_slo)
    LinearLayout llTaskTimeSLO;
    @InjectView(R.id.tv_task_time_slo_how_count)
    TextView tvTaskTimeHowCount;
    /**
     * Declared as EditText, so the SLO amount is shown in an editable widget, and the injector
     * casts to the same type.
     */
    @InjectView(R.id.tv_task_time_slo_how_long_count)
    EditText tvTaskTimeHowLongCount;
    @InjectView(R.id.tv_task_time_slo_who_count)
    TextView tvTaskTimeWhoCount;
    @InjectView(R.id.lv_valoraciones)
    public ListView lvTaskValoraciones;
    @InjectView(R.id.ll_task_valoraciones)
    LinearLayout llTaskValoracion;
    /**
     * Built in onCreate with the device locale and used for all four task dates, formatted as
     * day/month/year with 24-hour hours and minutes.
     */
    private SimpleDateFormat dateTimeFormat;
    private TasksValoracionDetailListAdapter adapterDetailValoracion;
    private TaskDTO task;
    /**
     * Null until onMapReady stores the map. setUpMapIfNeeded checks it so that later resumes do
     * not request the map again.
     */
    private GoogleMap mMap;
    /**
     * Set in onResume and again in onMapReady from the delegation's coordinates. It stays null
     * when either coordinate is missing.
     */
    private LatLng latLng;
    /**
     * client is copied from the task in initializeTask, while contact and delegation are copied in
     * onResume. The click handlers read all three and do nothing while the relevant one is null.
     */
    private ClientDTO client;
    private ContactDTO contact;
    private DelegationDTO delegation;
    List<TareaValoracionDTO> tareaValoraciones;

    /**
     * Stores the task in the arguments bundle with putSerializable so it survives the fragment
     * being recreated. onCreate reads it back under the same key.
     */
    public static TaskDetailFragment newInstance(TaskDTO task) {
        TaskDetailFragment fragment = new TaskDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(TASK_PARAM, task);
        fragment.setArguments(args);
        return fragment;
    }

    public TaskDetailFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment is built through newInstance. Otherwise task is
        // left null.
        if (getArguments() != null) {
            task = (TaskDTO) getArguments().get(TASK_PARAM);
        }
        dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass inflates the layout that getLayout names, and its result is the root that
        // ButterKnife binds against.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mapView.onCreate(savedInstanceState);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the contact's first delegation is used. A null or empty list, or a null first
        // entry, leaves delegation and latLng unset.
        if (task.getContact() != null) {
            contact = task.getContact();
            if (contact.getDelegations() != null && !contact.getDelegations().isEmpty() && contact.getDelegations().get(0) != null) {
                delegation = contact.getDelegations().get(0);
                if (delegation.getLatitude() != null && delegation.getLongitude() != null) {
                    latLng = new LatLng(delegation.getLatitude(), delegation.getLongitude());
                }
            }
        }

        // When acceptance is ACEPTADO or absent, the manager's name row is shown. Any other
        // acceptance value shows the role row instead, so exactly one of the two rows is visible
        // afterwards.
        if (task.getAceptacion() != null) {
            if (task.getAceptacion().equals(TipoAceptacionTarea.ACEPTADO)) {
                if (task.getManageBy() != null) {
                    tvManageBy.setText(task.getManageBy().getName());
                }
                llTaskManageByRol.setVisibility(View.GONE);
                llTaskManageBy.setVisibility(View.VISIBLE);
            } else {
                if (task.getRol() != null) {
                    tvManageByRol.setText(task.getRol().getDescripcion());
                }
                llTaskManageByRol.setVisibility(View.VISIBLE);
                llTaskManageBy.setVisibility(View.GONE);
            }
        } else {
            if (task.getManageBy() != null) {
                tvManageBy.setText(task.getManageBy().getName());
            }
            llTaskManageByRol.setVisibility(View.GONE);
            llTaskManageBy.setVisibility(View.VISIBLE);
        }
        // initializeTask runs after this choice and can change it, because a task with a role
        // shows the role row again.
        initView();
        // The map is requested until it has come; onMapReady places the marker once `delegation`
        // is known.
        setUpMapIfNeeded();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        // The MapView is paused before the superclass, which reverses the order used in onResume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_task_detail;
    }

    /**
     * Left empty because initView disables the swipe-to-refresh layout, so the pull gesture never
     * starts a reload on this screen.
     */
    @Override
    public void onRefresh() {

    }

    public void initView() {
        // swipeRefreshLayout comes from DataFragment, and disabling it keeps the pull gesture from
        // calling onRefresh.
        swipeRefreshLayout.setEnabled(false);
        this.initializeTask();
    }

    private void initializeTask() {
        if (task != null) {
            // The SLO block starts hidden and is shown only when the task's first reason has both
            // SLO flags true.
            llTaskTimeSLO.setVisibility(View.GONE);
            if (task.getTaskID() != null) {
                tvTaskId.setText(task.getTaskID());
            }
            if (task.getTaskState() != null) {
                TaskStateDTO taskState = task.getTaskState();
                if (taskState.getName() != null) {
                    tvTaskState.setText(taskState.getName());
                }
                // The reason, the type and the SLO block all depend on the first reason existing
                // and having a name. Otherwise all three are left untouched.
                if (taskState.getReasonTask() != null && !taskState.getReasonTask().isEmpty() && taskState.getReasonTask().get(0) != null && taskState.getReasonTask().get(0).getName() != null) {
                    TaskReasonDTO taskReason = taskState.getReasonTask().get(0);
                    tvTaskMotive.setText(taskReason.getName());

                    if (taskReason.getTaskType() != null && taskReason.getTaskType().getName() != null) {
                        tvTaskType.setText(taskReason.getTaskType().getName());
                    }
                    // Both flags must be true to show the SLO block. The unit label maps DIAS,
                    // HORAS and MINUTOS to the day, hour and minute strings, and any other unit
                    // leaves the label as it was.
                    if (taskReason.getTieneSlo() && taskReason.getTipoSlo()) {
                        if (task.getUnidadTiempoSlo() != null) {
                            if (task.getUnidadTiempoSlo().equals(UnidadTiempoSlo.DIAS)) {
                                tvTaskTimeHowCount.setText(R.string.days);
                            } else if (task.getUnidadTiempoSlo().equals(UnidadTiempoSlo.HORAS)) {
                                tvTaskTimeHowCount.setText(R.string.hours);
                            } else if (task.getUnidadTiempoSlo().equals(UnidadTiempoSlo.MINUTOS)) {
                                tvTaskTimeHowCount.setText(R.string.minutes);
                            }
                        }

                        if (task.getNumeroFechaSlo() != null) {
                            // The SLO number is shown through its toString, so a count of 3 shows
                            // as "3".
                            tvTaskTimeHowLongCount.setText(task.getNumeroFechaSlo().toString());
                        }

                        // USUARIO_ROL shows the user-and-role string, and every other non-null
                        // value shows the user string.
                        if (task.getQuienCuentaSlo() != null) {
                            if (task.getQuienCuentaSlo().equals(QuienCuentaSlo.USUARIO_ROL)) {
                                tvTaskTimeWhoCount.setText(R.string.user_rol);
                            } else {
                                tvTaskTimeWhoCount.setText(R.string.user);
                            }
                        }
                        llTaskTimeSLO.setVisibility(View.VISIBLE);
                    } else {
                        llTaskTimeSLO.setVisibility(View.GONE);
                    }
                }

        }

            if (task.getClient() != null) {
                client = task.getClient();
                // Business clients show their social reason. Any other client is cast to
                // IndividualDTO and shown through its toString.
                if (client instanceof BusinessDTO) {
                    tvTaskClient.setText(((BusinessDTO) client).getSocialReason());
                } else {
                    tvTaskClient.setText(((IndividualDTO) client).toString());

                }
            }
            // Builds the text as "surnames, name". With first surname "A", second surname "B" and
            // name "C", the result is "A B, C". With only a name it stays "C", because the comma
            // is added only when some surname text exists. Clearing the view first stops text from
            // an earlier onResume from being appended to.
            if (contact != null && contact.getName() != null) {
                tvTaskContacto.setText("");
                if (contact.getFirstSurname() != null && !TextUtils.isEmpty(contact.getFirstSurname())) {
                    tvTaskContacto.setText(contact.getFirstSurname());
                }
                if (contact.getSecondSurname() != null && !TextUtils.isEmpty(contact.getSecondSurname())) {
                    String textName = tvTaskContacto.getText().toString() + " " + contact.getSecondSurname();
                    tvTaskContacto.setText(textName);
                }
                if (!TextUtils.isEmpty(tvTaskContacto.getText().toString())) {
                    String textName = tvTaskContacto.getText().toString() + ", ";
                    tvTaskContacto.setText(textName);
                }
                String textName = tvTaskContacto.getText().toString() + contact.getName();
                tvTaskContacto.setText(textName);
                if (contact.getPhone() != null) {
                    tvTaskPhone.setText(contact.getPhone());
                }
            }
            if (delegation != null) {
                if (delegation.getName() != null) {
                    tvStreet.setText(delegation.getName());
                }

                // getShortAddress is given the activity, so this call needs the fragment to be
                // attached.
                tvOfficeAddress.setText(delegation.getShortAddress(getActivity()));
            }
            // Each date is formatted with dateTimeFormat only when present. An absent date keeps
            // whatever the layout or an earlier pass left in the view.
            if (task.getStartDateTime() != null) {
                tvInitDate.setText(dateTimeFormat.format(task.getStartDateTime()));
            }
            if (task.getFinalDateTime() != null) {
                tvFinalDate.setText(dateTimeFormat.format(task.getFinalDateTime()));
            }
            if (task.getLimitDateTime() != null) {
                tvLimitDate.setText(dateTimeFormat.format(task.getLimitDateTime()));
            }
            if (task.getCreationDate() != null) {
                tvCreationDate.setText(dateTimeFormat.format(task.getCreationDate()));
            }
            if (task.getObservation() != null) {
                tvTaskObservations.setText(task.getObservation());
            }
            if (task.getFinalResult() != null) {
                tvTaskResult.setText(task.getFinalResult());
            }
            // This writes the manager through toString, whereas onResume used getName. It runs
            // later, so this text is the one that remains.
            if (task.getManageBy() != null) {
                tvManageBy.setText(task.getManageBy().toString());
            }
            // A non-null role forces the role row visible and hides the manager row, regardless of
            // the acceptance choice made in onResume.
            if (task.getRol() != null) {
                tvManageByRol.setText(task.getRol().getDescripcion());
                llTaskManageByRol.setVisibility(View.VISIBLE);
                llTaskManageBy.setVisibility(View.GONE);
            }
            if (task.getCloseBy() != null) {
                tvCloseBy.setText(task.getCloseBy().toString());
            }
            // The log view is disabled whether or not the task has a log.
            tvTaskLogs.setEnabled(false);
            if (task.getLog() != null) {
                tvTaskLogs.setText(task.getLog().getName());
                tvTaskLogs.setEnabled(false);
            }

            if (task.getTareaValoraciones() != null && !task.getTareaValoraciones().isEmpty()) {
                llTaskValoracion.setVisibility(View.VISIBLE);
                // 20 px base plus 190 px per rating row
                int heightLinearLayout = 20;

                // Only the count of ratings matters here. Three ratings give 20 + 3 × 190 = 590 px
                // for the container height.
                for (TareaValoracionDTO tareaValoracion : task.getTareaValoraciones()) {
                    heightLinearLayout += 190;
                }
                // The cast requires llTaskValoracion to sit inside a LinearLayout parent. The
                // fixed height sizes the container to hold every rating row at once.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llTaskValoracion.getLayoutParams();
                lp.height = heightLinearLayout;
                llTaskValoracion.setLayoutParams(lp);
                // A fresh adapter is built and attached on every pass before the ratings are added
                // to it.
                adapterDetailValoracion = new TasksValoracionDetailListAdapter(getActivity(), this);
                lvTaskValoraciones.setAdapter(adapterDetailValoracion);
                adapterDetailValoracion.addData(task.getTareaValoraciones());
            } else {
                llTaskValoracion.setVisibility(View.GONE);
            }
        }

    }

    private void setUpMapIfNeeded() {

        // getMapAsync is called only while mMap is null. Until onMapReady has stored the map, each
        // resume issues another request, and after that the request is skipped.
        if (mMap == null) {
            mapView.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // The marker is added and the camera moved only when the delegation has both coordinates.
        // latLng is rebuilt from the delegation at this point.
        if (delegation != null && delegation.getLatitude() != null && delegation.getLongitude() != null) {
            latLng = new LatLng(delegation.getLatitude(), delegation.getLongitude());
            mMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory
                    .fromResource(R.drawable.ico_pois)));
            // newLatLng pans the camera to the marker without changing the zoom.
            mMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
        }
    }

    @Override
    public void onDestroyView() {
        // The MapView is destroyed before the superclass runs and before ButterKnife.reset sets
        // the mapView field to null.
        mapView.onDestroy();
        super.onDestroyView();
        // Drops all bound view references through the injector's reset.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.iv_office_info)
    public void goDelegation() {
        try {
            // Launch Google Maps to give the user turn-by-turn directions
            Uri gmmIntentUri = Uri.parse("google.navigation:q=" + delegation.getLatitude() + "," + delegation.getLongitude() + "&mode=");
            Intent intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Restricting the intent to the maps package means startActivity throws when that
            // package is absent. The catch below only logs this at debug level.
            intent.setPackage("com.google.android.apps.maps");
            startActivity(intent);
        } catch (Exception e) {
            Log.d("Error start navigation", "");
        }
    }

    @OnClick(R.id.ll_task_client)
    public void onClickClient() {
        if (client != null) {
            Intent intent = new Intent(getActivity(), ClientDetailActivity.class);
            // The client is passed with a type tag so the detail screen knows how to read it: 1
            // for BusinessDTO and 2 for any other client.
            intent.putExtra("client_extra", client);
            if (client instanceof BusinessDTO) {
                intent.putExtra("client_class_extra", 1);
            } else {
                intent.putExtra("client_class_extra", 2);
            }
            startActivity(intent);
        }
    }

    @OnClick(R.id.delegation_map_container)
    public void onClickDelegation() {
        if (delegation != null) {
            Intent intent = new Intent(getActivity(), DelegationsDetailActivity.class);
            // The delegation is sent under DELEGATION_PARAM. Nothing happens until onResume has
            // found a delegation.
            intent.putExtra(DELEGATION_PARAM, delegation);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ll_task_contact)
    public void onClickContact() {
        // The contact is opened only when it exists and has an id.
        if (contact != null && contact.getId() != null) {
            Intent intent = new Intent(getActivity(), ContactsActivity.class);
            intent.putExtra(CONTACT_PARAM, contact);
            startActivity(intent);
        }
    }
}

/*
 * Runs a screen for creating a task through a chain of dependent pickers. Choosing a type loads
 * its reasons; a reason loads its states, its valoraciones and a computed limit date; a state
 * loads the users who may manage the task. Each request goes through TasksDatasource, and its
 * answer comes back as an event to one of the @Subscribe handlers, which rebuilds that level's
 * list dialog and enables its field. Picks are kept in fields shared by the dialogs, validateForm
 * and createTask, and picking at one level clears every level below it. Client, delegation and
 * contact come back from other activities through onActivityResult and unlock each other in that
 * order.
 */
package es.braratra.bebeyond.ui.fragment;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.afollestad.materialdialogs.MaterialDialog;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.widget.CheckBox;
import com.squareup.otto.Subscribe;

import es.braratra.bebeyond.QuienCuentaSlo;
import es.braratra.bebeyond.R;
import es.braratra.bebeyond.UnidadTiempoSlo;
import es.braratra.bebeyond.data.repository.TasksDatasource;
import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.service.dto.ws.ContactDTO;
import es.braratra.bebeyond.service.dto.ws.DelegationDTO;
import es.braratra.bebeyond.service.dto.ws.EnumDTO;
import es.braratra.bebeyond.service.dto.ws.IndividualDTO;
import es.braratra.bebeyond.service.dto.ws.LogDTO;
import es.braratra.bebeyond.service.dto.ws.TareaValoracionDTO;
import es.braratra.bebeyond.service.dto.ws.TaskDTO;
import es.braratra.bebeyond.service.dto.ws.TaskReasonDTO;
import es.braratra.bebeyond.service.dto.ws.TaskStateDTO;
import es.braratra.bebeyond.service.dto.ws.TaskTypeDTO;
import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.bebeyond.service.dto.ws.UsuarioGestionadoPorDTO;
import es.braratra.bebeyond.service.dto.ws.ValoracionDTO;
import es.braratra.bebeyond.task.events.DateLimitAvailableEvent;
import es.braratra.bebeyond.task.events.DateLimitMsAvailableEvent;
import es.braratra.bebeyond.task.events.ManagedBySuccessEvent;
import es.braratra.bebeyond.task.events.TaskCreateSuccessEvent;
import es.braratra.bebeyond.task.events.TaskLogsAvailableEvent;
import es.braratra.bebeyond.task.events.TaskReasonsAvailableEvent;
import es.braratra.bebeyond.task.events.TaskStatesAvailableEvent;
import es.braratra.bebeyond.task.events.TaskTimeCountAvailableEvent;
import es.braratra.bebeyond.task.events.TaskTimeWhoCountAvailableEvent;
import es.braratra.bebeyond.task.events.TaskTypesAvailableEvent;
import es.braratra.bebeyond.task.events.TaskValoracionAvailableEvent;
import es.braratra.bebeyond.task.events.WsDismissDialogEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.ui.activities.ClientsActivity;
import es.braratra.bebeyond.ui.activities.ContactsListActivity;
import es.braratra.bebeyond.ui.activities.DelegationsActivity;
import es.braratra.bebeyond.ui.adapters.ManageByAutoCompleteAdapter;
import es.braratra.bebeyond.ui.adapters.TasksValoracionListAdapter;
import es.braratra.bebeyond.ui.base.DrawerActivity;
import es.braratra.coremodule.task.events.GenericErrorEvent;
import es.braratra.utils.SessionUser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import javax.inject.Inject;

/**
 * The swipeRefreshLayout, bus, stopRefreshing and setLoading used below come from DataFragment,
 * and the root view is obtained from its onCreateView before ButterKnife binds the fields.
 */
public class TaskCreateFragment extends DataFragment {

    /**
     * onActivityResult compares each picker's result code against this literal 1, and reads the
     * returned extras only when they match.
     */
    public static final int RESULT_OK = 1;

    @InjectView(R.id.tv_task_type)
    TextView tvTaskType;

    @InjectView(R.id.tv_task_motive)
    TextView tvTaskMotive;

    @InjectView(R.id.tv_task_activity_type)
    TextView tvTaskActivityType;

    @InjectView(R.id.ll_task_activity_type)
    LinearLayout llTaskActivityType;

    @InjectView(R.id.tv_task_state)
    TextView tvTaskState;

    @InjectView(R.id.tv_task_client)
    TextView tvTaskClient;

    @InjectView(R.id.tv_task_logs)
    TextView tvTaskLogs;

    @InjectView(R.id.ll_task_logs)
    LinearLayout llTaskLogs;

    @InjectView(R.id.tv_street)
    TextView tvStreet;

    @InjectView(R.id.delegation_map_container)
    LinearLayout delegationMapContainer;

    @InjectView(R.id.tv_task_contact)
    TextView tvTaskContact;

    @InjectView(R.id.tv_init_date)
    TextView tvInitDate;

    @InjectView(R.id.tv_init_time)
    TextView tvInitTime;

    @InjectView(R.id.ll_time_init)
    LinearLayout llTimeInit;

    @InjectView(R.id.ll_init_date)
    LinearLayout llInitDate;

    @InjectView(R.id.ll_limit_date)
    LinearLayout llLimitDate;

    @InjectView(R.id.tv_final_date)
    TextView tvFinalDate;

    @InjectView(R.id.tv_limit_date)
    TextView tvLimitDate;

    @InjectView(R.id.tv_task_observations)
    TextView tvTaskObservations;

    @InjectView(R.id.tv_task_result)
    TextView tvTaskResult;

    /**
     * Typed text here counts as a manager only while it exactly equals some manager's toString();
     * onManagedByTextChanged clears userManager on any other text.
     */
    @InjectView(R.id.tv_manage_by)
    AutoCompleteTextView tvManageBy;

    @InjectView(R.id.tv_manage_by_rol)
    TextView tvManageByRol;

    @InjectView(R.id.tv_close_by)
    TextView tvCloseBy;

    @InjectView(R.id.cb_reportClient)
    CheckBox cbReportClient;

    @InjectView(R.id.ll_task_id)
    LinearLayout llTaskId;

    @InjectView(R.id.ll_task_manage_by)
    LinearLayout llTaskManageBy;

    @InjectView(R.id.ll_task_manage_by_rol)
    LinearLayout llTaskManageByRol;

    @InjectView(R.id.progressBar)
    ProgressBar progressBar;

    @InjectView(R.id.tv_limit_date_title)
    TextView tvLimitDateTitle;

    @InjectView(R.id.ll_task_time_slo)
    LinearLayout llTaskTimeSLO;

    @InjectView(R.id.tv_task_time_slo_how_count)
    TextView tvTaskTimeHowCount;

    /**
     * Read only in validateForm, where non-empty text is parsed as a decimal int and stored as the
     * selected reason's tiempoSlo.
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
     * Set to the session user when the last state in the list is picked, and cleared whenever
     * type, reason or a non-final state is picked. createTask nulls its born date before attaching
     * it as closeBy.
     */
    private UserDTO userClose;
    /**
     * Shared by each date dialog and the time dialog it opens. The date callback creates it and
     * stores year, month and day, and the time callback then sets the full moment on it, so a time
     * dialog never runs before a date has been confirmed.
     */
    private Calendar calendar;
    /**
     * Both formats use the same day/month/year 24-hour pattern. dateFormat fills the visible date
     * fields, and dateZFormat formats the start date sent to getDateLimitMs.
     */
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat dateZFormat;

    @Inject
    TasksDatasource tasksDatasource;

    @Inject
    SessionUser sessionUser;

    private ClientDTO client;
    private ContactDTO contact;

    /**
     * Activity type codes of the selected reason, in the same order as the labels later given to
     * activityTypesDialog, so a dialog index maps directly to a code.
     */
    private List<Integer> activityTypes;
    private Integer activityType;
    /**
     * The selected reason. The SLO dialogs and validateForm write SLO values into this object, and
     * createTask attaches the type and activity type to it before sending it inside the task
     * state.
     */
    private TaskReasonDTO taskReason;
    /**
     * A log picked from taskLogsDialog. When set, createTask sends it in place of the log passed
     * as an argument.
     */
    private LogDTO taskLogSelected;

    /**
     * Each list dialog is rebuilt when its data event arrives. Its click handler shows it only
     * while the matching field is enabled, and fields are enabled in those same handlers, so a
     * dialog exists before it can be opened.
     */
    private MaterialDialog materialDialog;
    private MaterialDialog taskTypesDialog;
    private MaterialDialog taskReasonsDialog;
    private MaterialDialog activityTypesDialog;
    private MaterialDialog taskStatesDialog;
    private MaterialDialog progressDialog;
    private MaterialDialog taskLogsDialog;
    private MaterialDialog taskTimeHowCountSLODialog;
    private MaterialDialog taskTimeWhoCountSLODialog;

    /**
     * Date dialogs are builders that are wrapped in a fresh DialogFragment on every click. Each
     * time dialog is created anew every time a date is confirmed.
     */
    private Dialog.Builder dialogInitDate;
    private TimePickerDialog dialogInitTime;
    private Dialog.Builder dialogLimitDate;
    private TimePickerDialog dialogLimitTime;

    /**
     * Label arrays built in the same order as the matching DTO lists below, so the index a list
     * dialog reports selects the right DTO.
     */
    private String[] arrayTaskTypes;
    private String[] arrayTaskReasons;
    private String[] arrayActivityTypes;
    private String[] arrayTaskStates;
    private String[] arrayTaskLogs;
    private String[] arrayTaskTimeHowCountSLO;
    private String[] arrayTaskTimeWhoCountSLO;

    private List<TaskTypeDTO> taskTypes;
    private List<TaskStateDTO> taskStates;
    private List<TaskReasonDTO> taskReasons;
    private List<LogDTO> listTaskLogs;
    private List<EnumDTO> listTimeHowCountSLO;
    private List<EnumDTO> listTimeWhoCountSLO;

    private Handler delayer = new Handler();

    private TaskStateDTO taskState;
    /**
     * Start moment, set from the log or from the date then time pickers. It is required by
     * validateForm and drives the limit-date request.
     */
    private Date initDate;
    /**
     * Limit moment, either supplied by a limit-date event or picked by hand. It is cleared
     * whenever the type changes and whenever the limit becomes editable.
     */
    public Date limitDate;
    /**
     * Closing moment. It is set from the log or to the current time when the last state is picked,
     * and it switches on the valoracion checks in validateForm.
     */
    public Date finalDate;

    /**
     * Rebuilt by each validateForm call as one line per failed rule, and shown in the attention
     * dialog by onCreateTask.
     */
    private String errorMessage;
    /**
     * Candidates from the last ManagedBySuccessEvent. They back the autocomplete adapter and the
     * text-match check.
     */
    private List<UsuarioGestionadoPorDTO> managers;
    /**
     * The chosen manager. It is kept only while the autocomplete text matches one of the managers
     * exactly.
     */
    private UsuarioGestionadoPorDTO userManager;

    /**
     * List of the valoraciones entered for the task, given to TasksValoracionListAdapter. A reason
     * pick replaces it and rebuilds the adapter around the new list.
     */
    List<TareaValoracionDTO> tareaValoraciones;
    private TasksValoracionListAdapter adapterValoracion;
    /**
     * Lets the anonymous reason-dialog callback pass this fragment to a new adapter, because
     * inside that callback this refers to the listener.
     */
    private TaskCreateFragment taskCreateFragmentView;

    /**
     * Valoraciones from the latest TaskValoracionAvailableEvent; validateForm checks that each
     * required one has a complete entry.
     */
    List<ValoracionDTO> numeroValoracionesACerrar = new ArrayList<ValoracionDTO>();


    private Integer minute;
    private Integer hour;
    /**
     * Year, zero-based month and day from whichever date dialog was confirmed last, consumed by
     * the time dialog that follows.
     */
    private Integer day;
    private Integer month;
    private Integer year;

    public static final String TEMPLATE_FORM_FRAGMENT = "TEMPLATE_FORM_FRAGMENT";

    /**
     * Request codes that route picker results in onActivityResult.
     */
    public static final int REQUEST_CLIENT = 1414;
    public static final int REQUEST_DELEGATION = 1515;
    public static final int REQUEST_CONTACT = 1616;
    public static final String CLIENT_ID = "CLIENT_ID";

    /**
     * Bundle keys for the newInstance arguments.
     */
    public static final String LOG_PARAM = "LOG_PARAM";
    public static final String LOG_CLIENT_PARAM = "LOG_CLIENT_PARAM";
    public static final String LOG_CONTACT_PARAM = "LOG_CONTACT_PARAM";
    public static final String LOG_DELEGATION_PARAM = "LOG_DELEGATION_PARAM";
    /**
     * Null until createTask first builds it. The reason dialog reads it to decide whether to keep
     * earlier valoraciones.
     */
    public TaskDTO task;
    private LogDTO log;
    private DelegationDTO delegation;
    private TaskTypeDTO taskType;

    /**
     * Indeterminate spinner shown while a datasource request is pending. Most data handlers hide
     * it again.
     */
    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
    }

    private void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Any argument may be null. onCreate reads client, contact and delegation only when log is
     * non-null, so without a log they are ignored.
     */
    public static TaskCreateFragment newInstance(LogDTO log, ClientDTO client, DelegationDTO delegation, ContactDTO contact) {
        TaskCreateFragment fragment = new TaskCreateFragment();
        Bundle args = new Bundle();

        args.putSerializable(TaskCreateFragment.LOG_PARAM, log);
        args.putSerializable(TaskCreateFragment.LOG_CLIENT_PARAM, client);
        args.putSerializable(TaskCreateFragment.LOG_CONTACT_PARAM, contact);
        args.putSerializable(TaskCreateFragment.LOG_DELEGATION_PARAM, delegation);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All four values are restored only when a log was passed. Without one, client, contact
        // and delegation stay null and are picked on screen.
        if (getArguments() != null) {
            if (getArguments().get(LOG_PARAM) != null) {
                log = (LogDTO) getArguments().get(LOG_PARAM);
                client = (ClientDTO) getArguments().get(LOG_CLIENT_PARAM);
                contact = (ContactDTO) getArguments().get(LOG_CONTACT_PARAM);
                delegation = (DelegationDTO) getArguments().get(LOG_DELEGATION_PARAM);
            }
        }

        // The first request of the chain. With a log that carries an activity type, only the task
        // types for that activity are asked for, and either answer arrives in
        // onTaskTypesAvailable.
        if (log != null && log.getActivityType() != null) {
            tasksDatasource.getTaskTypesByActivities(log.getActivityType());
        } else {
            tasksDatasource.getTaskTypes();
        }

        dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        dateZFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before initView touches them. The spinner stays up until
        // onTaskTypesAvailable hides it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);
        initView();
        showProgressBar();
        return view;
    }

    /**
     * Clears only the delegation and reopens its picker. The contact field keeps its value, but
     * createTask sends a contact only when a delegation is also set.
     */
    @OnClick(R.id.btn_delegation)
    public void clearDelegation() {
        delegation = null;
        tvStreet.setText("");
        tvStreet.setEnabled(client != null);
        tvTaskContact.setEnabled(false);
    }

    /**
     * The report-client checkbox is left as is. If a delegation is still set, validateForm will
     * now ask for a contact.
     */
    @OnClick(R.id.btn_contact)
    public void clearContact() {
        contact = null;
        tvTaskContact.setText("");
    }

    /**
     * Logs can be asked for only when a reason, a manager with an id and a client are all known,
     * because getTaskLogs takes all three ids.
     */
    private Boolean checkLogsAvailable() {
        if (taskReason == null || userManager == null || userManager.getId() == null || client == null) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_task_create;
    }

    /**
     * Starts every picker disabled except the client, init date and type flows. Without a log, the
     * delegation, contact and report fields stay locked until the field before each is filled.
     */
    public void initView() {
        initializeToolbar(getString(R.string.create_task));

        llTaskId.setVisibility(View.GONE);
        swipeRefreshLayout.setEnabled(false);

        tvTaskType.setEnabled(false);
        tvTaskMotive.setEnabled(false);
        tvTaskActivityType.setEnabled(false);
        tvTaskState.setEnabled(false);

        tvInitTime.setEnabled(false);
        tvLimitDate.setEnabled(false);
        llTimeInit.setVisibility(View.GONE);

        tvTaskContact.setEnabled(false);
        cbReportClient.setEnabled(false);
        cbReportClient.setChecked(false);

        tvStreet.setEnabled(false);
        tvManageBy.setEnabled(false);
        tvTaskLogs.setEnabled(false);
        tvLimitDate.setEnabled(false);
        llTaskTimeSLO.setVisibility(View.GONE);
        llTaskValoracion.setVisibility(View.GONE);

        // A fresh empty list for the adapter; the reason dialog swaps it out later.
        tareaValoraciones = new ArrayList<TareaValoracionDTO>();


        // Prefills from the log and its related objects. Each filled level locks its own field and
        // unlocks the next: client unlocks delegation, delegation unlocks contact, contact unlocks
        // the report checkbox.
        if (log != null) {

            if (client != null) {
                if (client instanceof BusinessDTO) {
                    tvTaskClient.setText(((BusinessDTO) client).getSocialReason());
                } else {
                    tvTaskClient.setText(((IndividualDTO) client).toString());
                }
                tvTaskClient.setEnabled(false);
                tvStreet.setEnabled(true);
            }
            if (delegation != null) {
                tvStreet.setText(delegation.getName());
                tvStreet.setEnabled(false);
                tvTaskContact.setEnabled(true);
            }
            if (contact != null) {
                tvTaskContact.setText(contact.toString());
                tvTaskContact.setEnabled(false);
                cbReportClient.setEnabled(true);
            }
            // A start taken from the log is only shown. tvInitDate keeps its click handler, so the
            // user can still choose another one.
            if (log.getStartDateTime() != null) {
                initDate = log.getStartDateTime();
                tvInitDate.setText(dateFormat.format(log.getStartDateTime()));
            }
            // A final date from the log is locked in place. Being non-null, it also triggers the
            // valoracion checks in validateForm when that panel is visible.
            if (log.getFinalDateTime() != null) {
                finalDate = log.getFinalDateTime();
                tvFinalDate.setText(dateFormat.format(log.getFinalDateTime()));
                tvFinalDate.setEnabled(false);
            }
            // When the log's activity type equals 6, the delegation field stays disabled even if a
            // client was given.
            if (log.getActivityType() != null && log.getActivityType().equals(6)) {
                tvStreet.setEnabled(false);
            }
        }

        // Built once with the items of R.array.task_mock_items. The reason dialog replaces these
        // items with the reason's own activity labels before it enables the field.
        activityTypesDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.choose_activity_type_c)
                .items(R.array.task_mock_items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                                   @Override
                                   public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                       tvTaskActivityType.setText(text);
                                       // activityTypes is filled by the reason dialog in the same
                                       // order as the labels it installs, so which picks the
                                       // matching code.
                                       activityType = activityTypes.get(which);
                                   }
                               }
                )
                        .build();


        // Confirming a date stores year, month and day and enables the time field. It then opens
        // the time dialog straight away, so a start is always set as date followed by time.
        dialogInitDate = new DatePickerDialog.Builder() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                calendar = Calendar.getInstance();
                // getDate() is taken as epoch milliseconds and split into calendar parts by a new
                // Calendar instance.
                calendar.setTime(new Date(dialog.getDate()));
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                tvInitTime.setEnabled(true);
                fragment.dismiss();

                onInitTime();
            }
        }.style(R.style.DatePickerStyle).title(getString(R.string.date_init)).positiveAction(getString(R.string.ok)).negativeAction(getString(R.string.cancel));

        // Same flow for the limit date, except it opens showLimitDate directly and does not depend
        // on tvInitTime being enabled.
        dialogLimitDate = new DatePickerDialog.Builder() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                calendar = Calendar.getInstance();
                calendar.setTime(new Date(dialog.getDate()));
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);

                fragment.dismiss();

                showLimitDate();
            }
        }.style(R.style.DatePickerStyle).title(getString(R.string.date_limit)).positiveAction(getString(R.string.ok)).negativeAction(getString(R.string.cancel));

        // The SLO unit and counting lists are requested once per view. Their dialogs stay ready
        // even while the SLO panel is hidden.
        tasksDatasource.getTaskTimeHowCount();
        tasksDatasource.getTaskTimeWhoCount();

        taskCreateFragmentView = this;

        // An empty list is shown until a reason is picked and its valoraciones arrive.
        adapterValoracion = new TasksValoracionListAdapter(getActivity(),this, null, tareaValoraciones, true);
        lvTaskValoraciones.setAdapter(adapterValoracion);
    }

    /**
     * The time dialog opens at the current hour and minute, in 24-hour mode.
     */
    private void showInitTime() {
        Calendar cldr = Calendar.getInstance();
        int hour_time = cldr.get(Calendar.HOUR_OF_DAY);
        int minutes_time = cldr.get(Calendar.MINUTE);

        dialogInitTime = new TimePickerDialog(getContext(), R.style.TimePickerStyle, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker arg0, int sHour, int sMinute) {
                // Closes the date dialog, then combines the picked time with the stored date at
                // zero seconds.
                dialogInitDate.getDialog().dismiss();
                calendar.set(year, month, day, sHour, sMinute, 0);
                initDate = calendar.getTime();
                tvInitDate.setText(dateFormat.format(initDate));

                // With a reason already chosen, a new start recomputes the limit. The old text is
                // cleared first and the answer arrives in onDateLimitMsAvailable.
                if (taskReason != null) {
                    tvLimitDate.setText("");
                    tasksDatasource.getDateLimitMs(null, taskReason.getId().intValue(), dateZFormat.format(initDate));
                }
            }
        }, hour_time, minutes_time, true);

        dialogInitTime.setTitle(getString(R.string.time_init));
        dialogInitTime.show();

        // getButton only returns a button after show(), so this recolouring has to come after it.
        dialogInitTime.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    private void showLimitDate() {
        Calendar cldr = Calendar.getInstance();
        int hour_time = cldr.get(Calendar.HOUR_OF_DAY);
        int minutes_time = cldr.get(Calendar.MINUTE);

        dialogLimitTime = new TimePickerDialog(getContext(), R.style.TimePickerStyle, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker arg0, int sHour, int sMinute) {
                // Same combination as the start time, but the result is stored as limitDate and is
                // not sent to the datasource.
                dialogLimitDate.getDialog().dismiss();
                calendar.set(year, month, day, sHour, sMinute, 0);
                limitDate = calendar.getTime();
                tvLimitDate.setText(dateFormat.format(limitDate));
            }
        }, hour_time, minutes_time, true);
        dialogLimitTime.setTitle(getString(R.string.time));
        dialogLimitTime.show();

        dialogLimitTime.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }

    /**
     * Set the screen title of the {@link DrawerActivity} from an {@link android.app.Activity}
     *
     * @param title The title to set
     */
    public void initializeToolbar(String title) {
        // Does nothing when the host is not a DrawerActivity.
        if (getActivity() instanceof DrawerActivity) {
            DrawerActivity drawerActivity = (DrawerActivity) getActivity();
            drawerActivity.setToolbar(title);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_create, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The close item finishes the whole host activity, whatever has been entered.
        switch (item.getItemId()) {
            case R.id.item_close:
                getActivity().finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Left empty because initView disables the swipe-to-refresh gesture.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Like the other list-field handlers, it opens the dialog only while the field is enabled,
     * which the data handlers arrange once that dialog has been built.
     */
    @OnClick(R.id.tv_task_type)
    public void onClickTaskType() {
        if (tvTaskType.isEnabled()) {
            taskTypesDialog.show();
        }
    }

    @OnClick(R.id.tv_task_motive)
    public void onClickTaskReason() {
        if (tvTaskMotive.isEnabled()) {
            taskReasonsDialog.show();
        }
    }

    @OnClick(R.id.tv_task_activity_type)
    public void onClickActivityType() {
        if (tvTaskActivityType.isEnabled()) {
            activityTypesDialog.show();
        }
    }

    @OnClick(R.id.tv_task_state)
    public void onClickTaskState() {
        if (tvTaskState.isEnabled()) {
            taskStatesDialog.show();
        }
    }

    @OnClick(R.id.tv_task_logs)
    public void onClickTaskLogs() {
        if (tvTaskLogs.isEnabled()) {
            taskLogsDialog.show();
        }
    }

    /**
     * Unlike the limit date, the start date can always be picked, with no enabled check.
     */
    @OnClick(R.id.tv_init_date)
    public void onInitDate() {
        DialogFragment fragment = DialogFragment.newInstance(dialogInitDate);
        fragment.show(getFragmentManager(), null);
    }

    @OnClick(R.id.tv_init_time)
    public void onInitTime() {
        if (tvInitTime.isEnabled()) {
            showInitTime();
        }
    }

    /**
     * Only opens while a DateLimitMsAvailableEvent has marked the limit as editable.
     */
    @OnClick(R.id.tv_limit_date)
    public void onLimitDate() {
        if (tvLimitDate.isEnabled()) {
            DialogFragment fragment = DialogFragment.newInstance(dialogLimitDate);
            fragment.show(getFragmentManager(), null);
        }
    }

    /**
     * The chosen client returns with REQUEST_CLIENT under the extra CLIENT_EXTRA.
     */
    @OnClick(R.id.tv_task_client)
    public void onGetBusiness() {
        Intent intent = new Intent(getActivity(), ClientsActivity.class);
        intent.putExtra("EXTRA_EDIT", true);
        startActivityForResult(intent, REQUEST_CLIENT);
    }

    /**
     * Needs a client, because its id is read here. The field is enabled only after a client is
     * set, in initView or onActivityResult.
     */
    @OnClick(R.id.tv_street)
    public void onGetDelegation() {
        Intent intent = new Intent(getActivity(), DelegationsActivity.class);
        intent.putExtra("EXTRA_EDIT", true);
        Bundle bundle = new Bundle();
        bundle.putLong(CLIENT_ID, client.getId());
        bundle.putSerializable("CLIENT_PARAM", client);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_DELEGATION);
    }

    /**
     * Needs both client and delegation. The contact field becomes enabled only once a delegation
     * has been set.
     */
    @OnClick(R.id.tv_task_contact)
    public void onGetContact() {
        Intent intent = new Intent(getActivity(), ContactsListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(CLIENT_ID, client);
        bundle.putInt("DELEGATION_ID", delegation.getId().intValue());
        intent.putExtras(bundle);

        startActivityForResult(intent, REQUEST_CONTACT);
    }

    /**
     * Only a fully valid form is turned into a task. Otherwise every collected error line is shown
     * in one dialog, and nothing on screen changes.
     */
    @OnClick(R.id.save_button)
    public void onCreateTask() {
        if (validateForm()) {
            createTask();
        } else {
            materialDialog = new MaterialDialog.Builder(getActivity())
                    .title(R.string.attention)
                    .negativeText(R.string.revise)
                    .content(errorMessage).build();
            materialDialog.show();
        }
    }

    /**
     * The SLO time-unit dialog only opens while its field is enabled.
     */
    @OnClick(R.id.tv_task_time_slo_how_count)
    public void onClickTaskTimeHowCountSLO() {
        if (tvTaskTimeHowCount.isEnabled()) {
            taskTimeHowCountSLODialog.show();
        }
    }

    @OnClick(R.id.tv_task_time_slo_who_count)
    public void onClickTaskTimeWhoCountSLO() {
        if (tvTaskTimeWhoCount.isEnabled()) {
            taskTimeWhoCountSLODialog.show();
        }
    }

    /**
     * Called only after validateForm succeeds, so taskType, taskReason, taskState, client and
     * initDate are all non-null here.
     */
    private void createTask() {

        task = new TaskDTO();
        task.setClient(client);
        task.setStartDateTime(initDate);
        task.setLimitDateTime(limitDate);

        // The type and the single chosen activity type travel inside the reason, and the reason
        // inside the state, which is the shape in which the state is set on the task.
        taskReason.setTaskType(taskType);
        if (activityType != null) {
            List<Integer> activities = new ArrayList<>();
            activities.add(activityType);
            taskReason.setActivityTypes(activities);
        }
        List<TaskReasonDTO> reasons = new ArrayList<TaskReasonDTO>();
        reasons.add(taskReason);
        taskState.setReasonTask(reasons);
        task.setTaskState(taskState);

        if (userManager != null) {
            task.setManageBy(UsuarioGestionadoPorDTO.toUserDTO(userManager));
        }

        // Contact and the report flag are sent only when both delegation and contact exist. The
        // contact's delegations are replaced with a one-item list of the chosen delegation.
        if (delegation != null && contact != null) {
            List<DelegationDTO> delegationList = new ArrayList<>();
            delegationList.add(delegation);
            contact.setDelegations(delegationList);

            task.setContact(contact);
            task.setReportClient(cbReportClient.isChecked());
        }

        // user refers to the same object as userClose, so clearing the born date also changes the
        // stored closer.
        if (userClose != null) {
            UserDTO user = userClose;
            user.setBornDate(null);
            task.setCloseBy(user);
        }
        if (!TextUtils.isEmpty(tvTaskObservations.getText())) {
            task.setObservation(tvTaskObservations.getText().toString());
        }
        if (!TextUtils.isEmpty(tvTaskResult.getText())) {
            task.setFinalResult(tvTaskResult.getText().toString());
        }
        if (finalDate != null) {
            task.setFinalDateTime(finalDate);

        }
        // Valoraciones are attached only while their panel is visible. A hidden panel means the
        // selected reason has none.
        if (!tareaValoraciones.isEmpty() && llTaskValoracion.getVisibility() == View.VISIBLE ) {
            task.setTareaValoraciones(tareaValoraciones);
        }

        if (log != null) {
            task.setLog(log);
        }

        // Runs after the log argument is set, so a log picked on screen takes precedence over it.
        if (taskLogSelected != null) {
            task.setLog(taskLogSelected);
        }

        // A reason with a template hands the unsaved task to TaskTemplateFragment, added on top
        // and kept on the back stack. Otherwise it is sent straight away behind a progress dialog
        // that cannot be cancelled and is closed from dismissProgressDialog.
        if (taskReason.getTemplate() != null) {
            TaskTemplateFragment nextFrag = TaskTemplateFragment.newInstance(task, 1);
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.activity_container, nextFrag, TEMPLATE_FORM_FRAGMENT)
                    .addToBackStack(null)
                    .commit();
        } else {
            progressDialog = new MaterialDialog.Builder(getContext())
                    .progress(true, 100)
                    .content(getString(R.string.saving_data))
                    .cancelable(false)
                    .build();

            progressDialog.show();
            tasksDatasource.createTask(task);
        }
    }

    /**
     * Checks every rule rather than stopping at the first, appending one line per failure. For
     * example, with no type and no client the message holds two lines, type first, and the result
     * is false.
     */
    private boolean validateForm() {
        Boolean isValidate = true;
        errorMessage = "";
        if (taskType == null) {
            isValidate = false;
            errorMessage += getString(R.string.error_task_type) + "\n";
        }
        if (taskReason == null) {
            isValidate = false;
            errorMessage += getString(R.string.error_task_reason) + "\n";
        }
        if (taskState == null) {
            isValidate = false;
            errorMessage += getString(R.string.error_task_state) + "\n";
        }
        if (userManager == null) {
            isValidate = false;
            errorMessage += getString(R.string.error_manager) + "\n";
        }
        if (client == null) {
            isValidate = false;
            errorMessage += getString(R.string.error_task_client) + "\n";
        }
        if (initDate == null) {
            isValidate = false;
            errorMessage += getString(R.string.error_task_init_date) + "\n";
        }
        // A delegation without a contact is rejected, while a contact without a delegation passes
        // and is later left out of the task.
        if (delegation != null && contact == null) {
            isValidate = false;
            errorMessage += getString(R.string.error_task_contact) + "\n";
        }
        // The limit is checked only while its field is enabled. Example: a start at 10:00 and a
        // limit at 09:00 on the same day fail with the earlier-than-start message.
        if (tvLimitDate.isEnabled())
            if (limitDate == null) {
                isValidate = false;
                errorMessage += getString(R.string.error_task_limit_date) + "\n";
            } else if (limitDate != null && initDate != null && limitDate.before(initDate)) {
                isValidate = false;
                errorMessage += getString(R.string.error_task_limit_date_less_start_date) + "\n";
            }

        // Applies only to reasons with both SLO flags set. The reason dialog resets the three SLO
        // values, so each must be chosen again after every reason pick.
        if (taskReason != null && taskReason.getTieneSlo() && taskReason.getTipoSlo()) {
            if (taskReason.getUnidadTiempoSlo() == null) {
                errorMessage += getString(R.string.error_task_time_how_count) + "\n";
                isValidate = false;
            }
            // The typed amount is copied into the reason as part of validation. If the field is
            // empty, a value set on an earlier call stays in place.
            if (!TextUtils.isEmpty(tvTaskTimeHowLongCount.getText())) {
                String value = tvTaskTimeHowLongCount.getText().toString();
                int finalValue = Integer.parseInt(value);
                taskReason.setTiempoSlo(finalValue);
            }
            if (taskReason.getTiempoSlo() == null) {
                errorMessage += getString(R.string.error_task_time_how_long_count) + "\n";
                isValidate = false;
            }
            if (taskReason.getQuienCuentaSlo() == null) {
                errorMessage += getString(R.string.error_task_time_who_count) + "\n";
                isValidate = false;
            }
        }
        // Valoraciones are checked only when the task has a closing date and the panel is visible.
        if (finalDate != null && llTaskValoracion.getVisibility() == View.VISIBLE ) {

            // Each required valoracion needs an entry with the same valoracion id, a subvaloracion
            // and a value. The break inside the inner loop leaves only that loop, so the outer
            // loop keeps checking the remaining valoraciones.
            for (ValoracionDTO valoracion : numeroValoracionesACerrar) {
                if (valoracion.getObligatoria()) {
                    if (tareaValoraciones.isEmpty()) {
                        errorMessage += getString(R.string.error_field_empty_task_valoraciones) + "\n";
                        isValidate = false;
                        break;
                    }
                    boolean existeValoracionObligatoria = false;
                    for (TareaValoracionDTO tareaValoracionDTO : tareaValoraciones) {
                        if (tareaValoracionDTO.getValoracion().getId().equals(valoracion.getId())) {
                            existeValoracionObligatoria = true;
                            if (tareaValoracionDTO.getSubvaloracion() == null || tareaValoracionDTO.getValor() == null) {
                                errorMessage += getString(R.string.error_field_empty_task_valoraciones) + "\n";
                                isValidate = false;
                                break;
                            }
                        }
                    }
                    if (!existeValoracionObligatoria) {
                        errorMessage += getString(R.string.error_field_empty_task_valoraciones) + "\n";
                        isValidate = false;
                        break;
                    }
                }
            }
        }

        return isValidate;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result code, such as a cancelled picker, leaves every selection unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CLIENT:
                    // A new client invalidates everything that hangs off the old one. Delegation
                    // and contact are cleared, delegation picking is reopened, and contact and
                    // report are locked again.
                    client = (ClientDTO) data.getExtras().getSerializable("CLIENT_EXTRA");
                    if (client != null) {
                        if (client instanceof BusinessDTO) {
                            tvTaskClient.setText(((BusinessDTO) client).getSocialReason());
                        } else {
                            tvTaskClient.setText(((IndividualDTO) client).toString());
                        }
                        delegation = null;
                        tvStreet.setText("");
                        tvStreet.setEnabled(true);
                        contact = null;
                        tvTaskContact.setText("");
                        tvTaskContact.setEnabled(false);
                        cbReportClient.setEnabled(false);
                        cbReportClient.setChecked(false);

                        // A new client can complete the inputs for the log list. The spinner runs
                        // until onTaskLogsAvailableEvent answers.
                        if (checkLogsAvailable()) {
                            tvTaskLogs.setEnabled(false);
                            showProgressBar();
                            tasksDatasource.getTaskLogs(taskReason.getId().intValue(), userManager.getId().intValue(), client.getId().intValue());
                        }
                    }
                    break;
                case REQUEST_DELEGATION:
                    // A new delegation unlocks contact picking and resets the report checkbox. The
                    // previous contact is cleared, so one must be picked for the new delegation.
                    delegation = (DelegationDTO) data.getExtras().getSerializable("DELEGATION_PARAM");

                    if (delegation != null) {
                        contact = null;
                        tvTaskContact.setText("");
                        tvStreet.setText(delegation.getName());
                        tvTaskContact.setEnabled(true);
                        cbReportClient.setEnabled(false);
                        cbReportClient.setChecked(false);
                    }
                    break;
                case REQUEST_CONTACT:
                    // Shown as surnames, a comma, then the name. Example: first surname S1, second
                    // surname S2 and name N give "S1 S2, N", and with no surnames just "N". When
                    // the name is null the old text stays, but the report checkbox is still
                    // enabled.
                    contact = (ContactDTO) data.getExtras().getSerializable("CONTACT_EXTRA");

                    if (contact != null) {

                        if(contact.getName() != null) {
                            tvTaskContact.setText("");
                            if (contact.getFirstSurname() != null && !TextUtils.isEmpty(contact.getFirstSurname())) {
                                tvTaskContact.setText(contact.getFirstSurname());
                            }
                            if (contact.getSecondSurname() != null && !TextUtils.isEmpty(contact.getSecondSurname())) {
                                String textName = tvTaskContact.getText().toString() + " " + contact.getSecondSurname();
                                tvTaskContact.setText(textName);
                            }
                            if (!TextUtils.isEmpty(tvTaskContact.getText().toString())) {
                                String textName = tvTaskContact.getText().toString() + ", ";
                                tvTaskContact.setText(textName);
                            }
                            String textName = tvTaskContact.getText().toString() + contact.getName();
                            tvTaskContact.setText(textName);
                        }
                        cbReportClient.setEnabled(true);
                    }
                    break;
            }
        }
    }

    /**
     * First answer of the chain. It rebuilds the type dialog from the received list and hides the
     * spinner shown in onCreateView.
     */
    @Subscribe
    public void onTaskTypesAvailable(TaskTypesAvailableEvent taskTypesAvailableEvent) {
        tvTaskType.setEnabled(true);
        taskTypes = taskTypesAvailableEvent.getTaskTypes();
        List<String> taskTypesLabels = new ArrayList<String>();
        // The label array follows the list order, so a dialog index selects the matching
        // TaskTypeDTO.
        arrayTaskTypes = new String[taskTypes.size()];
        for (TaskTypeDTO taskTypeDTO : taskTypes) {
            taskTypesLabels.add(taskTypeDTO.getName());
        }
        arrayTaskTypes = taskTypesLabels.toArray(arrayTaskTypes);

        taskTypesDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.choose_task_type_c)
                .items(arrayTaskTypes)
                .itemsCallback(new MaterialDialog.ListCallback() {
                                   @Override
                                   public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                       tvTaskType.setText(text);
                                       // A new type triggers the request for its reasons and
                                       // clears everything that depended on the old one. That
                                       // covers reason, limit, activity type, state, manager,
                                       // final date and closer, and the valoracion panel is hidden
                                       // until a new reason supplies them.
                                       taskType = taskTypes.get(which);
                                       llTaskValoracion.setVisibility(View.GONE);
                                       tasksDatasource.getTasksReasons(taskType.getId().intValue());
                                       showProgressBar();
                                       tvTaskMotive.setEnabled(false);
                                       tvTaskMotive.setText("");
                                       taskReason = null;
                                       tvLimitDate.setText("");
                                       limitDate = null;
                                       tvTaskActivityType.setEnabled(false);
                                       tvTaskActivityType.setText("");
                                       activityType = null;
                                       llTaskActivityType.setVisibility(View.GONE);
                                       tvTaskActivityType.setEnabled(false);
                                       tvTaskState.setEnabled(false);
                                       tvTaskState.setText("");
                                       taskState = null;
                                       userManager = null;
                                       tvManageBy.setText("");
                                       finalDate = null;
                                       tvFinalDate.setText("");
                                       userClose = null;
                                       tvCloseBy.setText("");
                                   }
                               }
                )
                        .build();
        hideProgressBar();
    }

    /**
     * Rebuilds the reason dialog. With a log, only reasons whose activity types include the log's
     * type are offered. Example: log type 2 with reasons R1 [1, 2] and R2 [3] lists only R1.
     */
    @Subscribe
    public void onTaskReasonsAvailable(TaskReasonsAvailableEvent taskReasonsAvailableEvent) {
        tvTaskMotive.setEnabled(true);
        taskReasons = taskReasonsAvailableEvent.getTaskReasons();
        List<TaskReasonDTO> logTaskReasons = new ArrayList<>();
        List<String> taskReasonLabels = new ArrayList<String>();

        for (TaskReasonDTO taskReasonDTO : taskReasons) {
            // With a log but no activity type on it, nothing is listed and the reasons become an
            // empty list.
            if (log != null) {
                if (log.getActivityType() != null) {
                    if (taskReasonDTO.getActivityTypes() != null) {
                        if (taskReasonDTO.getActivityTypes().size() > 0) {
                            for (Integer type : taskReasonDTO.getActivityTypes()) {
                                if (log.getActivityType().equals(type)) {
                                    taskReasonLabels.add(taskReasonDTO.getName());
                                    logTaskReasons.add(taskReasonDTO);
                                    break;
                                }
                            }
                        }
                    }
                }
            } else {
                taskReasonLabels.add(taskReasonDTO.getName());
            }
        }

        // Replacing the list with the filtered one keeps dialog indices aligned with the labels
        // offered.
        if (log != null) {
            taskReasons = logTaskReasons;
        }

        arrayTaskReasons = new String[taskReasonLabels.size()];
        arrayTaskReasons = taskReasonLabels.toArray(arrayTaskReasons);

        taskReasonsDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.choose_task_reason_c)
                .items(arrayTaskReasons)
                .itemsCallback(new MaterialDialog.ListCallback() {
                                   @Override
                                   public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                       // A reason pick first clears the previous activity type.
                                       // Its layout stays hidden even when the field is re-enabled
                                       // below.
                                       tvTaskActivityType.setEnabled(false);
                                       tvTaskActivityType.setText("");
                                       llTaskActivityType.setVisibility(View.GONE);
                                       tvTaskActivityType.setEnabled(false);
                                       activityType = null;

                                       tvTaskMotive.setText(text);
                                       // Picking a reason starts the state and valoracion
                                       // requests, and also the limit request when a start is
                                       // already set.
                                       taskReason = taskReasons.get(which);
                                       tasksDatasource.getTasksStates(taskReason.getId().intValue());

                                       // Earlier valoraciones are kept only when a task was
                                       // already built and its list is empty or belongs to the
                                       // reason just picked. That reason is the first one stored
                                       // in the task's state. In every other case, including when
                                       // no task exists yet, a new empty list is used.
                                       if (task == null){
                                           tareaValoraciones = new ArrayList<TareaValoracionDTO>();
                                       } else if (task.getTareaValoraciones() != null && (task.getTareaValoraciones() == null || task.getTareaValoraciones().isEmpty() || taskReason == null || Objects.equals(taskReason.getId(), task.getTaskState().getReasonTask().iterator().next().getId()))) {
                                           tareaValoraciones = task.getTareaValoraciones();
                                       } else {
                                           tareaValoraciones = new ArrayList<TareaValoracionDTO>();
                                       }

                                       // The adapter is rebuilt around the chosen list.
                                       // onTaskValoracionAvailable later adds the reason's
                                       // valoraciones to it.
                                       adapterValoracion = new TasksValoracionListAdapter(getActivity(), taskCreateFragmentView,null, tareaValoraciones, true);
                                       lvTaskValoraciones.setAdapter(adapterValoracion);

                                       tasksDatasource.getTaskValoracion (taskReason.getId().intValue());
                                       showProgressBar();

                                       if (initDate != null){
                                           tvLimitDate.setText("");
                                           tasksDatasource.getDateLimitMs(null, taskReason.getId().intValue(), dateZFormat.format(initDate));
                                       }

                                       // Each activity code is used directly as an index into
                                       // R.array.array_activity_type. The labels replace the
                                       // dialog items, and the field is enabled only when the
                                       // reason lists at least one code.
                                       if (taskReason.getActivityTypes() != null) {
                                           if (taskReason.getActivityTypes().size() > 0) {
                                               activityTypes = taskReason.getActivityTypes();
                                               arrayActivityTypes = new String[activityTypes.size()];
                                               List<String> activityTypeLabels = new ArrayList<String>();
                                               for (Integer type : activityTypes) {
                                                   activityTypeLabels.add(getResources().getStringArray(R.array.array_activity_type)[type]);
                                               }
                                               arrayActivityTypes = activityTypeLabels.toArray(arrayActivityTypes);

                                               activityTypesDialog.setItems(arrayActivityTypes);

                                               tvTaskActivityType.setEnabled(true);
                                           }
                                       }

                                       // With both SLO flags the panel is shown and the three SLO
                                       // inputs are wiped, both on screen and on the reason, so
                                       // validateForm demands fresh values.
                                       if (taskReason.getTieneSlo() && taskReason.getTipoSlo()) {
                                           llTaskTimeSLO.setVisibility(View.VISIBLE);

                                           tvTaskTimeHowCount.setText(null);
                                           tvTaskTimeHowLongCount.setText(null);
                                           tvTaskTimeWhoCount.setText(null);
                                           taskReason.setUnidadTiempoSlo(null);
                                           taskReason.setTiempoSlo(null);
                                           taskReason.setQuienCuentaSlo(null);
                                       } else {
                                           llTaskTimeSLO.setVisibility(View.GONE);
                                       }

                                       // State, manager, final date and closer depend on the
                                       // reason, so they are cleared until the new states arrive.
                                       tvTaskState.setEnabled(false);
                                       tvTaskState.setText("");
                                       taskState = null;
                                       userManager = null;
                                       tvManageBy.setText("");
                                       finalDate = null;
                                       tvFinalDate.setText("");
                                       userClose = null;
                                       tvCloseBy.setText("");
                                   }
                               }
                )
                        .build();
        hideProgressBar();
    }

    /**
     * Rebuilds the state dialog for the chosen reason. Picking a state then requests the managers
     * allowed for that reason and state.
     */
    @Subscribe
    public void onTaskStatesAvailable(TaskStatesAvailableEvent taskStatesAvailableEvent) {
        tvTaskState.setEnabled(true);
        taskStates = taskStatesAvailableEvent.getTaskStates();
        List<String> taskStateLabels = new ArrayList<String>();
        arrayTaskStates = new String[taskStates.size()];
        for (TaskStateDTO taskStateDTO : taskStates) {
            taskStateLabels.add(taskStateDTO.getName());
        }
        arrayTaskStates = taskStateLabels.toArray(arrayTaskStates);

        taskStatesDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.choose_task_state_c)
                .items(arrayTaskStates)
                .itemsCallback(new MaterialDialog.ListCallback() {
                                   @Override
                                   public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                       tvTaskState.setText(text);
                                       taskState = taskStates.get(which);
                                       adapterValoracion.notifyDataSetChanged();
                                       // The last state in the list counts as the closing one.
                                       // Example: with states A, B and C, picking C (index 2,
                                       // which equals 3 − 1) stamps the current time as the final
                                       // date and the session user as closer, while picking A or B
                                       // clears both.
                                       if (which == taskStates.size() - 1) {
                                           finalDate = Calendar.getInstance().getTime();
                                           tvFinalDate.setText(dateFormat.format(finalDate));
                                           userClose = sessionUser.getUser(UserDTO.class);

                                           tvCloseBy.setText(userClose.toString());
                                       } else {
                                           finalDate = null;
                                           tvFinalDate.setText("");
                                           userClose = null;
                                           tvCloseBy.setText("");
                                       }
                                       tasksDatasource.getManagedBy(taskReason.getId().intValue(), taskState.getId().intValue());
                                        showProgressBar();
                                   }
                               }
                )
                        .build();
        hideProgressBar();
    }

    /**
     * Shows the valoracion panel only when the event has a non-empty list. Its height grows by 150
     * pixels per valoracion on a base of 20, so three of them give 20 + 3 × 150 = 470.
     */
    @Subscribe
    public void onTaskValoracionAvailable(TaskValoracionAvailableEvent taskValoracionAvailableEvent) {
        if (taskValoracionAvailableEvent.getTaskValoracion() != null && ! taskValoracionAvailableEvent.getTaskValoracion().getValoraciones().isEmpty() ) {
            llTaskValoracion.setVisibility(View.VISIBLE);
            int heightLinearLayout = 20;
            for(ValoracionDTO dto :taskValoracionAvailableEvent.getTaskValoracion().getValoraciones()){
                heightLinearLayout += 150;
            }
            // Kept for the required-valoracion checks in validateForm.
            numeroValoracionesACerrar = taskValoracionAvailableEvent.getTaskValoracion().getValoraciones();
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llTaskValoracion.getLayoutParams();
            lp.height = heightLinearLayout;
            llTaskValoracion.setLayoutParams(lp);
                adapterValoracion.addData(taskValoracionAvailableEvent.getTaskValoracion().getValoraciones());
                adapterValoracion.notifyDataSetChanged();
        } else {
            llTaskValoracion.setVisibility(View.GONE);
        }
        hideProgressBar();
    }

    /**
     * An empty answer locks the log field. Otherwise it rebuilds the log dialog, whose index
     * selects from listTaskLogs.
     */
    @Subscribe
    public void onTaskLogsAvailableEvent(TaskLogsAvailableEvent taskLogsAvailableEvent) {
        listTaskLogs = taskLogsAvailableEvent.getTaskLogs();

        if (listTaskLogs.size() > 0) {
            tvTaskLogs.setEnabled(true);

            List<String> taskLogsLabels = new ArrayList<String>();
            arrayTaskLogs = new String[listTaskLogs.size()];
            for (LogDTO logDTO : listTaskLogs) {
                taskLogsLabels.add(logDTO.getName());
            }
            arrayTaskLogs = taskLogsLabels.toArray(arrayTaskLogs);

            taskLogsDialog = new MaterialDialog.Builder(getActivity())
                    .title(R.string.log)
                    .items(arrayTaskLogs)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                                       @Override
                                       public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                           tvTaskLogs.setText(text);
                                           taskLogSelected = listTaskLogs.get(which);
                                       }
                                   }
                    )
                            .build();
            } else {
                tvTaskLogs.setEnabled(false);
            }
            hideProgressBar();
    }

    /**
     * Takes the limit as delivered by this event and shows it. Unlike the millisecond variant, it
     * never changes whether the field is editable.
     */
    @Subscribe
    public void onDateLimitAvailable(DateLimitAvailableEvent dateLimitAvailableEvent) {
        if (dateLimitAvailableEvent.getLimitDate() != null && !dateLimitAvailableEvent.getLimitDate().equals("")) {
                limitDate = dateLimitAvailableEvent.getLimitDate();
                tvLimitDate.setText(dateFormat.format(limitDate));
        }
    }

    /**
     * Decides how the limit is set. An editable limit clears the value and unlocks the field, so
     * validateForm requires a hand-picked one.
     */
    @Subscribe
    public void onDateLimitMsAvailable(DateLimitMsAvailableEvent dateLimitAvailableEvent) {
        if (dateLimitAvailableEvent.getLimitDate() != null && !dateLimitAvailableEvent.getLimitDate().equals("")) {
            if(dateLimitAvailableEvent.getLimitDate().isSlaEditable()){
                tvLimitDate.setEnabled(true);
                tvLimitDateTitle.setText(R.string.date_limit_r);
                limitDate = null;
            }else{
                // A fixed limit comes as epoch milliseconds. It is shown, stored and locked, so
                // validateForm skips the limit checks.
                if(!dateLimitAvailableEvent.getLimitDate().isSlaEditable() && dateLimitAvailableEvent.getLimitDate().getFechaLimite() != null) {
                    Long limitDate = dateLimitAvailableEvent.getLimitDate().getFechaLimite();
                    String formateTime = dateFormat.format(limitDate);
                    tvLimitDate.setText(formateTime);
                    this.limitDate = new Date();
                    this.limitDate.setTime(limitDate);
                    tvLimitDate.setEnabled(false);
                    tvLimitDateTitle.setText(R.string.date_limit);
                }else{
                    tvLimitDateTitle.setText(R.string.date_limit);
                    limitDate = null;
                    tvLimitDate.setEnabled(false);
                }
            }
        }
    }

    /**
     * Rebuilds the manager choice for the chosen state, starting from no manager selected.
     */
    @Subscribe
    public void onGetManageBySuccess(ManagedBySuccessEvent managedBySuccessEvent) {
        tvManageBy.setEnabled(true);
        managers = managedBySuccessEvent.getCheckManagedByStateTaskDTO().getLstUsuarioGestionadoPorDTO();

        userManager = null;
        tvManageBy.setText("");
        // setText makes the AutoCompleteTextView filter and may pop up its list. Posting the
        // dismiss makes it run after that, so the list stays closed.
        tvManageBy.post(new Runnable() {
            @Override
            public void run() {
                tvManageBy.dismissDropDown();
            }
        });
        if (managers != null && !managers.isEmpty()) {
            for (UsuarioGestionadoPorDTO manager : managers) {
                // A manager marked as default is preselected. If several are marked, the last one
                // in the list wins.
                if (manager.getPorDefectoGestionado() != null && manager.getPorDefectoGestionado()) {
                    userManager = manager;
                    tvManageBy.setText(manager.toString());
                    tvManageBy.post(new Runnable() {
                        @Override
                        public void run() {
                            tvManageBy.dismissDropDown();
                        }
                    });
                }
            }
        }

        // A new adapter each time, so picks from an older list cannot be clicked.
        final ManageByAutoCompleteAdapter manageByAdapter = new ManageByAutoCompleteAdapter(getActivity(), R.layout.row_spinner, managers);
        tvManageBy.setAdapter(manageByAdapter);
        tvManageBy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // Setting the text re-enters onManagedByTextChanged. The text equals the pick's
                // toString(), so the choice is kept.
                userManager = (UsuarioGestionadoPorDTO) manageByAdapter.getDesplegableDTOList().get(pos);
                tvManageBy.setText(userManager.toString());
            }
        });

        // When the state is managed by a role, the role description is shown in place of the
        // manager picker.
        if (managedBySuccessEvent.getCheckManagedByStateTaskDTO().getRolEstadoGestionado() != null) {
            tvManageByRol.setText(managedBySuccessEvent.getCheckManagedByStateTaskDTO().getRolEstadoGestionado().getDescripcion());
            llTaskManageByRol.setVisibility(View.VISIBLE);
            llTaskManageBy.setVisibility(View.GONE);
        } else {
            llTaskManageByRol.setVisibility(View.GONE);
            llTaskManageBy.setVisibility(View.VISIBLE);
        }

        hideProgressBar();
    }

    /**
     * Builds the SLO time-unit dialog. A pick maps the entry's id through UnidadTiempoSlo.getById
     * onto the selected reason, which must already be chosen.
     */
    @Subscribe
    public void onTaskTimeCountAvailableEvent(TaskTimeCountAvailableEvent taskTimeCountAvailableEvent) {
        listTimeHowCountSLO = taskTimeCountAvailableEvent.getTaskTimeCount();

        List<String> taskTimeHowCountSLOLabels = new ArrayList<String>();
        arrayTaskTimeHowCountSLO = new String[listTimeHowCountSLO.size()];
        for (EnumDTO timeCount : listTimeHowCountSLO) {
            taskTimeHowCountSLOLabels.add(timeCount.getDescripcion());
        }
        arrayTaskTimeHowCountSLO = taskTimeHowCountSLOLabels.toArray(arrayTaskTimeHowCountSLO);

        taskTimeHowCountSLODialog = new MaterialDialog.Builder(getActivity())
                .items(arrayTaskTimeHowCountSLO)
                .itemsCallback(new MaterialDialog.ListCallback() {
                                   @Override
                                   public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                       tvTaskTimeHowCount.setText(text);

                                       if (listTimeHowCountSLO.get(which) != null) {
                                           taskReason.setUnidadTiempoSlo(UnidadTiempoSlo.getById(listTimeHowCountSLO.get(which).getId()));
                                       }
                                   }
                               }
                )
                        .build();
    }

    /**
     * Counterpart for who counts the SLO time. A pick maps the entry's id through
     * QuienCuentaSlo.getById onto the selected reason.
     */
    @Subscribe
    public void onTaskTimeWhoCountAvailableEvent(TaskTimeWhoCountAvailableEvent taskTimeWhoCountAvailableEvent) {
        listTimeWhoCountSLO = taskTimeWhoCountAvailableEvent.getTaskTimeCount();

        List<String> taskTimeWhoCountSLOLabels = new ArrayList<String>();
        arrayTaskTimeWhoCountSLO = new String[listTimeWhoCountSLO.size()];
        for (EnumDTO timeCount : listTimeWhoCountSLO) {
            taskTimeWhoCountSLOLabels.add(timeCount.getDescripcion());
        }
        arrayTaskTimeWhoCountSLO = taskTimeWhoCountSLOLabels.toArray(arrayTaskTimeWhoCountSLO);

        taskTimeWhoCountSLODialog = new MaterialDialog.Builder(getActivity())
                .items(arrayTaskTimeWhoCountSLO)
                .itemsCallback(new MaterialDialog.ListCallback() {
                                   @Override
                                   public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                       tvTaskTimeWhoCount.setText(text);

                                       if (listTimeWhoCountSLO.get(which) != null) {
                                           taskReason.setQuienCuentaSlo(QuienCuentaSlo.getById(listTimeWhoCountSLO.get(which).getId()));
                                       }
                                   }
                               }
                )
                        .build();
    }



    /**
     * Runs on every text change. userManager survives only while the text equals some manager's
     * toString() exactly. Empty text, a partial name or an empty manager list clear it, and
     * validateForm then reports a missing manager.
     */
    @OnTextChanged(R.id.tv_manage_by)
    public void onManagedByTextChanged(final CharSequence s) {
        if (managers != null && !managers.isEmpty() && s != null && !TextUtils.isEmpty(s)) {
            Boolean validResult = false;
            for (UsuarioGestionadoPorDTO manager : managers) {
                if (manager.toString().equals(s.toString())) {
                    validResult = true;
                    break;
                }
            }

            if (!validResult) {
                userManager = null;
            }
        } else {
            userManager = null;
        }
    }

    /**
     * Closing the saving dialog goes through the bus, so dismissProgressDialog handles success and
     * failure alike.
     */
    @Subscribe
    public void onCreateTaskSuccess(TaskCreateSuccessEvent taskCreateSuccessEvent) {
        bus.post(new WsDismissDialogEvent(""));
        stopRefreshing();
        setLoading(false);
    }

    /**
     * Failures end every kind of loading indicator, including this fragment's spinner.
     */
    @Subscribe
    public void onResultFailure(GenericErrorEvent wsFailureErrorEvent) {
        bus.post(new WsDismissDialogEvent(""));
        stopRefreshing();
        setLoading(false);
        hideProgressBar();
    }

    @Subscribe
    public void onResultFailure(WsFailureErrorEvent wsFailureErrorEvent) {
        bus.post(new WsDismissDialogEvent(""));
        stopRefreshing();
        setLoading(false);
        hideProgressBar();
    }

    /**
     * Does nothing until createTask has shown a progress dialog.
     */
    @Subscribe
    public void dismissProgressDialog(WsDismissDialogEvent wsDismissDialogEvent) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * ButterKnife.reset nulls every bound view field, so nothing may touch the views after this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}

/*
 * Edits an existing task passed in the fragment arguments: the form is filled from the TaskDTO,
 * then TasksDatasource is asked for choice lists (types, reasons, states, managers, logs, SLO
 * options, valoraciones, limit date), and each answer arrives as an Otto event handled by a
 * @Subscribe method. Each event handler rebuilds its selection dialog, and choosing a type, reason
 * or state clears the fields that depend on it and requests the next level. Fields such as
 * taskReason, taskState, userManager, initDate and limitDate hold the current choices and are
 * shared by callbacks, validateForm and updateTask. A valid form is written back into task and
 * sent with editTask; the success event returns the task to the calling activity with result code
 * 50.
 */
package es.braratra.bebeyond.ui.fragment;

import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.widget.Button;
import com.rey.material.widget.CheckBox;
import com.squareup.otto.Subscribe;

import es.braratra.bebeyond.BloquearTareaMovil;
import es.braratra.bebeyond.QuienCuentaSlo;
import es.braratra.bebeyond.R;
import es.braratra.bebeyond.TipoAceptacionTarea;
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
import es.braratra.bebeyond.task.events.TaskAcceptRequiredEventTarea;
import es.braratra.bebeyond.task.events.TaskAceptarGestionEvent;
import es.braratra.bebeyond.task.events.TaskLogsAvailableEvent;
import es.braratra.bebeyond.task.events.TaskReasonsAvailableEvent;
import es.braratra.bebeyond.task.events.TaskStatesAvailableEvent;
import es.braratra.bebeyond.task.events.TaskTimeCountAvailableEvent;
import es.braratra.bebeyond.task.events.TaskTimeWhoCountAvailableEvent;
import es.braratra.bebeyond.task.events.TaskTypesAvailableEvent;
import es.braratra.bebeyond.task.events.TaskValoracionAvailableEvent;
import es.braratra.bebeyond.task.events.TasktEditSuccessEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.ui.activities.ContactsListActivity;
import es.braratra.bebeyond.ui.activities.DelegationsActivity;
import es.braratra.bebeyond.ui.adapters.ManageByAutoCompleteAdapter;
import es.braratra.bebeyond.ui.adapters.TasksListAdapter;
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
 * Relies on the inherited swipeRefreshLayout, setRefreshing, stopRefreshing and setLoading, and on
 * the parent building the view from getLayout.
 */
public class TaskModifyFragment extends DataFragment {

    public static final String TEMPLATE_FORM_FRAGMENT = "TEMPLATE_FORM_FRAGMENT";
    /**
     * Request codes tell onActivityResult which picker activity returned; each one selects a
     * different extra key to read.
     */
    public static final int REQUEST_CLIENT = 1414;
    public static final int REQUEST_DELEGATION = 1515;
    public static final int REQUEST_CONTACT = 1616;
    /**
     * onActivityResult ignores any result whose code is not this value (1), so a picker must
     * return exactly this code for its choice to be applied.
     */
    public static final int RESULT_OK = 1;
    /**
     * Extra key under which onGetDelegation passes the client id as a long.
     */
    public static final String CLIENT_ID = "CLIENT_ID";

    /**
     * The task being edited; it is read once in initializeForm, changed in place by several
     * callbacks and by updateTask, and finally returned in the result intent.
     */
    public TaskDTO task;
    private TaskStateDTO taskState;
    private TaskTypeDTO taskType;
    private TaskReasonDTO taskReason;
    private ClientDTO client;
    /**
     * Start date of the task; required by validateForm and formatted into every getDateLimitMs
     * request.
     */
    private Date initDate;
    /**
     * Deadline; either typed by the user through the limit-date pickers or filled from the server
     * in onDateLimitMsAvailable, depending on whether the SLA is editable.
     */
    public Date limitDate;
    /**
     * Set only when the last state in the list is chosen, or when the task already had one; a
     * non-null value turns on the mandatory valoracion check in validateForm.
     */
    public Date finalDate;
    private UserDTO userManager;
    /**
     * Users the task may be managed by; feeds the auto-complete adapter and is compared with the
     * typed text in onManagedByTextChanged.
     */
    private List<UsuarioGestionadoPorDTO> managers;
    private ContactDTO contact;
    private DelegationDTO delegation;
    /**
     * Rebuilt by each validateForm call as newline-separated messages and shown by onCreateTask
     * when validation fails.
     */
    private String errorMessage;

    @InjectView(R.id.progressBar)
    ProgressBar progressBar;

    @InjectView(R.id.delegation_map_container)
    LinearLayout delegationMapContainer;

    @InjectView(R.id.tv_task_id)
    TextView tvTaskId;

    @InjectView(R.id.tv_task_type)
    TextView tvTaskType;

    @InjectView(R.id.tv_task_motive)
    TextView tvTaskMotive;

    @InjectView(R.id.ll_task_manage_by)
    LinearLayout llTaskManageBy;

    @InjectView(R.id.ll_task_manage_by_rol)
    LinearLayout llTaskManageByRol;

    @InjectView(R.id.tv_task_result)
    TextView tvTaskResult;

    @InjectView(R.id.ll_task_activity_type)
    LinearLayout llTaskActivityType;

    @InjectView(R.id.tv_task_activity_type)
    TextView tvTaskActivityType;

    @InjectView(R.id.ll_task_valoraciones)
    LinearLayout llTaskValoracion;

    @InjectView(R.id.lv_valoraciones)
    public ListView lvTaskValoraciones;

    @InjectView(R.id.tv_manage_by)
    AutoCompleteTextView tvManageBy;

    @InjectView(R.id.tv_manage_by_rol)
    TextView tvManageByRol;

    @InjectView(R.id.tv_init_date)
    TextView tvInitDate;

    @InjectView(R.id.tv_init_time)
    TextView tvInitTime;

    @InjectView(R.id.tv_limit_date_title)
    TextView tvLimitDateTitle;

    @InjectView(R.id.tv_limit_date)
    TextView tvLimitDate;

    @InjectView(R.id.tv_task_client)
    TextView tvTaskClient;

    @InjectView(R.id.tv_street)
    TextView tvStreet;

    @InjectView(R.id.tv_task_contact)
    TextView tvTaskContact;

    @InjectView(R.id.cb_reportClient)
    CheckBox cbReportClient;

    @InjectView(R.id.tv_task_state)
    TextView tvTaskState;

    @InjectView(R.id.ll_time_init)
    LinearLayout llTimeInit;

    @InjectView(R.id.ll_init_date)
    LinearLayout llInitDate;

    @InjectView(R.id.tv_final_date)
    TextView tvFinalDate;

    @InjectView(R.id.tv_close_by)
    TextView tvCloseBy;

    @InjectView(R.id.tv_task_observations)
    TextView tvTaskObservations;

    @InjectView(R.id.ll_task_logs)
    LinearLayout llTaskLogs;

    @InjectView(R.id.tv_task_logs)
    TextView tvTaskLogs;

    @Inject
    TasksDatasource tasksDatasource;

    @Inject
    SessionUser sessionUser;

    private MaterialDialog materialDialog;

    private TimePickerDialog dialogInitTime;
    private TimePickerDialog dialogLimitTime;
    /**
     * Typed as the base Dialog.Builder, although a DatePickerDialog.Builder is assigned to it in
     * initView.
     */
    private Dialog.Builder dialogLimitDate;

    private DatePickerDialog.Builder dialogInitDate;
    /**
     * calendar, year, month and day are shared across dialogs: a date picker stores the chosen day
     * here, and the following time picker combines it with the chosen hour and minute.
     */
    private Calendar calendar;
    private Integer year;
    private Integer month;
    private Integer day;
    private Integer hour;
    private Integer minute;
    private ProgressDialog progressDialog;

    private MaterialDialog taskTypesDialog;
    private String[] arrayTaskTypes;
    private List<TaskTypeDTO> taskTypes;

    private MaterialDialog taskReasonsDialog;
    private String[] arrayTaskReasons;
    private List<TaskReasonDTO> taskReasons;

    private MaterialDialog activityTypesDialog;
    private String[] arrayActivityTypes;
    private List<Integer> activityTypes;
    private Integer activityType;

    private MaterialDialog taskStatesDialog;
    private String[] arrayTaskStates;
    private List<TaskStateDTO> taskStates;

    private MaterialDialog taskLogsDialog;
    private String[] arrayTaskLogs;
    private List<LogDTO> listTaskLogs;
    private LogDTO taskLogSelected;

    private MaterialDialog taskTimeHowCountSLODialog;
    private String[] arrayTaskTimeHowCountSLO;
    private List<EnumDTO> listTimeHowCountSLO;

    private MaterialDialog taskTimeWhoCountSLODialog;
    private String[] arrayTaskTimeWhoCountSLO;
    private List<EnumDTO> listTimeWhoCountSLO;

    /**
     * Both formats use the same pattern; dateFormat is used for the text shown in the views and
     * dateZFormat for the start date sent with getDateLimitMs.
     */
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat dateZFormat;

    @InjectView(R.id.ll_task_time_slo)
    LinearLayout llTaskTimeSLO;

    @InjectView(R.id.tv_task_time_slo_how_count)
    TextView tvTaskTimeHowCount;

    @InjectView(R.id.tv_task_time_slo_how_long_count)
    EditText tvTaskTimeHowLongCount;

    @InjectView(R.id.tv_task_time_slo_who_count)
    TextView tvTaskTimeWhoCount;

    @InjectView(R.id.save_button)
    Button save_button;


    /**
     * Holds this fragment so the anonymous reason-selection callback can pass it to the
     * valoraciones adapter, since this inside that callback refers to the listener.
     */
    private TaskModifyFragment taskModifyFragmentView;

    /**
     * Shown while logs, managers or the initial accept check are loading; hidden by the matching
     * event handlers.
     */
    private void showProgressBar(){
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
    }

    private void hideProgressBar(){
        progressBar.setVisibility(View.GONE);
    }

    /**
     * True only while a log list requested from a tap is still on its way;
     * onTaskLogsAvailableEvent then opens the dialog at once and resets it.
     */
    Boolean selectLog = false;

    /**
     * The task is passed as a Serializable under TASK_PARAM, so onCreate works on a deserialized
     * copy and changes reach the caller only through the result intent.
     */
    public static TaskModifyFragment newInstance(TaskDTO task) {
        TaskModifyFragment fragment = new TaskModifyFragment();
        Bundle args = new Bundle();
        args.putSerializable("TASK_PARAM", task);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().get("TASK_PARAM") != null) {
                task = (TaskDTO) getArguments().get("TASK_PARAM");
            }
        }
        // Task types are requested this early so taskTypesDialog exists before the user can tap
        // the type row; until the event arrives that dialog is null.
        tasksDatasource.getTaskTypes();
        dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
        dateZFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs before ButterKnife.inject binds the annotated views and click handlers.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initView();
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_task_create;
    }

    /**
     * Sets the toolbar title, turns off pull-to-refresh, fills the form from task and creates both
     * date picker builders; for an existing task it also blocks the screen until the
     * accept-required check answers.
     */
    public void initView() {
        initializeToolbar(getString(R.string.modify_task));
        swipeRefreshLayout.setEnabled(false);
        initializeForm();

        if(task != null){
            // A non-cancelable progress dialog keeps the user out of the form until
            // onTaskAcceptRequiredAvaibleTarea dismisses it.
            progressDialog =new ProgressDialog(getContext());
            progressDialog.setTitle("Comprobando Gestión");
            progressDialog.setMessage("Por favor espere.");
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();

            // The check uses the first reason of the state that initializeForm copied from the
            // task, plus the state id, the session user id and the task id, so it needs a state
            // with at least one reason.
            tasksDatasource.getIsAcceptRequired(taskState.getReasonTask().get(0).getId().intValue(), task.getTaskState().getId().intValue(), sessionUser.getUser(UserDTO.class).getId().intValue(), task.getId().intValue());
            // The limit date can only be requested once a start date exists, because that date is
            // formatted into the request.
            if (initDate != null) {
                tasksDatasource.getDateLimitMs(task.getId(), taskReason.getId().intValue(), dateZFormat.format(initDate));
            }
        }

        // On OK the chosen day is stored in year/month/day; when the task has BloqueoSLA set and
        // the day lies after limitDate, a warning is shown and the picker stays open, otherwise
        // the time field is enabled and the time picker opened.
        dialogInitDate = (DatePickerDialog.Builder) new DatePickerDialog.Builder() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                calendar = Calendar.getInstance();
                calendar.setTime(new Date(dialog.getDate()));
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
                // getBloqueoSLA is a Boolean and may be null, which is treated like false.
                if (task.getBloqueoSLA() != null && task.getBloqueoSLA()) {
                    // The comparison uses the day picked in the dialog before any time has been
                    // chosen.
                    if(limitDate != null && calendar.getTime().after(limitDate)){
                        MaterialDialog dialog2 = new MaterialDialog.Builder(TaskModifyFragment.this.getContext())
                                .title(R.string.attention)
                                .content(R.string.modify_task_date_conflicts_sla)
                                .positiveText(R.string.aceptar)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();

                                    }
                                })
                                .build();
                        dialog2.show();
                    }else {
                        tvInitTime.setEnabled(true);
                        onInitTime();
                        // The default OK handling runs only after the time picker has been opened.
                        super.onPositiveActionClicked(fragment);
                    }
                }else{
                    tvInitTime.setEnabled(true);
                    onInitTime();
                    super.onPositiveActionClicked(fragment);
                }
            }
        }
                .date(initDate != null ? initDate.getTime() : System.currentTimeMillis())
                .style(R.style.DatePickerStyle)
                .title(getString(R.string.date_init))
                .positiveAction(getString(R.string.ok))
                .negativeAction(getString(R.string.cancel));
            dialogInitDate.dateRange(-2208992400000L, 4133977200000L); // From 1900 to 2100

        // Same flow for the deadline, except that the picker is dismissed directly and no SLA
        // check is made before the time is asked.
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

        }
                .style(R.style.DatePickerStyle)
                .title(getString(R.string.date_limit))
                .positiveAction(getString(R.string.ok))
                .negativeAction(getString(R.string.cancel));
    }


    /**
     * The time picker starts at the current clock time in 24-hour mode; on set, the day stored by
     * the date picker is joined with the chosen time to give initDate.
     */
    private void showInitTime() {
        Calendar cldr = Calendar.getInstance();
        int hourTime = cldr.get(Calendar.HOUR_OF_DAY);
        int minutesTime = cldr.get(Calendar.MINUTE);

        dialogInitTime = new TimePickerDialog(getContext(), R.style.TimePickerStyle, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker tp, int sHour, int sMinute) {
                // The date picker dialog is still open at this point and is closed only once a
                // time has been picked.
                dialogInitDate.getDialog().dismiss();
                // Seconds are forced to zero, so picking 09:30 gives a start at exactly 09:30:00
                // on the stored day; month is still the 0-based value read from Calendar.MONTH.
                calendar.set(year, month, day, sHour, sMinute, 0);
                initDate = calendar.getTime();
                tvInitDate.setText(dateFormat.format(initDate));

                // A new start can move the deadline, so the shown limit is cleared and a new one
                // requested; the answer comes in onDateLimitMsAvailable.
                if (taskReason != null) {
                    tvLimitDate.setText("");
                    tasksDatasource.getDateLimitMs(task.getId(), taskReason.getId().intValue(), dateZFormat.format(initDate));
                }
            }
        }, hourTime, minutesTime, true);

        dialogInitTime.setTitle(getString(R.string.time_init));
        dialogInitTime.show();
        dialogInitTime.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }


    /**
     * Combines the stored day with the picked time into limitDate; unlike the start date, no
     * server request follows.
     */
    private void showLimitDate() {
        Calendar cldr = Calendar.getInstance();
        int hourTime = cldr.get(Calendar.HOUR_OF_DAY);
        int minutesTime = cldr.get(Calendar.MINUTE);

        dialogLimitTime = new TimePickerDialog(getContext(), R.style.TimePickerStyle, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker tp, int sHour, int sMinute) {
                dialogLimitDate.getDialog().dismiss();
                calendar.set(year, month, day, sHour, sMinute, 0);
                limitDate = calendar.getTime();
                tvLimitDate.setText(dateFormat.format(limitDate));
            }
        }, hourTime, minutesTime, true);


        dialogLimitTime.setTitle(getString(R.string.time));
        dialogLimitTime.show();
        dialogLimitTime.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    }


    /**
     * Tapping the address clears only the delegation; the chosen contact stays, and validateForm
     * requires a contact only while a delegation is set.
     */
    @OnClick(R.id.delegation_map_container)
    public void clearDelegation() {
        delegation = null;
        tvStreet.setText("");
        tvStreet.setEnabled(client != null);
    }

    @OnClick(R.id.tv_task_contact_container)
    public void clearContact() {
        contact = null;
        tvTaskContact.setText("");
    }

    /**
     * Logs can be requested only when reason, a manager with an id and a client are all known,
     * since their ids make up the request.
     */
    private Boolean checkLogsAvailable() {
        if (taskReason != null && userManager != null && client != null && userManager.getId() != null)
            return true;
        return false;
    }

    /**
     * Copies task into the fields and views and starts the dependent requests; taskReason is set
     * here only when the state has at least one reason, and the SLO lines further down call
     * methods on it.
     */
    private void initializeForm() {
        llTaskValoracion.setVisibility(View.GONE);
        if (task.getTaskID() != null) {
            tvTaskId.setText(task.getTaskID());
        }

        if (task.getUsuariosGestionados() != null) {
            managers = task.getUsuariosGestionados();
            initManageByFilter();
        }

        tvTaskClient.setEnabled(false);

        // Built with placeholder items; setItems later replaces them with labels for
        // activityTypes, and the callback indexes activityTypes, so that list must be set before
        // an item can be chosen.
        activityTypesDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.choose_activity_type_c)
                .items(R.array.task_mock_items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                        tvTaskActivityType.setText(charSequence);
                        activityType = activityTypes.get(i);
                    }
                })
                .build();

        // The start time stays disabled until a start day has been picked in the date dialog.
        tvInitTime.setEnabled(false);
        llTimeInit.setVisibility(View.GONE);

        tvTaskLogs.setEnabled(true);
        // The current log is kept in taskLogSelected so updateTask resends it even when the user
        // never opens the log list.
        if (task.getLog() != null) {
            llTaskLogs.setVisibility(View.VISIBLE);
            tvTaskLogs.setText(task.getLog().getName());
            taskLogSelected = task.getLog();
        }

        tvTaskType.setEnabled(false);
        tvTaskActivityType.setEnabled(false);

        if (task.getEditableMotivoEstado() != null && task.getEditableMotivoEstado()) {
            tvTaskMotive.setEnabled(true);
            tvTaskState.setEnabled(true);
        } else {
            tvTaskMotive.setEnabled(false);
            tvTaskState.setEnabled(false);
        }

        if (task.getTaskState() != null) {
            taskState = task.getTaskState();
            tvTaskState.setText(taskState.getName());
            // The first reason of the state is taken as the task's reason; it drives the state
            // list, the valoraciones and, through its type, the reason list.
            if (taskState.getReasonTask() != null && taskState.getReasonTask().size() > 0) {
                taskReason = taskState.getReasonTask().get(0);
                tvTaskMotive.setText(taskReason.getName());

                tasksDatasource.getTasksStates(taskReason.getId().intValue());

                tasksDatasource.getTaskValoracion(taskReason.getId().intValue());

                if (taskReason.getTaskType() != null) {
                    taskType = taskReason.getTaskType();
                    tvTaskType.setText(taskType.getName());
                    tvTaskType.setEnabled(false);
                    tasksDatasource.getTasksReasons(taskType.getId().intValue());
                }

                // Activity type codes are used as indexes into R.array.array_activity_type; codes
                // 0 and 2, for example, show the labels at positions 0 and 2, so each code must be
                // a valid index.
                if (taskReason.getActivityTypes() != null && taskReason.getActivityTypes().size() > 0) {
                    activityType = taskReason.getActivityTypes().get(0);
                    tvTaskActivityType.setText(getResources().getStringArray(R.array.array_activity_type)[activityType]);

                    activityTypes = taskReason.getActivityTypes();
                    arrayActivityTypes = new String[activityTypes.size()];
                    List<String> activityTypeLabels = new ArrayList<>();
                    for (Integer type : activityTypes) {
                        activityTypeLabels.add(getResources().getStringArray(R.array.array_activity_type)[type]);
                    }
                    arrayActivityTypes = activityTypeLabels.toArray(arrayActivityTypes);
                    activityTypesDialog.setItems(arrayActivityTypes);
                    tvTaskActivityType.setEnabled(true);
                }

            }
        }

        // A client that is not a BusinessDTO is cast to IndividualDTO, so only those two types are
        // expected here.
        if (task.getClient() != null) {
            client = task.getClient();
            if (client instanceof BusinessDTO) {
                tvTaskClient.setText(((BusinessDTO) client).getSocialReason());
            } else {
                tvTaskClient.setText(((IndividualDTO) client).toString());
            }
            tvStreet.setEnabled(true);
        }

        // The contact label is built as surnames, a comma, then the name: first surname A, second
        // B and name C give "A B, C"; only a name C gives "C", since the comma is added only after
        // non-empty text.
        if (task.getContact() != null) {
            contact = task.getContact();
            if(contact.getName()!=null){
                tvTaskContact.setText("");
                if(contact.getFirstSurname()!=null && !TextUtils.isEmpty(contact.getFirstSurname())){
                    tvTaskContact.setText(contact.getFirstSurname());
                }

                if(contact.getSecondSurname()!=null && !TextUtils.isEmpty(contact.getSecondSurname())) {
                    String textName = tvTaskContact.getText() + " " + contact.getSecondSurname();
                    tvTaskContact.setText(textName);
                }

                if (!TextUtils.isEmpty(tvTaskContact.getText().toString())) {
                    String textName = tvTaskContact.getText() + ", ";
                    tvTaskContact.setText(textName);
                }

                String textName = tvTaskContact.getText() + contact.getName();
                tvTaskContact.setText(textName);}

            cbReportClient.setEnabled(true);
            // The checkbox is only ever checked here, never unchecked, because it starts
            // unchecked.
            if(task.getReportClient()){
                cbReportClient.setChecked(task.getReportClient());
            }

            // Only the contact's first delegation is used; without any delegation the contact
            // field and the report checkbox are disabled and the checkbox is cleared.
            if (contact.getDelegations() != null && contact.getDelegations().size() > 0) {
                delegation = contact.getDelegations().get(0);
                tvStreet.setText(delegation.getShortAddress(getActivity()));
                tvTaskContact.setEnabled(true);
                tvStreet.setEnabled(false);
            } else {
                tvTaskContact.setEnabled(false);
                cbReportClient.setEnabled(false);
                cbReportClient.setChecked(false);
            }
        }


        if (task.getStartDateTime() != null) {
            initDate = task.getStartDateTime();
            tvInitDate.setText(dateFormat.format(initDate));
        }

        if (task.getLimitDateTime() != null) {
            limitDate = task.getLimitDateTime();
            tvLimitDate.setText(dateFormat.format(limitDate));
        }

        if (task.getFinalDateTime() != null) {
            finalDate = task.getFinalDateTime();
            tvFinalDate.setText(dateFormat.format(finalDate));
        }

        // The born date of the close-by user is dropped here and again in updateTask before the
        // task is sent.
        if (task.getCloseBy() != null) {
            userClose = task.getCloseBy();
            userClose.setBornDate(null);
            tvCloseBy.setText(userClose.getName());
        }

        if(task.getManageBy()!=null){
            userManager = task.getManageBy();
            tvManageBy.setText(userManager.toString());
            // setText on an AutoCompleteTextView can start filtering and open the suggestion list,
            // so dismissing is posted to run after that.
            tvManageBy.post(new Runnable() {
                public void run() {
                    tvManageBy.dismissDropDown();
                }
            });
        }
        // An ACEPTADO task shows the manager row filled above; any other acceptance value shows the
        // role description instead; with no acceptance value the manager row is shown.
        if(task.getAceptacion()!= null){
            if(task.getAceptacion().equals(TipoAceptacionTarea.ACEPTADO)){
                llTaskManageByRol.setVisibility(View.GONE);
                llTaskManageBy.setVisibility(View.VISIBLE);
            }else{
                if(task.getRol()!=null){
                    tvManageByRol.setText(task.getRol().getDescripcion());
                }
                llTaskManageByRol.setVisibility(View.VISIBLE);
                llTaskManageBy.setVisibility(View.GONE);
            }
        }else{
            llTaskManageByRol.setVisibility(View.GONE);
            llTaskManageBy.setVisibility(View.VISIBLE);
        }

        if (task.getObservation() != null) {
            tvTaskObservations.setText(task.getObservation());
        }

        if (task.getFinalResult() != null) {
            tvTaskResult.setText(task.getFinalResult());
        }

        // The SLO section stays hidden until onTaskReasonsAvailable decides from the reason flags
        // whether it applies.
        llTaskTimeSLO.setVisibility(View.GONE);

        if (task.getUnidadTiempoSlo() != null) {
            if (task.getUnidadTiempoSlo().equals(UnidadTiempoSlo.DIAS)) {
                tvTaskTimeHowCount.setText(R.string.days);
            } else if (task.getUnidadTiempoSlo().equals(UnidadTiempoSlo.HORAS)) {
                tvTaskTimeHowCount.setText(R.string.hours);
            } else if (task.getUnidadTiempoSlo().equals(UnidadTiempoSlo.MINUTOS)) {
                tvTaskTimeHowCount.setText(R.string.minutes);
            }
            // The saved SLO values are copied onto taskReason because validateForm and updateTask
            // read them from the reason, not from the task.
            taskReason.setUnidadTiempoSlo(task.getUnidadTiempoSlo());
        }

        if (task.getNumeroFechaSlo() != null) {
            tvTaskTimeHowLongCount.setText(task.getNumeroFechaSlo().toString());
            taskReason.setTiempoSlo(task.getNumeroFechaSlo());
        }

        if (task.getQuienCuentaSlo() != null) {
            if (task.getQuienCuentaSlo().equals(QuienCuentaSlo.USUARIO_ROL)) {
                tvTaskTimeWhoCount.setText(R.string.user_rol);
            } else {
                tvTaskTimeWhoCount.setText(R.string.user);
            }
            taskReason.setQuienCuentaSlo(task.getQuienCuentaSlo());
        }

        // The answers build the dialogs for the SLO unit and for who counts the SLO.
        tasksDatasource.getTaskTimeHowCount();
        tasksDatasource.getTaskTimeWhoCount();

        // The deadline stays read-only until onDateLimitMsAvailable reports that the SLA is
        // editable.
        tvLimitDate.setEnabled(false);

        llTaskActivityType.setVisibility(View.GONE);


        taskModifyFragmentView = this;

        // An adapter is always set, over an empty list when the task has no valoraciones, so later
        // addData and notifyDataSetChanged calls have an adapter to work on.
        if(task.getTareaValoraciones()!=null && !task.getTareaValoraciones().isEmpty()){
            llTaskValoracion.setVisibility(View.VISIBLE);
            tareaValoraciones = task.getTareaValoraciones();
            adapterValoracion = new TasksValoracionListAdapter(getActivity(), null, this, tareaValoraciones, false);
            lvTaskValoraciones.setAdapter(adapterValoracion);
        }else{
            tareaValoraciones = new ArrayList<>();
            adapterValoracion = new TasksValoracionListAdapter(getActivity(), null, this, tareaValoraciones, false);
            lvTaskValoraciones.setAdapter(adapterValoracion);
            llTaskValoracion.setVisibility(View.GONE);
        }


    }

    /**
     * The title is set only when the host is a DrawerActivity; any other host is left unchanged.
     */
    public void initializeToolbar(String title) {
        if (getActivity() instanceof DrawerActivity) {
            DrawerActivity drawerActivity = (DrawerActivity) getActivity();
            drawerActivity.setToolbar(title);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_create, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Closing finishes the activity at once, without validation and without a result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_close:
                getActivity().finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Left empty because pull-to-refresh is disabled in initView.
     */
    @Override
    public void onRefresh() {

    }

    @OnClick(R.id.ll_task_type)
    public void onClickTaskType() {
        if (tvTaskType.isEnabled()) {
            taskTypesDialog.show();
        }
    }

    @OnClick(R.id.ll_task_motive)
    public void onClickTaskReason() {
        if (tvTaskMotive.isEnabled()) {
            taskReasonsDialog.show();
        }
    }

    /**
     * Opens the dialog built in onTaskTimeCountAvailableEvent; there is no enabled check, unlike
     * the other selectors.
     */
    @OnClick(R.id.ll_task_time_slo_how_count)
    public void onClickTaskTimeHowCountSLO() {
        taskTimeHowCountSLODialog.show();
    }

    @OnClick(R.id.ll_task_time_slo_who_count)
    public void onClickTaskTimeWhoCountSLO() {
        taskTimeWhoCountSLODialog.show();
    }

    @OnClick(R.id.ll_task_activity_type)
    public void onClickActivityType() {
        if (tvTaskActivityType.isEnabled()) {
            activityTypesDialog.show();
        }
    }

    @OnClick(R.id.ll_task_state)
    public void onClickTaskState() {
        if (tvTaskState.isEnabled()) {
            taskStatesDialog.show();
        }
    }

    /**
     * Three cases: a loaded empty list shows nothing; a loaded non-empty list opens the dialog; if
     * nothing is loaded yet and the needed ids are known, the list is fetched and selectLog makes
     * it open when it arrives.
     */
    @OnClick(R.id.ll_task_logs)
    public void onClickTaskLogs() {
        if (tvTaskLogs.isEnabled()) {
            if (listTaskLogs != null) {
                selectLog = false;
                if (listTaskLogs.size() == 0) {
                    tvTaskLogs.setEnabled(true);
                } else {
                    taskLogsDialog.show();
                }
            } else if (checkLogsAvailable()) {
                selectLog = true;
                showProgressBar();
                tasksDatasource.getTaskLogs(taskReason.getId().intValue(), userManager.getId().intValue(), client.getId().intValue());
            }
        }
    }

    /**
     * Not guarded by an enabled check, so the start date can be picked even when bloquearTarea has
     * disabled tvInitDate.
     */
    @OnClick(R.id.ll_init_date)
    public void onInitDate() {
        com.rey.material.app.DialogFragment fragment = com.rey.material.app.DialogFragment.newInstance(dialogInitDate);
        fragment.show(getFragmentManager(), null);
    }

    @OnClick(R.id.ll_time_init)
    public void onInitTime() {
        if (tvInitTime.isEnabled()) {
            showInitTime();
        }
    }

    /**
     * The deadline picker opens only when the SLA is editable, which onDateLimitMsAvailable
     * signals by enabling tvLimitDate.
     */
    @OnClick(R.id.ll_limit_date)
    public void onLimitDate() {
        if (tvLimitDate.isEnabled()) {
            com.rey.material.app.DialogFragment fragment = com.rey.material.app.DialogFragment.newInstance(dialogLimitDate);
            fragment.show(getFragmentManager(), null);
        }
    }

    /**
     * Needs a client, since both its id and the whole object go into the extras; the answer comes
     * back under REQUEST_DELEGATION.
     */
    @OnClick(R.id.btn_get_delegation)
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
     * Contacts can be picked only after a delegation with an id; note the whole client object is
     * sent under the CLIENT_ID key, beside the delegation id as an int.
     */
    @OnClick(R.id.btn_get_contact)
    public void onGetContact() {
        if (delegation != null && delegation.getId() != null) {
            Intent intent = new Intent(getActivity(), ContactsListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("CLIENT_ID", client);
            bundle.putInt("DELEGATION_ID", delegation.getId().intValue());
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_CONTACT);
        }
    }

    /**
     * Saving goes through validateForm first; on failure all collected messages are shown together
     * and nothing is sent.
     */
    @OnClick(R.id.save_button)
    public void onCreateTask() {
        if (validateForm()) {
            updateTask();
        } else {
            materialDialog = new MaterialDialog.Builder(getActivity())
                    .title(R.string.attention)
                    .negativeText(R.string.revise)
                    .content(errorMessage)
                    .build();
            materialDialog.show();
        }
    }

    /**
     * User who closed the task; set when the last state is chosen and cleared when another state,
     * reason or type is chosen.
     */
    private UserDTO userClose;
    /**
     * Binds the manager suggestions to the current managers list; the clicked position indexes the
     * adapter's getDesplegableDTOList, which is converted to a UserDTO and set on task at once.
     */
    private void initManageByFilter() {

        final ManageByAutoCompleteAdapter manageByAdapter = new ManageByAutoCompleteAdapter(this.getActivity(), R.layout.row_spinner, managers);
        tvManageBy.setAdapter(manageByAdapter);
        tvManageBy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                userManager = UsuarioGestionadoPorDTO.toUserDTO((UsuarioGestionadoPorDTO)manageByAdapter.getDesplegableDTOList().get(pos));
                task.setManageBy(userManager);
                tvManageBy.setText(userManager.toString());
                tvManageBy.post(new Runnable() {
                    public void run() {
                        tvManageBy.dismissDropDown();
                    }
                });
            }
        });
    }

    /**
     * Any edit clears the chosen manager unless the text exactly equals one manager's toString, or
     * aceptaGestion is true; empty text or an empty list always clears it, so setText("") followed
     * by setText(manager.toString()) leaves that manager selected.
     */
    @OnTextChanged(R.id.tv_manage_by)
    public void onManagedByTextChanged(CharSequence text){
        if(managers!= null && !managers.isEmpty() && text != null && !TextUtils.isEmpty(text)){
            Boolean validResult = false;
            for(UsuarioGestionadoPorDTO manager:managers){
                if(manager.toString().equals(text.toString()) || aceptaGestion){
                    validResult = true;
                    break;
                }
            }
            if(!validResult){
                userManager = null;
                task.setManageBy(null);
            }
        }else{
            userManager = null;
            task.setManageBy(null);
        }
    }

    /**
     * Writes the current choices into task: reason and activity type become single-item lists, and
     * the contact keeps only the selected delegation. The loading indicators stay on until the
     * success or failure event.
     */
    private void updateTask() {
        task.setClient(client);
        task.setStartDateTime(initDate);
        task.setLimitDateTime(limitDate);
        taskReason.setTaskType(taskType);

        if (activityType != null) {
            List<Integer> activities = new ArrayList<>();
            activities.add(activityType);
            taskReason.setActivityTypes(activities);
        }

        List<TaskReasonDTO> reasons = new ArrayList<>();
        reasons.add(taskReason);
        taskState.setReasonTask(reasons);
        task.setTaskState(taskState);

        // Contact and report flag are written only when both delegation and contact are set;
        // otherwise the task keeps whatever contact it had.
        if (delegation != null && contact != null) {
            List<DelegationDTO> delegationList = new ArrayList<>();
            delegationList.add(delegation);
            contact.setDelegations(delegationList);
            task.setContact(contact);

            task.setReportClient(cbReportClient.isChecked());
        }

        if (userClose != null) {
            userClose.setBornDate(null);
        }

        task.setCloseBy(userClose);

        // Empty text leaves the previous observation on the task, so clearing the field does not
        // remove it.
        if (!TextUtils.isEmpty(tvTaskObservations.getText())) {
            task.setObservation(tvTaskObservations.getText().toString());
        }

        if (!TextUtils.isEmpty(tvTaskResult.getText())) {
            task.setFinalResult(tvTaskResult.getText().toString());
        }

        if (finalDate != null) {
            task.setFinalDateTime(finalDate);
        }

        if (taskLogSelected != null) {
            task.setLog(taskLogSelected);
        }

            // Valoraciones are sent only while their section is visible and the list is non-empty.
            if(!tareaValoraciones.isEmpty() && llTaskValoracion.getVisibility() == View.VISIBLE){
                task.setTareaValoraciones(tareaValoraciones);
            }
        // The manager list is removed before sending; onTaskUpdateSuccess puts it back from
        // managers.
        task.setUsuariosGestionados(null);
        setRefreshing();
        setLoading(true);
        tasksDatasource.editTask(task);
    }

    /**
     * Runs every check without stopping early so the dialog lists all problems at once, one per
     * line.
     */
    private boolean validateForm() {
        Boolean isValidate = true;
        errorMessage = "";

        if (taskType == null) {
            isValidate = false;
            errorMessage = errorMessage + getString(R.string.error_task_type) + "\n";
        }

        if (taskReason == null) {
            isValidate = false;
            errorMessage = errorMessage + getString(R.string.error_task_reason) + "\n";
        }

        if (taskState == null) {
            isValidate = false;
            errorMessage = errorMessage + getString(R.string.error_task_state) + "\n";
        }

        if (userManager == null) {
            isValidate = false;
            errorMessage = errorMessage + getString(R.string.error_manager) + "\n";
        }

        if (client == null) {
            isValidate = false;
            errorMessage = errorMessage + getString(R.string.error_task_client) + "\n";
        }

        if (initDate == null) {
            isValidate = false;
            errorMessage = errorMessage + getString(R.string.error_task_init_date) + "\n";
        }


        // A delegation without a contact is rejected; having neither is allowed.
        if (delegation != null && contact == null) {
            isValidate = false;
            errorMessage = errorMessage + getString(R.string.error_task_contact) + "\n";
        }

        // The deadline is required only while it is editable, and it must not lie before the start
        // date.
        if (tvLimitDate.isEnabled()) {

            if (limitDate == null) {
                isValidate = false;
                errorMessage = errorMessage + getString(R.string.error_task_limit_date) + "\n";
            } else if (limitDate != null && initDate != null && limitDate.before(initDate)) {
                isValidate = false;
                errorMessage = errorMessage + getString(R.string.error_task_limit_date_less_start_date) + "\n";
            }

        }

        // The SLO fields are checked only when the reason has both getTieneSlo and getTipoSlo
        // true; both are unboxed Booleans.
        if (taskReason.getTieneSlo() && taskReason.getTipoSlo()) {

            if (taskReason.getUnidadTiempoSlo() == null) {
                errorMessage = errorMessage + getString(R.string.error_task_time_how_count) + "\n";
                isValidate = false;
            }

            // Typed digits override any saved amount, so "15" sets tiempoSlo to 15; an empty field
            // keeps the earlier value, and only if none exists is the error added.
            if (!TextUtils.isEmpty(tvTaskTimeHowLongCount.getText())) {
                String value = tvTaskTimeHowLongCount.getText().toString();
                int finalValue = Integer.parseInt(value);
                taskReason.setTiempoSlo(finalValue);
            }

            if (taskReason.getTiempoSlo() == null) {
                errorMessage = errorMessage + getString(R.string.error_task_time_how_long_count) + "\n";
                isValidate = false;
            }

            if (taskReason.getQuienCuentaSlo() == null) {
                errorMessage = errorMessage + getString(R.string.error_task_time_who_count) + "\n";
                isValidate = false;
            }

        }

        // Applies only once the task is closed (finalDate set) and valoraciones are shown: every
        // obligatoria valoracion needs a TareaValoracionDTO with the same id whose subvaloracion
        // and valor are both set.
        if(finalDate != null && llTaskValoracion.getVisibility() == View.VISIBLE){
            for(ValoracionDTO valoracion:numeroValoracionesACerrar){
                if(valoracion.getObligatoria()){
                    if(tareaValoraciones.isEmpty()){
                        errorMessage = errorMessage + getString(R.string.error_field_empty_task_valoraciones) + "\n";
                        isValidate = false;
                        break;
                    }else{
                        boolean existeValoracionObligatoria = false;
                        for(TareaValoracionDTO tareaValoracionDTO:tareaValoraciones){
                            if(tareaValoracionDTO.getValoracion().getId().equals(valoracion.getId())){
                                existeValoracionObligatoria = true;
                                // This break leaves only the inner loop, so the outer loop goes on
                                // and a later mandatory valoracion can add the same message again.
                                if(tareaValoracionDTO.getSubvaloracion() == null || tareaValoracionDTO.getValor() == null ){
                                    errorMessage = errorMessage + getString(R.string.error_field_empty_task_valoraciones) + "\n";
                                    isValidate = false;
                                    break;
                                }
                            }
                        }
                        if(!existeValoracionObligatoria){
                            errorMessage = errorMessage + getString(R.string.error_field_empty_task_valoraciones) + "\n";
                            isValidate = false;
                            break;
                        }
                    }
                }

            }
        }
        return isValidate;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                // A new client makes the old delegation and contact meaningless, so both are
                // cleared and contact picking waits for a new delegation.
                case REQUEST_CLIENT:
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
                    }
                    break;

                // The street field shows the delegation name here, while initializeForm shows its
                // short address; the report checkbox stays off until a contact is chosen.
                case REQUEST_DELEGATION:
                    delegation = (DelegationDTO) data.getExtras().getSerializable("DELEGATION_PARAM");
                    if (delegation != null) {
                        tvStreet.setText(delegation.getName());
                        contact = null;
                        tvTaskContact.setText("");
                        tvTaskContact.setEnabled(true);
                        cbReportClient.setEnabled(false);
                        cbReportClient.setChecked(false);
                    }
                    break;

                // Same label layout as in initializeForm, surnames then a comma and the name; once
                // a contact is chosen, the report checkbox can be ticked.
                case REQUEST_CONTACT:
                    contact = (ContactDTO) data.getExtras().getSerializable("CONTACT_EXTRA");
                    if (contact != null) {
                        if(contact.getName()!=null){
                            tvTaskContact.setText("");
                            if(contact.getFirstSurname()!=null && !TextUtils.isEmpty(contact.getFirstSurname())){
                                tvTaskContact.setText(contact.getFirstSurname());
                            }

                            if(contact.getSecondSurname()!=null && !TextUtils.isEmpty(contact.getSecondSurname())) {
                                String textName = tvTaskContact.getText() + " " + contact.getSecondSurname();
                                tvTaskContact.setText(textName);
                            }

                            if (!TextUtils.isEmpty(tvTaskContact.getText().toString())) {
                                String textName = tvTaskContact.getText() + ", ";
                                tvTaskContact.setText(textName);
                            }

                            String textName = tvTaskContact.getText() + contact.getName();
                            tvTaskContact.setText(textName);}

                        cbReportClient.setEnabled(true);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Set to true by the aceptarGestion answer in its else branch; while true,
     * onManagedByTextChanged accepts any text without clearing the manager.
     */
    private boolean aceptaGestion = false;

    /**
     * Disables almost every input and the save button; the deadline, type and activity fields are
     * left as they are.
     */
    private void bloquearTarea(){
        tvTaskMotive.setEnabled(false);
        tvTaskState.setEnabled(false);
        tvManageBy.setEnabled(false);
        tvManageByRol.setEnabled(false);
        tvTaskClient.setEnabled(false);
        tvTaskLogs.setEnabled(false);
        tvStreet.setEnabled(false);
        tvTaskContact.setEnabled(false);
        cbReportClient.setEnabled(false);
        tvInitDate.setEnabled(false);
        tvTaskObservations.setEnabled(false);
        tvTaskResult.setEnabled(false);
        save_button.setEnabled(false);
        tvTaskTimeHowCount.setEnabled(false);
        tvTaskTimeHowLongCount.setEnabled(false);
        tvTaskTimeWhoCount.setEnabled(false);
    }
    /**
     * Locks reason, state, manager, role and start date, but leaves client, contact, notes and
     * saving available.
     */
    private void bloquearTareaParcial(){
        tvTaskMotive.setEnabled(false);
        tvTaskState.setEnabled(false);
        tvManageBy.setEnabled(false);
        tvManageByRol.setEnabled(false);
        tvInitDate.setEnabled(false);
    }

    /**
     * Same as bloquearTareaParcial except that the manager field stays enabled.
     */
    private void bloquearTareaParcialSinGestionado(){
        tvTaskMotive.setEnabled(false);
        tvTaskState.setEnabled(false);
        tvManageBy.setEnabled(true);
        tvManageByRol.setEnabled(false);
        tvInitDate.setEnabled(false);
    }
    /**
     * Answer to the check started in initView; after dismissing the wait dialog, NO enables the
     * state, SI_MOSTRAR_MENSAJE_GESTIONAR asks the user to accept, SI_PARCIAL locks partially, and
     * any other value locks without the manager field.
     */
    @Subscribe
    public void onTaskAcceptRequiredAvaibleTarea(TaskAcceptRequiredEventTarea event) {
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }

        if(event.isAcceptRequided().equals(BloquearTareaMovil.NO)){
           tvTaskState.setEnabled(true);
        }else if(event.isAcceptRequided().equals(BloquearTareaMovil.SI_MOSTRAR_MENSAJE_GESTIONAR)){
            // Not cancelable, so the user must pick: yes calls aceptarGestion with task and
            // session user ids, cancel finishes the activity.
            MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                    .title(R.string.attention)
                    .content(R.string.task_accept_manage)
                    .positiveText(getString(R.string.si))
                    .negativeText(getString(R.string.cancel))
                    .cancelable(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            tasksDatasource.aceptarGestion(task.getId().intValue(), sessionUser.getUser(UserDTO.class).getId().intValue());
                            dialog.dismiss();
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            getActivity().finish();
                            dialog.dismiss();
                            bloquearTarea();
                        }
                    })
                    .build();
            dialog.show();
        }else if(event.isAcceptRequided().equals(BloquearTareaMovil.SI_PARCIAL)){
            bloquearTareaParcial();
        }else{
            bloquearTareaParcialSinGestionado();
        }
    }

    @Subscribe
    public void onTaskAceptarGestionAvaible(final TaskAceptarGestionEvent event) {
        if(!event.isAccepted()){
            aceptaGestion = false;
            MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                    .title(R.string.attention)
                    .content(R.string.task_error_accept_manage)
                    .positiveText(getString(R.string.aceptar))
                    .cancelable(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            getActivity().finish();
                        }
                    })
                    .build();
            dialog.show();
        }else{
            // aceptaGestion is set before setText so the text-change check does not clear the
            // session user just made manager.
            aceptaGestion = true;
            userManager = sessionUser.getUser(UserDTO.class);
            task.setManageBy(userManager);
            tvTaskState.setEnabled(true);
            tvTaskMotive.setEnabled(true);
            tvManageBy.setText(userManager.toString());
            tvManageBy.post(new Runnable() {
                public void run() {
                    tvManageBy.dismissDropDown();
                }
            });
            llTaskManageByRol.setVisibility(View.GONE);
            llTaskManageBy.setVisibility(View.VISIBLE);
            MaterialDialog dialog = new MaterialDialog.Builder(getContext())
                    .title(R.string.attention)
                    .content(R.string.task_accepted_manage)
                    .positiveText(getString(R.string.aceptar))
                    .cancelable(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .build();
            dialog.show();
        }


    }

    /**
     * Type labels follow the list order, so item i maps to taskTypes.get(i); choosing a type
     * requests its reasons and resets every field that depends on the old type.
     */
    @Subscribe
    public void onTaskTypesAvailable(TaskTypesAvailableEvent taskTypesAvailableEvent) {
        tvTaskType.setEnabled(false);
        taskTypes = taskTypesAvailableEvent.getTaskTypes();
        List<String> taskTypesLabels = new ArrayList<>();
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
                    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                        tvTaskType.setText(charSequence);
                        taskType = taskTypes.get(i);
                        tasksDatasource.getTasksReasons(taskType.getId().intValue());

                        llTaskValoracion.setVisibility(View.GONE);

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
                })
                .build();
    }

    /**
     * Reason labels are rebuilt and the SLO flags of the matching reason from the server are
     * copied onto taskReason, which must already be set because its id is read for every item.
     */
    @Subscribe
    public void onTaskReasonsAvailable(TaskReasonsAvailableEvent taskReasonsAvailableEvent) {
        tvTaskMotive.setEnabled(true);
        taskReasons = taskReasonsAvailableEvent.getTaskReasons();
        List<String> taskReasonLabels = new ArrayList<>();
        arrayTaskReasons = new String[taskReasons.size()];
        for (TaskReasonDTO taskReasonDTO : taskReasons) {
            taskReasonLabels.add(taskReasonDTO.getName());
            if (taskReasonDTO.getId().equals(taskReason.getId())) {

                taskReason.setTieneSlo(taskReasonDTO.getTieneSlo());
                taskReason.setTipoSlo(taskReasonDTO.getTipoSlo());
                // With both SLO flags, the section is shown and seeded from the task's saved SLO
                // values; otherwise it is hidden and taskReason takes the reason's own defaults.
                if (taskReasonDTO.getTieneSlo() && taskReasonDTO.getTipoSlo()) {
                    llTaskTimeSLO.setVisibility(View.VISIBLE);
                    if (task.getUnidadTiempoSlo() != null) {
                        if (task.getUnidadTiempoSlo().equals(UnidadTiempoSlo.DIAS)) {
                            tvTaskTimeHowCount.setText(R.string.days);
                        } else if (task.getUnidadTiempoSlo().equals(UnidadTiempoSlo.HORAS)) {
                            tvTaskTimeHowCount.setText(R.string.hours);
                        } else if (task.getUnidadTiempoSlo().equals(UnidadTiempoSlo.MINUTOS)) {
                            tvTaskTimeHowCount.setText(R.string.minutes);
                        }
                        taskReason.setUnidadTiempoSlo(task.getUnidadTiempoSlo());
                    }

                    if (task.getNumeroFechaSlo() != null) {
                        tvTaskTimeHowLongCount.setText(task.getNumeroFechaSlo().toString());
                        taskReason.setTiempoSlo(task.getNumeroFechaSlo());
                    }

                    if (task.getQuienCuentaSlo() != null) {
                        if (task.getQuienCuentaSlo().equals(QuienCuentaSlo.USUARIO_ROL)) {
                            tvTaskTimeWhoCount.setText(R.string.user_rol);
                        } else {
                            tvTaskTimeWhoCount.setText(R.string.user);
                        }
                        taskReason.setQuienCuentaSlo(task.getQuienCuentaSlo());
                    }
                } else {
                    llTaskTimeSLO.setVisibility(View.GONE);
                    if(taskReasonDTO.getUnidadTiempoSlo() != null) {
                        if (taskReasonDTO.getUnidadTiempoSlo().equals(UnidadTiempoSlo.DIAS)) {
                            tvTaskTimeHowCount.setText(R.string.days);
                        } else if (taskReasonDTO.getUnidadTiempoSlo().equals(UnidadTiempoSlo.HORAS)) {
                            tvTaskTimeHowCount.setText(R.string.hours);
                        } else if (taskReasonDTO.getUnidadTiempoSlo().equals(UnidadTiempoSlo.MINUTOS)) {
                            tvTaskTimeHowCount.setText(R.string.minutes);
                        }
                        taskReason.setUnidadTiempoSlo(taskReasonDTO.getUnidadTiempoSlo());
                    }
                    if(taskReasonDTO.getTiempoSlo() != null) {
                        tvTaskTimeHowLongCount.setText(taskReasonDTO.getTiempoSlo().toString());
                        taskReason.setTiempoSlo(taskReasonDTO.getTiempoSlo());
                    }
                    if(taskReasonDTO.getQuienCuentaSlo() != null) {
                        if (taskReasonDTO.getQuienCuentaSlo().equals(QuienCuentaSlo.USUARIO_ROL)) {
                            tvTaskTimeWhoCount.setText(R.string.user_rol);
                        } else {
                            tvTaskTimeWhoCount.setText(R.string.user);
                        }
                        taskReason.setQuienCuentaSlo(taskReasonDTO.getQuienCuentaSlo());
                    }
                }
            }
        }
        arrayTaskReasons = taskReasonLabels.toArray(arrayTaskReasons);
        taskReasonsDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.choose_task_reason_c)
                .items(arrayTaskReasons)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                        //Reset dependencias de motivoTarea
                        tvTaskActivityType.setEnabled(false);
                        tvTaskActivityType.setText("");
                        llTaskActivityType.setVisibility(View.GONE);
                        tvTaskActivityType.setEnabled(false);
                        activityType = null;

                        tvTaskMotive.setText(charSequence);
                        taskReason = taskReasons.get(i);

                        // A newly picked reason comes straight from the server list, so the SLO
                        // fields get the task's saved values only when that reason uses SLO.
                        if (taskReason.getTieneSlo() && taskReason.getTipoSlo()) {
                            llTaskTimeSLO.setVisibility(View.VISIBLE);
                            if (task.getUnidadTiempoSlo() != null) {
                                if (task.getUnidadTiempoSlo().equals(UnidadTiempoSlo.DIAS)) {
                                    tvTaskTimeHowCount.setText(R.string.days);
                                } else if (task.getUnidadTiempoSlo().equals(UnidadTiempoSlo.HORAS)) {
                                    tvTaskTimeHowCount.setText(R.string.hours);
                                } else if (task.getUnidadTiempoSlo().equals(UnidadTiempoSlo.MINUTOS)) {
                                    tvTaskTimeHowCount.setText(R.string.minutes);
                                }
                                taskReason.setUnidadTiempoSlo(task.getUnidadTiempoSlo());
                            }

                            if (task.getNumeroFechaSlo() != null) {
                                tvTaskTimeHowLongCount.setText(task.getNumeroFechaSlo().toString());
                                taskReason.setTiempoSlo(task.getNumeroFechaSlo());
                            }

                            if (task.getQuienCuentaSlo() != null) {
                                // Here the label is the enum constant's name, whereas the other
                                // places show the user and user_rol string resources.
                                tvTaskTimeWhoCount.setText(task.getQuienCuentaSlo().name());
                                taskReason.setQuienCuentaSlo(task.getQuienCuentaSlo());
                            }
                        } else {
                            llTaskTimeSLO.setVisibility(View.GONE);
                        }

                        tasksDatasource.getTasksStates(taskReason.getId().intValue());

                        // Existing valoraciones are kept when the task has a list that is empty or
                        // when the picked reason has the same id as the task's original reason;
                        // any other reason starts with a fresh empty list.
                        if(task.getTareaValoraciones() != null && (task.getTareaValoraciones() == null || task.getTareaValoraciones().isEmpty() || taskReason == null ||
                                Objects.equals(taskReason.getId(), task.getTaskState().getReasonTask().iterator().next().getId()))){
                                tareaValoraciones = task.getTareaValoraciones();
                        }else{
                            tareaValoraciones = new ArrayList<>();
                        }

                        // The adapter is rebuilt with true as its last argument, while
                        // initializeForm passes false.
                        adapterValoracion = new TasksValoracionListAdapter (getActivity(), null, taskModifyFragmentView, tareaValoraciones, true);
                        lvTaskValoraciones.setAdapter(adapterValoracion);

                        tasksDatasource.getTaskValoracion(taskReason.getId().intValue());

                        // The deadline depends on the reason, so it is cleared and requested again
                        // whenever a start date exists.
                        if (initDate != null) {
                            tvLimitDate.setText("");
                            tasksDatasource.getDateLimitMs(task.getId(), taskReason.getId().intValue(), dateZFormat.format(initDate));
                        }


                        if (taskReason.getActivityTypes() != null && taskReason.getActivityTypes().size() > 0) {
                            activityTypes = taskReason.getActivityTypes();
                            arrayActivityTypes = new String[activityTypes.size()];
                            List<String> activityTypeLabels = new ArrayList<>();
                            for (Integer type : activityTypes) {
                                activityTypeLabels.add(getResources().getStringArray(R.array.array_activity_type)[type]);
                            }
                            arrayActivityTypes = activityTypeLabels.toArray(arrayActivityTypes);
                            activityTypesDialog.setItems(arrayActivityTypes);
                            tvTaskActivityType.setEnabled(true);
                        }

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
                })
                .build();
        //Si no se pueden editar el motivo y el estado, se deshabilitan los selectores.
        if(task.getEditableMotivoEstado() == null || !task.getEditableMotivoEstado()){
            tvTaskType.setEnabled(false);
            tvTaskState.setEnabled(false);
            tvTaskMotive.setEnabled(false);
        }
    }

    /**
     * States are listed in server order; picking the last one, for example index 2 of three,
     * closes the task with the current time and the session user, any other clears them; managers
     * for the new state are then requested.
     */
    @Subscribe
    public void onTaskStatesAvailable(TaskStatesAvailableEvent taskStatesAvailableEvent) {
        tvTaskState.setEnabled(true);
        taskStates = taskStatesAvailableEvent.getTaskStates();
        List<String> taskStateLabels = new ArrayList<>();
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
                    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                        tvTaskState.setText(charSequence);
                        taskState = taskStates.get(i);

                        adapterValoracion.notifyDataSetChanged();
                        if (i == (taskStates.size() - 1)) {
                            finalDate =  Calendar.getInstance().getTime();
                            tvFinalDate.setText(dateFormat.format(finalDate));

                            userClose = sessionUser.getUser(UserDTO.class);
                            tvCloseBy.setText(userClose.toString());
                        } else {
                            finalDate = null;
                            tvFinalDate.setText("");

                            userClose = null;
                            tvCloseBy.setText("");
                        }

                        // The progress bar stays visible until onGetManageBySuccess hides it.
                        tasksDatasource.getManagedBy(taskReason.getId().intValue(), taskState.getId().intValue());
                        showProgressBar();
                    }
                })
                .build();
    }


    /**
     * The fetched logs are stored even when empty, so later taps see a loaded empty list and show
     * nothing; the progress bar is hidden in every case.
     */
    @Subscribe
    public void onTaskLogsAvailableEvent(TaskLogsAvailableEvent taskLogsAvailableEvent) {
        listTaskLogs = taskLogsAvailableEvent.getTaskLogs();
        if (listTaskLogs.size() > 0) {
            tvTaskLogs.setEnabled(true);
            llTaskLogs.setVisibility(View.VISIBLE);
            if (taskLogSelected != null) {
                // The current log is appended so it stays selectable beside the fetched ones.
                listTaskLogs.add(taskLogSelected);
            }
            List<String> taskLogsLabels = new ArrayList<>();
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
                        public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                            tvTaskLogs.setText(charSequence);
                            taskLogSelected = listTaskLogs.get(i);
                        }
                    })
                    .build();
            if(selectLog) {
                taskLogsDialog.show();
                selectLog = false;
            }
        }
        hideProgressBar();
    }

    @Subscribe
    public void onDateLimitAvailable(DateLimitAvailableEvent dateLimitAvailableEvent) {
        if (dateLimitAvailableEvent.getLimitDate() != null && !dateLimitAvailableEvent.equals("")) {
            limitDate = dateLimitAvailableEvent.getLimitDate();
            tvLimitDate.setText(dateFormat.format(limitDate));
        }
    }

    /**
     * Three outcomes: editable SLA with no date means the user must type the deadline; a
     * non-editable SLA with a date shows that fixed deadline; anything else clears the deadline
     * and keeps it read-only.
     */
    @Subscribe
    public void onDateLimitMsAvailable(DateLimitMsAvailableEvent dateLimitAvailableEvent) {
        if (dateLimitAvailableEvent.getLimitDate() != null && !dateLimitAvailableEvent.getLimitDate().equals("")) {
            if (dateLimitAvailableEvent.getLimitDate().isSlaEditable() && dateLimitAvailableEvent.getLimitDate().getFechaLimite() == null) {
                tvLimitDate.setEnabled(true);
                tvLimitDateTitle.setText(R.string.date_limit_r);
                limitDate = null;
            } else if(!dateLimitAvailableEvent.getLimitDate().isSlaEditable() && dateLimitAvailableEvent.getLimitDate().getFechaLimite() != null ) {
                // This local Long shadows the field, hence the explicit this.limitDate below.
                Long limitDate = dateLimitAvailableEvent.getLimitDate().getFechaLimite();
                String formateTime = dateFormat.format(limitDate);
                tvLimitDate.setText(formateTime);
                if(this.limitDate == null){
                    this.limitDate = new Date();
                }
                // setTime changes the existing Date in place; when limitDate came from
                // task.getLimitDateTime(), the task's own value changes with it.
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

    /**
     * Replaces the manager list for the chosen state and clears the current manager; every
     * default-flagged manager is applied in turn, so with several the last one wins. A role for
     * the state shows the role row instead of the manager field.
     */
    @Subscribe
    public void onGetManageBySuccess(ManagedBySuccessEvent managedBySuccessEvent) {
        hideProgressBar();
        tvManageBy.setEnabled(true);
        managers = managedBySuccessEvent.getCheckManagedByStateTaskDTO().getLstUsuarioGestionadoPorDTO();
        userManager = null;
        tvManageBy.setText("");
        tvManageBy.post(new Runnable() {
            public void run() {
                tvManageBy.dismissDropDown();
            }
        });
        if( managers != null && !managers.isEmpty()){
            for(UsuarioGestionadoPorDTO manager:managers){
                if(manager.getPorDefectoGestionado() != null && manager.getPorDefectoGestionado()){
                    userManager = UsuarioGestionadoPorDTO.toUserDTO(manager);
                    task.setManageBy(userManager);
                    tvManageBy.setText(manager.toString());
                }
            }
        }

        initManageByFilter();


        if (managedBySuccessEvent.getCheckManagedByStateTaskDTO().getRolEstadoGestionado() != null) {
            tvManageByRol.setText(managedBySuccessEvent.getCheckManagedByStateTaskDTO().getRolEstadoGestionado().getDescripcion());
            llTaskManageByRol.setVisibility(View.VISIBLE);
            llTaskManageBy.setVisibility(View.GONE);
        }else{
            llTaskManageByRol.setVisibility(View.GONE);
            llTaskManageBy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After the user closes the confirmation, server values are merged into the local task, the
     * removed manager list is restored, and the task goes back to the activity with result code
     * 50.
     */
    @Subscribe
    public void onTaskUpdateSuccess(final TasktEditSuccessEvent tasktEditSuccessEvent) {
        stopRefreshing();
        setLoading(false);

        materialDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.information)
                .positiveText(R.string.ok)
                .content(R.string.task_modify)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        task.setUsuariosGestionados(managers);
                        task.setManageBy(tasktEditSuccessEvent.getTaskDTO().getManageBy());
                        task.setAceptacion(tasktEditSuccessEvent.getTaskDTO().getAceptacion());
                        task.setRol(tasktEditSuccessEvent.getTaskDTO().getRol());
                        task.setUnidadTiempoSlo(tasktEditSuccessEvent.getTaskDTO().getUnidadTiempoSlo());
                        task.setNumeroFechaSlo(tasktEditSuccessEvent.getTaskDTO().getNumeroFechaSlo());
                        task.setQuienCuentaSlo(tasktEditSuccessEvent.getTaskDTO().getQuienCuentaSlo());
                        task.setUsuariosGestionados(managers);
                        task.setTareaValoraciones(tasktEditSuccessEvent.getTaskDTO().getTareaValoraciones());
                        task.setFinalDateTime(tasktEditSuccessEvent.getTaskDTO().getFinalDateTime());
                        tareaValoraciones = tasktEditSuccessEvent.getTaskDTO().getTareaValoraciones();
                        if (tasktEditSuccessEvent.getTaskDTO().getTaskFieldTemplateValues() != null && !tasktEditSuccessEvent.getTaskDTO().getTaskFieldTemplateValues().isEmpty()) {
                            // Non-empty template values are kept in the static
                            // TasksListAdapter.listPlantillaTarea and removed from the task before
                            // it is put into the intent.
                            TasksListAdapter.listPlantillaTarea = tasktEditSuccessEvent.getTaskDTO().getTaskFieldTemplateValues();
                        }
                        task.setTaskFieldTemplateValues(null);
                        intent.putExtra("DATA", task);
                        getActivity().setResult(50, intent);
                        getActivity().finish();
                    }
                })
                .build();
        materialDialog.show();
    }

    /**
     * Builds the SLO unit dialog; the chosen EnumDTO id is mapped through UnidadTiempoSlo.getById
     * onto taskReason, which must be set by then.
     */
    @Subscribe
    public void onTaskTimeCountAvailableEvent(TaskTimeCountAvailableEvent taskTimeCountAvailableEvent) {
        listTimeHowCountSLO = taskTimeCountAvailableEvent.getTaskTimeCount();
        List<String> taskTimeHowCountSLOLabels = new ArrayList<>();
        arrayTaskTimeHowCountSLO = new String[listTimeHowCountSLO.size()];
        for (EnumDTO timeCount : listTimeHowCountSLO) {
            taskTimeHowCountSLOLabels.add(timeCount.getDescripcion());
        }
        arrayTaskTimeHowCountSLO = taskTimeHowCountSLOLabels.toArray(arrayTaskTimeHowCountSLO);
        taskTimeHowCountSLODialog = new MaterialDialog.Builder(getActivity())
                .items(arrayTaskTimeHowCountSLO)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                        tvTaskTimeHowCount.setText(charSequence);
                        if (listTimeHowCountSLO.get(i) != null)
                            taskReason.setUnidadTiempoSlo(UnidadTiempoSlo.getById(listTimeHowCountSLO.get(i).getId()));
                    }
                })
                .build();
    }

    /**
     * Same flow for who counts the SLO, mapped through QuienCuentaSlo.getById.
     */
    @Subscribe
    public void onTaskTimeWhoCountAvailableEvent(TaskTimeWhoCountAvailableEvent taskTimeWhoCountAvailableEvent) {
        listTimeWhoCountSLO = taskTimeWhoCountAvailableEvent.getTaskTimeCount();
        List<String> taskTimeWhoCountSLOLabels = new ArrayList<>();
        arrayTaskTimeWhoCountSLO = new String[listTimeWhoCountSLO.size()];
        for (EnumDTO timeCount : listTimeWhoCountSLO) {
            taskTimeWhoCountSLOLabels.add(timeCount.getDescripcion());
        }
        arrayTaskTimeWhoCountSLO = taskTimeWhoCountSLOLabels.toArray(arrayTaskTimeWhoCountSLO);
        taskTimeWhoCountSLODialog = new MaterialDialog.Builder(getActivity())
                .items(arrayTaskTimeWhoCountSLO)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                        tvTaskTimeWhoCount.setText(charSequence);
                        if (listTimeWhoCountSLO.get(i) != null)
                            taskReason.setQuienCuentaSlo(QuienCuentaSlo.getById(listTimeWhoCountSLO.get(i).getId()));
                    }
                })
                .build();
    }

    /**
     * Clears every loading indicator and shows the service's error message.
     */
    @Subscribe
    public void onResultFailure(WsFailureErrorEvent wsFailureErrorEvent) {
        stopRefreshing();
        setLoading(false);
        hideProgressBar();
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }

        materialDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.attention)
                .negativeText(R.string.ok)
                .content(wsFailureErrorEvent.getErrorMessage())
                .build();
        materialDialog.show();
    }

    /**
     * Generic errors only stop the loading indicators; no message is shown.
     */
    @Subscribe
    public void onResultFailure(GenericErrorEvent errorEvent) {
        stopRefreshing();
        setLoading(false);
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views so nothing touches them after the view has been destroyed.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.tv_manage_by)
    public void onClickManagedBy() {

        // Posted so the suggestion list opens after the click has been handled.
        tvManageBy.post(new Runnable() {
            public void run() {
                tvManageBy.showDropDown();
            }
        });
    }

    private TasksValoracionListAdapter adapterValoracion;

    /**
     * Valoraciones of the current reason; validateForm checks the obligatoria ones against
     * tareaValoraciones, and each valoracion event replaces this list.
     */
    List<ValoracionDTO> numeroValoracionesACerrar = new ArrayList<>();

    /**
     * The entries the user filled in; the same list object is given to adapterValoracion and is
     * sent by updateTask.
     */
    List<TareaValoracionDTO> tareaValoraciones;

    /**
     * Shows the section and sizes it at 20 plus 150 per valoracion, so three give a height of 470;
     * the valoraciones are then handed to the adapter. A missing or empty list hides the section.
     */
    @Subscribe
    public void onTaskValoracionAvailable(TaskValoracionAvailableEvent taskValoracionAvailableEvent) {
        if (taskValoracionAvailableEvent.getTaskValoracion() != null && !taskValoracionAvailableEvent.getTaskValoracion().getValoraciones().isEmpty()) {
            llTaskValoracion.setVisibility(View.VISIBLE);
            numeroValoracionesACerrar = taskValoracionAvailableEvent.getTaskValoracion().getValoraciones();

            int heightLinearLayout = 20;
            for(ValoracionDTO dto : taskValoracionAvailableEvent.getTaskValoracion().getValoraciones()){
                heightLinearLayout += 150;
            }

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


}

/*
 * Shows a task's template fields as editable rows, checks them and sends the filled task to the
 * datasource. newInstance stores the task and mode as arguments, onCreate reads them back, and
 * onCreateView calls initView before initTemplate, so the save footer exists before the adapter is
 * set. Pressing save takes the adapter's values, validates required fields, rewrites date and time
 * values and calls createTask or editTask while turning the refresh spinner on; the bus handlers
 * for success and failure turn it off again. The materialDialog field is shared by validation and
 * edit-success messages so that only one dialog is built while another is showing.
 */
package es.braratra.bebeyond.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.otto.Subscribe;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.data.repository.TasksDatasource;
import es.braratra.bebeyond.service.dto.ValorCampoCompuestoDTO;
import es.braratra.bebeyond.service.dto.ws.DesplegableDTO;
import es.braratra.bebeyond.service.dto.ws.TaskDTO;
import es.braratra.bebeyond.service.dto.ws.TaskFieldTemplateDTO;
import es.braratra.bebeyond.service.dto.ws.TaskFieldTemplateValueDTO;
import es.braratra.bebeyond.service.dto.ws.UsuarioGestionadoPorDTO;
import es.braratra.bebeyond.task.events.TaskCreateSuccessEvent;
import es.braratra.bebeyond.task.events.TasktEditSuccessEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.ui.adapters.TemplateAdapter;
import es.braratra.bebeyond.ui.widget.diary.util.DateUtil;
import es.braratra.coremodule.task.events.GenericErrorEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class TaskTemplateFragment extends DataFragment {

    /**
     * Argument keys; the mode int is boxed to an Integer on the way in and read back by the
     * Integer cast in onCreate.
     */
    public static final String TASK_PARAM = "TASK_PARAM";
    public static final String MODE_PARAM = "MODE_PARAM";
    private TaskDTO task;
    private Integer mode;
    @InjectView(R.id.lv_template)
    ListView lvTemplate;

    @InjectView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Built in initTemplate; the save handler reads the edited values back from it.
     */
    private TemplateAdapter adapter;
    /**
     * Last dialog shown; a new one is only built when this is null or no longer showing.
     */
    private MaterialDialog materialDialog;

    @Inject
    TasksDatasource tasksDatasource;


    public static TaskTemplateFragment newInstance(TaskDTO task, int mode) {
        TaskTemplateFragment fragment = new TaskTemplateFragment();
        Bundle args = new Bundle();
        args.putSerializable(TASK_PARAM, task);
        args.putSerializable(MODE_PARAM, mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.task = (TaskDTO) getArguments().get(TASK_PARAM);
            this.mode = (Integer) getArguments().get(MODE_PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        initView();
        initTemplate();

        return view;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_task_template;
    }

    public void initView() {

        // The swipe layout only serves as a progress indicator: pulling is disabled, onRefresh
        // does nothing, and save enables it just to show the spinner.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setColorSchemeResources(R.color.app_blue);
        lvTemplate.setOnScrollListener(new MyScrollListener());
        // tvEmpty appears when initTemplate finds neither values nor a template and hands the
        // adapter an empty list.
        lvTemplate.setEmptyView(tvEmpty);

        View footer = getActivity().getLayoutInflater().inflate(R.layout.footer_task_template, null);
        Button btnSave = (Button) footer.findViewById(R.id.save_btn);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // These are the objects the rows edit, so validation and conversion work on the
                // user's current input.
                List<TaskFieldTemplateValueDTO> taskFieldTemplateValueDTOList = adapter.getTaskFieldTemplateValueDTOList();

                if (validateTemplate(taskFieldTemplateValueDTOList)) {

                    // convertList rewrites the values in place and returns the same list.
                    task.setTaskFieldTemplateValues(convertList(taskFieldTemplateValueDTOList));

                    if (mode == TaskDTO.MODE_CREATE) {

                        tasksDatasource.createTask(task);
                    } else {

                        // In edit mode each managed user's porDefectoGestionado is cleared before
                        // sending; create mode sends the users unchanged.
                        for( UsuarioGestionadoPorDTO dto : task.getUsuariosGestionados()){
                            dto.setPorDefectoGestionado(null);
                        }

                        tasksDatasource.editTask(task);

                    }
                    // The spinner stays on until a success or failure handler below runs; it is
                    // not started when validation fails.
                    swipeRefreshLayout.setEnabled(true);
                    swipeRefreshLayout.setRefreshing(true);
                }
            }
        });
        // Added before initTemplate calls setAdapter, since older Android ListView versions reject
        // footers added after the adapter.
        lvTemplate.addFooterView(footer);
    }

    /**
     * Only the start of a touch scroll matters; onScroll is left empty.
     */
    protected class MyScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                // Clear the focused field once the user starts scrolling
                View currentFocus = getActivity().getCurrentFocus();
                if (currentFocus != null) {
                    currentFocus.clearFocus();
                }
            }
        }
    }

    /**
     * Picks the rows: a task that already has values shows those, a task with only a template gets
     * one blank value per template field, and otherwise the list stays empty so tvEmpty shows.
     */
    private void initTemplate() {
        List<TaskFieldTemplateValueDTO> taskTemplateValueDTOList = new ArrayList<>();
        if (task != null) {
            if (task.getTaskFieldTemplateValues() != null && !task.getTaskFieldTemplateValues().isEmpty()) {
                // This option with id -1 and text "Ninguno" goes only into the dropdown list of
                // the first composite value of the first field.
                DesplegableDTO desplegableDTO = new DesplegableDTO();
                desplegableDTO.setId((long) -1);
                desplegableDTO.setValor("Ninguno");
                List<TaskFieldTemplateValueDTO> taskFieldTemplateValueDTOList = task.getTaskFieldTemplateValues();

                TaskFieldTemplateValueDTO taskFieldTemplateValueDTO = taskFieldTemplateValueDTOList.get(0);
                TaskFieldTemplateDTO taskFieldTemplateDTO = taskFieldTemplateValueDTO.getTaskFieldTemplate();
                List<ValorCampoCompuestoDTO> valorCampoCompuestoDTOList = taskFieldTemplateDTO.getValoresCampoCompuesto();
                if (valorCampoCompuestoDTOList != null && !valorCampoCompuestoDTOList.isEmpty()) {
                    ValorCampoCompuestoDTO valorCampoCompuestoDTO = valorCampoCompuestoDTOList.get(0);
                    List<DesplegableDTO> desplegableDTOList = valorCampoCompuestoDTO.getListaValores();
                    // A task shown again keeps the "Ninguno" added the first time.
                    boolean ningunoAdded = false;
                    for (DesplegableDTO desplegable : desplegableDTOList) {
                        // Matching is by id, so any existing entry with id -1 counts as the option
                        // already being there.
                        ningunoAdded |= desplegableDTO.getId().equals(desplegable.getId());
                    }
                    if (!ningunoAdded) {
                        desplegableDTOList.add(desplegableDTO);
                    }

                }
                taskTemplateValueDTOList.addAll(task.getTaskFieldTemplateValues());
            } else if (task.getTaskTemplateDTO() != null) {
                // Blank values point at a new TaskDTO carrying only the task's id, not the full
                // task.
                TaskDTO taskField = new TaskDTO(task.getId());
                List<TaskFieldTemplateDTO> taskFieldTemplateList = task.getTaskTemplateDTO().getTaskFieldTemplate();
                for (TaskFieldTemplateDTO taskFieldTemplateDTO : taskFieldTemplateList) {
                    TaskFieldTemplateValueDTO taskFieldTemplateValueDTO = new TaskFieldTemplateValueDTO();
                    taskFieldTemplateValueDTO.setTask(taskField);
                    taskFieldTemplateValueDTO.setTaskFieldTemplate(taskFieldTemplateDTO);
                    taskTemplateValueDTOList.add(taskFieldTemplateValueDTO);
                }
            }
        }
        adapter = new TemplateAdapter(getActivity(), R.layout.row_template_simple, taskTemplateValueDTOList);
        lvTemplate.setAdapter(adapter);
    }

    /**
     * Empty because pulling to refresh is disabled in initView.
     */
    @Override
    public void onRefresh() {
    }

    /**
     * Edit success stops the spinner and confirms with a dialog unless one is already showing;
     * create success below only stops the spinner.
     */
    @Subscribe
    public void onEditTemplateSuccessEvent(TasktEditSuccessEvent event) {
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(false);
        if (materialDialog == null || !materialDialog.isShowing()) {
            materialDialog = new MaterialDialog.Builder(getActivity())
                    .title(R.string.attention)
                    .positiveText(R.string.ok)
                    .content(R.string.plantilla_modificada)
                    .build();
            materialDialog.show();
        }
    }

    @Subscribe
    public void onCreateTemplateSuccessEvent(TaskCreateSuccessEvent event) {
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(false);
    }


    /**
     * Every field is checked, but only a required one (getRequested true) whose value fails
     * checkFieldValue makes the result false and asks for a popup; a null flag counts as optional
     * and a null list passes. As showValidatePopup skips while a dialog is showing, several
     * failures in one pass usually name only the first field.
     */
    private Boolean validateTemplate(List<TaskFieldTemplateValueDTO> taskFieldTemplateValueDTOList) {
        Boolean res = true;
        if (taskFieldTemplateValueDTOList != null) {
            for (TaskFieldTemplateValueDTO taskFieldTemplateValueDTO : taskFieldTemplateValueDTOList) {
                Integer taskType = taskFieldTemplateValueDTO.getTaskFieldTemplate().getFieldType();
                Boolean isRequired = taskFieldTemplateValueDTO.getTaskFieldTemplate().getRequested();
                Boolean checkedValue = checkFieldValue(taskFieldTemplateValueDTO, taskType);
                if (isRequired != null && isRequired) {
                    if (!checkedValue) {
                        res = false;
                        showValidatePopup(taskFieldTemplateValueDTO.getTaskFieldTemplate().getName(), taskType);
                    }
                }
            }
        }
        return res;
    }

    /**
     * With composite values present, exactly three entries means only the first entry's valor must
     * be non-empty, the loop repeating that one check; any other count needs a non-empty valor in
     * every entry, and the first empty one returns false. Without composite values the plain value
     * must be non-empty, and type 8 must also match Patterns.EMAIL_ADDRESS, so a value with no @
     * fails.
     */
    private Boolean checkFieldValue(TaskFieldTemplateValueDTO fieldValue, Integer taskType) {
        Boolean res = true;

        if (fieldValue.getTaskFieldTemplate().getValoresCampoCompuesto() != null && !fieldValue.getTaskFieldTemplate().getValoresCampoCompuesto().isEmpty()) {
            List<ValorCampoCompuestoDTO> valorCampoCompuestoDTOList = fieldValue.getTaskFieldTemplate().getValoresCampoCompuesto();
            for (ValorCampoCompuestoDTO valorCampoCompuestoDTO : valorCampoCompuestoDTOList) {
                if(valorCampoCompuestoDTOList.size() == 3) {//Para el caso del editex, tiene 2 campos mas de valorCampoCompuesto,
                    //que no necesitamos validar.
                    ValorCampoCompuestoDTO vcc = valorCampoCompuestoDTOList.get(0);
                    if (vcc.getValor() == null || vcc.getValor().equals("")) {
                        res = false;
                        return res;
                    }

                }else{
                    if (valorCampoCompuestoDTO.getValor() == null || valorCampoCompuestoDTO.getValor().equals("")) {
                        res = false;
                        return res;
                    }
                }
            }
        } else {

            if (fieldValue.getValue() == null || fieldValue.getValue().equals("")) {
                res = false;
            } else if (taskType.intValue() == 8) {
                if (!Patterns.EMAIL_ADDRESS.matcher(fieldValue.getValue()).matches()) {
                    res = false;
                }
            }
        }
        return res;
    }

    /**
     * Content is the label plus the required-field text, then a space and, for type 8, the email
     * format error; other types end with that single space.
     */
    private void showValidatePopup(String label, Integer taskType) {
        if (materialDialog == null || !materialDialog.isShowing()) {
            String message = " ";
            if (taskType.intValue() == 8) {
                message = message + getString(R.string.email_format_error);
            }
            materialDialog = new MaterialDialog.Builder(getActivity())
                    .title(R.string.attention)
                    .negativeText(R.string.ok)
                    .content(label + (getString(R.string.campo_requerido)) + message)
                    .build();
            materialDialog.show();
        }
    }

    /**
     * Both failure events only stop the spinner; no message is shown here and the rows are left as
     * they are.
     */
    @Subscribe
    public void onResultFailureWS(WsFailureErrorEvent wsFailureErrorEvent) {
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(false);
    }

    @Subscribe
    public void onResultFailure(GenericErrorEvent wsFailureErrorEvent) {
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(false);
    }

    /**
     * Parses with a fixed pattern chosen by mode (0 is dd/MM/yyyy, 1 is HH:mm, anything else
     * dd/MM/yyyy HH:mm) and reformats with the matching DateUtil format; for mode 1, "09:30" is
     * parsed as HH:mm and rewritten by geTimeZoneTimeFormat. Null input, or text the pattern can't
     * parse such as "", returns null, the parse error being logged.
     */
    private String convertDateStringFormat(String stringDate, int mode) {
        String res = null;
        if (stringDate != null) {
            try {
                SimpleDateFormat sf;
                Date date;
                if (mode == 0) {
                    sf = new SimpleDateFormat("dd/MM/yyyy");
                    date = sf.parse(stringDate);
                    res = DateUtil.geTimeZoneDateFormat().format(date);
                } else if (mode == 1) {
                    sf = new SimpleDateFormat("HH:mm");
                    date = sf.parse(stringDate);
                    res = DateUtil.geTimeZoneTimeFormat().format(date);
                } else {
                    sf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                    date = sf.parse(stringDate);
                    res = DateUtil.geTimeZoneDateTimeFormat().format(date);
                }
            } catch (Exception e) {
                Log.e("ERROR DAY FRAGMENT", e.getMessage());
            }
        }
        return res;
    }


    /**
     * Field types 2, 13 and 4 are rewritten in place; an empty DATE or TIME value fails to parse
     * and becomes null, while an empty DATETIME is skipped and kept as it was.
     */
    private List<TaskFieldTemplateValueDTO> convertList(List<TaskFieldTemplateValueDTO> taskTemplateValueDTOList) {
        if (taskTemplateValueDTOList != null) {
            for (TaskFieldTemplateValueDTO value : taskTemplateValueDTOList) {
                if (value.getTaskFieldTemplate().getFieldType().equals(2)) { //DATE
                    String date = value.getValue();
                    value.setValue(convertDateStringFormat(date, 0));
                } else if (value.getTaskFieldTemplate().getFieldType().equals(13)) { //TIME
                    String time = value.getValue();
                    value.setValue(convertDateStringFormat(time, 1));
                } else if (value.getTaskFieldTemplate().getFieldType().equals(4)) { //DATETIME
                    String dateTime = value.getValue();
                    if (!TextUtils.isEmpty(dateTime)) {
                        value.setValue(convertDateStringFormat(dateTime, 2));
                    }
                }
            }
        }
        return taskTemplateValueDTOList;
    }
}

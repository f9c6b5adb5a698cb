/*
 * Shows tasks in a list one row at a time and loads more pages of 10 as the user scrolls. The
 * constructor asks the datasource for page 1, using the filtered request when query is non-null.
 * The adapter uses no return value from these requests: rows are appended only through addData.
 * getView fills each row through a ViewHolder, opens the task detail on click, and requests the
 * next page when the last row is drawn. getView and addData share mCurrentPage, loadingPage and
 * reachEnd, and these keep at most one next-page request pending.
 */
package es.braratra.bebeyond.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import es.braratra.bebeyond.BeBeyondApplication;
import es.braratra.bebeyond.R;
import es.braratra.bebeyond.data.repository.TasksDatasource;
import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.service.dto.ws.IndividualDTO;
import es.braratra.bebeyond.service.dto.ws.TaskDTO;
import es.braratra.bebeyond.service.dto.ws.TaskFieldTemplateValueDTO;
import es.braratra.bebeyond.service.dto.ws.TaskReasonDTO;
import es.braratra.bebeyond.task.events.TasksAvailableEvent;
import es.braratra.bebeyond.ui.activities.TaskDetailActivity;
import es.braratra.bebeyond.ui.fragment.TaskListFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class TasksListAdapter extends BaseAdapter implements ListAdapter {

    /**
     * Intent extra key under which the clicked task is passed to TaskDetailActivity.
     */
    public static final String TASK_PARAM = "TASK_PARAM";
    private LayoutInflater inflater;
    private List<TaskDTO> dataSet;
    private Context context;
    /**
     * Set by addData when a page brings fewer than 10 tasks; once set, drawing the last row
     * requests nothing more.
     */
    private boolean reachEnd;
    private SimpleDateFormat simpleDateFormat;
    private SimpleDateFormat dateTimeFormat;
    /**
     * Passed unchanged to every page request; asksFor calls equals on mode and filterType, so both
     * must be non-null there.
     */
    private Integer mode;
    private Integer filterType;
    /**
     * 1-based number of the last page requested; it starts at 1 and is raised just before each
     * later request.
     */
    private int mCurrentPage;
    /**
     * True from a next-page request in getView until addData runs.
     */
    private boolean loadingPage;
    /**
     * Static, so one slot is shared by all instances; it holds the template values of the last
     * clicked task, or null when that task had none.
     */
    public static List<TaskFieldTemplateValueDTO> listPlantillaTarea = null;
    /**
     * Search text; null means unfiltered, and any non-null value, even an empty one, selects the
     * filtered request.
     */
    private String query;

    @Inject
    TasksDatasource tasksDatasource;

    @Inject
    TaskListFragment taskListFragment;

    public TasksListAdapter(Context context, TaskListFragment taskListFragment, String query, Integer mode, Integer filterType) {

        // Must run before the page request below, because tasksDatasource is set only by this
        // injection.
        BeBeyondApplication.get(context).inject(this);

        inflater = LayoutInflater.from(context);
        this.dataSet = new ArrayList<>();

        this.context = context;
        reachEnd = false;
        this.mode = mode;
        this.filterType = filterType;
        mCurrentPage = 1;

        // Replaces the injected fragment with the one passed in, so that fragment is the one told
        // about later loads.
        this.taskListFragment = taskListFragment;

        this.query = query;

        // Carga la primera página
        if(isFiltered()) {
            // The page size of 10 here matches the threshold that addData uses to detect the last
            // page.
            tasksDatasource.getPaginatedFilteredTask(mCurrentPage, 10, query, mode, filterType);
        }else {
            tasksDatasource.getPaginatedTasks(mCurrentPage, 10, mode, filterType);
        }

        simpleDateFormat = new SimpleDateFormat("EEEE dd HH:mm", Locale.getDefault());
        dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());

    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public Object getItem(int position) {
        return dataSet.get(position);
    }

    /**
     * Ids follow the position rather than the task, so an id does not stay with a task if rows
     * move.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A row view is inflated only when there is none to recycle; its holder is stored as the
        // tag so reuse skips the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_task, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final TaskDTO task = dataSet.get(position);

        // The listener is set again on every call, so a recycled row opens the task it now shows,
        // not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TaskDetailActivity.class);

                // The template values are moved into the static field and cleared on the task
                // before it is put in the Intent, so the extra does not carry them. They are put
                // back on the task once the activity has been started.
                if (task.getTaskFieldTemplateValues() != null && !task.getTaskFieldTemplateValues().isEmpty()) {
                    TasksListAdapter.listPlantillaTarea = task.getTaskFieldTemplateValues();
                    task.setTaskFieldTemplateValues(null);
                } else {
                    TasksListAdapter.listPlantillaTarea = null;
                }

                intent.putExtra(TASK_PARAM, task);

                ((Activity) context).startActivityForResult(intent, 50);

                if (TasksListAdapter.listPlantillaTarea != null) {
                    task.setTaskFieldTemplateValues(TasksListAdapter.listPlantillaTarea);
                }
            }
        });

        // Mostrar datos de la tarea
        if (task != null) {
            // Fields that are missing are cleared, so a recycled row does not keep text from the
            // task it showed before.
            if (task.getClient() != null) {

                ClientDTO clienteDTO = task.getClient();

                // A client that is not a BusinessDTO is cast to IndividualDTO and shown through
                // its toString.
                if (clienteDTO instanceof BusinessDTO) {
                    // Se muestra el nombre del cliente
                    holder.tvClient.setText(((BusinessDTO) clienteDTO).getSocialReason());
                } else {
                    IndividualDTO individual = (IndividualDTO)clienteDTO;
                    holder.tvClient.setText(individual.toString());
                }
            } else {
                holder.tvClient.setText("");
            }

            if (task.getTaskID() != null)
                // Se muestra el id de la tarea
                holder.tvTaskId.setText(task.getTaskID());
            else
                holder.tvTaskId.setText("");

            // The state name is shown only when both the state and its name are present; otherwise
            // the state, motive and task type are all cleared.
            if (task.getTaskState() != null && task.getTaskState().getName() != null) {
                // Se muestra el estado de la tarea
                holder.tvState.setText(task.getTaskState().getName());

                // Only the first reason of the state is shown; the motive and task type are
                // cleared when it is missing.
                if (task.getTaskState().getReasonTask() != null &&
                        !task.getTaskState().getReasonTask().isEmpty() &&
                        task.getTaskState().getReasonTask().get(0) != null &&
                        ((TaskReasonDTO) task.getTaskState().getReasonTask().get(0)).getName() != null) {

                    holder.tvMotive.setText(((TaskReasonDTO) task.getTaskState().getReasonTask().get(0)).getName());

                    // The task type shown comes from the first reason of the state, not from the
                    // task itself.
                    if (((TaskReasonDTO) task.getTaskState().getReasonTask().get(0)).getTaskType() != null &&
                            ((TaskReasonDTO) task.getTaskState().getReasonTask().get(0)).getTaskType().getName() != null) {
                        holder.tvTaskType.setText(((TaskReasonDTO) task.getTaskState().getReasonTask().get(0)).getTaskType().getName());
                    } else {
                        holder.tvTaskType.setText("");
                    }
                } else {
                    holder.tvMotive.setText("");
                    holder.tvTaskType.setText("");
                }
            } else {
                holder.tvState.setText("");
                holder.tvMotive.setText("");
                holder.tvTaskType.setText("");
            }

            if (task.getStartDateTime() != null) {
                // convertir la fecha al formato dd/MM/yyyy HH:mm
                holder.tvStartDate.setText(dateTimeFormat.format(task.getStartDateTime()));
            } else {
                holder.tvStartDate.setText("");
            }
        }

        // Showing the last row triggers the next page unless the last page was short. While a
        // request is pending no other is made until addData runs. For example, with 10 rows,
        // showing row 9 requests page 2.
        if (position == dataSet.size() - 1 && !reachEnd && !loadingPage) {

            mCurrentPage++;
            loadingPage = true;

            if(isFiltered()) {
                tasksDatasource.getPaginatedFilteredTask(mCurrentPage, 10, query, mode, filterType);
            }else {
                tasksDatasource.getPaginatedTasks(mCurrentPage, 10, mode, filterType);
            }
            // Called only for the next-page requests made here, not for the first page requested
            // in the constructor.
            taskListFragment.setRefreshing();
        }
        return convertView;
    }

    /**
     * Holds the row's six text views, bound by ButterKnife when the holder is built, and is kept
     * as the row view's tag.
     */
    class ViewHolder {

        @InjectView(R.id.tv_client)
        public TextView tvClient;

        @InjectView(R.id.tv_task_id)
        public TextView tvTaskId;

        @InjectView(R.id.tv_task_type)
        public TextView tvTaskType;

        @InjectView(R.id.tv_task_motive)
        public TextView tvMotive;

        @InjectView(R.id.tv_task_state)
        public TextView tvState;

        @InjectView(R.id.tv_task_start_date)
        public TextView tvStartDate;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }


    /**
     * Appends a page and clears loadingPage, so the next time the last row is drawn a new request
     * can be made. A page of 10 tasks keeps paging open; a page of 7 sets reachEnd and ends it. It
     * does not notify the list view itself.
     */
    public void addData(List<TaskDTO> dataSet) {
        this.dataSet.addAll(dataSet);
        this.loadingPage = false;
        if (dataSet.size() < 10) {
            this.reachEnd = true;
        } else {
            this.reachEnd = false;
        }
    }

    private boolean isFiltered() {

        return query != null;
    }

    /**
     * Returns the last page number requested, including a page that is still loading.
     */
    public int getmCurrentPage() {
        return mCurrentPage;
    }

    /** Whether the tasks were asked with this list's search text, mode and tab. */
    public boolean asksFor(TasksAvailableEvent event) {
        // TextUtils.equals treats two nulls as equal, so an unfiltered list matches an event that
        // carries no query.
        return TextUtils.equals(query, event.getQuery()) && mode.equals(event.getMode()) && filterType.equals(event.getFilterType());
    }
}

/*
 * Binds TaskCreateFragment's annotated view fields and listeners to a view tree, and clears the
 * fields again. inject looks up each view id with findRequiredView, stores the view in the
 * matching field after a cast, and attaches click listeners or a text watcher that call the
 * fragment's handler methods. The clear buttons and the save button get only a listener, with no
 * field. reset nulls every field inject set and is what ButterKnife.reset in onDestroyView
 * reaches.
 */
package es.braratra.bebeyond.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rey.material.widget.CheckBox;

import es.braratra.bebeyond.R;

/**
 * A class representing injections for {@link es.braratra.bebeyond.ui.fragment.TaskCreateFragment}
 */
public class TaskCreateFragment$$ViewInjector {

    /**
     * source is the root view passed in by ButterKnife.inject in onCreateView. Each lookup is
     * required, and the description string names the field and method for the error raised when an
     * id is missing from the layout.
     */
    public static void inject(ButterKnife.Finder finder, TaskCreateFragment target, Object source) {

        View view;
        // view is reused for each lookup. When a field and a click handler share an id, the same
        // view is first stored and then given the listener.
        view = finder.findRequiredView(source, R.id.tv_task_type, "field 'tvTaskType' and method 'onClickTaskType'");
        target.tvTaskType = (TextView) view;
        // DebouncingOnClickListener drops further clicks that arrive before the current one has
        // finished being handled. A fast double tap on a field therefore opens its dialog or
        // activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickTaskType();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_task_motive, "field 'tvTaskMotive' and method 'onClickTaskReason'");
        target.tvTaskMotive = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickTaskReason();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_task_activity_type, "field 'tvTaskActivityType' and method 'onClickActivityType'");
        target.tvTaskActivityType = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickActivityType();
            }
        });
        // Fields without a handler are cast and stored directly, with no listener attached.
        target.llTaskActivityType = (LinearLayout) finder.findRequiredView(source, R.id.ll_task_activity_type, "field 'llTaskActivityType'");
        view = finder.findRequiredView(source, R.id.tv_task_state, "field 'tvTaskState' and method 'onClickTaskState'");
        target.tvTaskState = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickTaskState();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_task_client, "field 'tvTaskClient' and method 'onGetBusiness'");
        target.tvTaskClient = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onGetBusiness();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_task_logs, "field 'tvTaskLogs' and method 'onClickTaskLogs'");
        target.tvTaskLogs = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickTaskLogs();
            }
        });
        // llTaskLogs is only bound here. The fragment does not use it outside binding.
        target.llTaskLogs = (LinearLayout) finder.findRequiredView(source, R.id.ll_task_logs, "field 'llTaskLogs'");
        view = finder.findRequiredView(source, R.id.tv_street, "field 'tvStreet' and method 'onGetDelegation'");
        target.tvStreet = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onGetDelegation();
            }
        });
        // delegationMapContainer is likewise only bound, with no listener.
        target.delegationMapContainer = (LinearLayout) finder.findRequiredView(source, R.id.delegation_map_container, "field 'delegationMapContainer'");
        view = finder.findRequiredView(source, R.id.tv_task_contact, "field 'tvTaskContact' and method 'onGetContact'");
        target.tvTaskContact = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onGetContact();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_init_date, "field 'tvInitDate' and method 'onInitDate'");
        target.tvInitDate = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onInitDate();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_init_time, "field 'tvInitTime' and method 'onInitTime'");
        target.tvInitTime = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onInitTime();
            }
        });
        target.llTimeInit = (LinearLayout) finder.findRequiredView(source, R.id.ll_time_init, "field 'llTimeInit'");
        // The layout wrappers for start time, start date and limit date are bound but get no
        // listeners. Clicks go to the text fields inside them.
        view = finder.findRequiredView(source, R.id.ll_init_date, "field 'llInitDate'");
        target.llInitDate = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_limit_date, "field 'llLimitDate'");
        target.llLimitDate = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_final_date, "field 'tvFinalDate'");
        target.tvFinalDate = (TextView) view;
        // The limit-date field gets a listener like the others. onLimitDate itself ignores clicks
        // while the field is disabled.
        view = finder.findRequiredView(source, R.id.tv_limit_date, "field 'tvLimitDate' and method 'onLimitDate'");
        target.tvLimitDate = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLimitDate();
            }
        });
        target.tvTaskObservations = (TextView) finder.findRequiredView(source, R.id.tv_task_observations, "field 'tvTaskObservations'");
        view = finder.findRequiredView(source, R.id.tv_task_result, "field 'tvTaskResult'");
        target.tvTaskResult = (TextView) view;
        // The manager field has no click handler. Instead, a TextWatcher forwards every
        // onTextChanged to onManagedByTextChanged, including changes made by setText in code.
        view = finder.findRequiredView(source, R.id.tv_manage_by, "field 'tvManageBy' and method 'onManagedByTextChanged'");
        target.tvManageBy = (AutoCompleteTextView) view;
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onManagedByTextChanged(s);
            }

            // Only onTextChanged is used; the before- and after-change callbacks are left empty.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        view = finder.findRequiredView(source, R.id.tv_manage_by_rol, "field 'tvManageByRol'");
        target.tvManageByRol = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_close_by, "field 'tvCloseBy'");
        target.tvCloseBy = (TextView) view;
        view = finder.findRequiredView(source, R.id.cb_reportClient, "field 'cbReportClient'");
        target.cbReportClient = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.ll_task_id, "field 'llTaskId'");
        target.llTaskId = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_task_manage_by, "field 'llTaskManageBy'");
        target.llTaskManageBy = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_task_manage_by_rol, "field 'llTaskManageByRol'");
        target.llTaskManageByRol = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = (ProgressBar) view;
        view = finder.findRequiredView(source, R.id.tv_limit_date_title, "field 'tvLimitDateTitle'");
        target.tvLimitDateTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_task_time_slo, "field 'llTaskTimeSLO'");
        target.llTaskTimeSLO = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_task_time_slo_how_count, "field 'tvTaskTimeHowCount' and method 'onClickTaskTimeHowCountSLO'");
        target.tvTaskTimeHowCount = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickTaskTimeHowCountSLO();
            }
        });
        // The SLO amount EditText has no listener. validateForm reads it when the form is saved.
        target.tvTaskTimeHowLongCount = (EditText) finder.findRequiredView(source, R.id.tv_task_time_slo_how_long_count, "field 'tvTaskTimeHowLongCount'");
        view = finder.findRequiredView(source, R.id.tv_task_time_slo_who_count, "field 'tvTaskTimeWhoCount' and method 'onClickTaskTimeWhoCountSLO'");
        target.tvTaskTimeWhoCount = (TextView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickTaskTimeWhoCountSLO();
            }
        });
        // The valoracion ListView is bound for the adapter set in initView and in the reason
        // dialog.
        target.lvTaskValoraciones = (ListView) finder.findRequiredView(source, R.id.lv_valoraciones, "field 'lvTaskValoraciones'");
        view = finder.findRequiredView(source, R.id.ll_task_valoraciones, "field 'llTaskValoracion'");
        target.llTaskValoracion = (LinearLayout) view;
        // The delegation and contact clear buttons, and the save button below, have no field of
        // their own. They are looked up only to attach their click handlers.
        view = finder.findRequiredView(source, R.id.btn_delegation, "method 'clearDelegation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View view) {
                target.clearDelegation();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_contact, "method 'clearContact'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View view) {
                target.clearContact();
            }
        });
        // Saving is debounced as well, so a fast double tap runs onCreateTask once.
        view = finder.findRequiredView(source, R.id.save_button, "method 'onCreateTask'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCreateTask();
            }
        });
    }

    /**
     * Nulls each field that inject set. The listeners stay on the views, which are detached along
     * with the fragment's view.
     */
    public static void reset(TaskCreateFragment target) {

        target.tvTaskType = null;
        target.tvTaskMotive = null;
        target.tvTaskActivityType = null;
        target.llTaskActivityType = null;
        target.tvTaskState = null;
        target.tvTaskClient = null;
        target.tvTaskLogs = null;
        target.llTaskLogs = null;
        target.tvStreet = null;
        target.delegationMapContainer = null;
        target.tvTaskContact = null;
        target.tvInitDate = null;
        target.tvInitTime = null;
        target.llTimeInit = null;
        target.llInitDate = null;
        target.llLimitDate = null;
        target.tvFinalDate = null;
        target.tvLimitDate = null;
        target.tvTaskObservations = null;
        target.tvTaskResult = null;
        target.tvManageBy = null;
        target.tvManageByRol = null;
        target.tvCloseBy = null;
        target.cbReportClient = null;
        target.llTaskId = null;
        target.llTaskManageBy = null;
        target.llTaskManageByRol = null;
        target.progressBar = null;
        target.tvLimitDateTitle = null;
        target.llTaskTimeSLO = null;
        target.tvTaskTimeHowCount = null;
        target.tvTaskTimeHowLongCount = null;
        target.tvTaskTimeWhoCount = null;
        target.lvTaskValoraciones = null;
        target.llTaskValoracion = null;

    }
}

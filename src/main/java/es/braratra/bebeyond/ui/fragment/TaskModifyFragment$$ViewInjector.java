/*
 * Connects TaskModifyFragment to its layout. Each required view is looked up by id inside source,
 * cast, and stored in the matching field, and most views also get a click handler that calls a
 * method on the fragment. The managed-by field also forwards every text change, and two buttons
 * get click handlers without being stored in a field. reset sets all stored fields to null; the
 * listeners already attached to the views are not removed. inject must run before any of these
 * fields or handlers are used.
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

import com.rey.material.widget.Button;
import com.rey.material.widget.CheckBox;

import es.braratra.bebeyond.R;

public class TaskModifyFragment$$ViewInjector {
  /**
   * target is final so that the anonymous listeners below can keep a reference to it and call the
   * fragment's handlers.
   */
  public static void inject(ButterKnife.Finder finder, final es.braratra.bebeyond.ui.fragment.TaskModifyFragment target, Object source) {
    View view;
    // The description string names the field and method in the error raised when this id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_task_type, "field 'tvTaskType' and method 'onClickTaskType'");
    target.tvTaskType = (TextView) view;
    // DebouncingOnClickListener drops clicks that arrive before it enables itself again, so a
    // quick double tap calls onClickTaskType only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickTaskType();
        }
      });
    // The reason, activity type and state pickers follow the same pattern: store the TextView,
    // then send its clicks to the fragment.
    view = finder.findRequiredView(source, R.id.tv_task_motive, "field 'tvTaskMotive' and method 'onClickTaskReason'");
    target.tvTaskMotive = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickTaskReason();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_task_activity_type, "field 'tvTaskActivityType' and method 'onClickActivityType'");
    target.tvTaskActivityType = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickActivityType();
        }
      });
    // Layout containers such as this one are stored without any listener.
    view = finder.findRequiredView(source, R.id.ll_task_activity_type, "field 'llTaskActivityType'");
    target.llTaskActivityType = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_task_state, "field 'tvTaskState' and method 'onClickTaskState'");
    target.tvTaskState = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickTaskState();
        }
      });
    // The client TextView gets no click handler, unlike the contact and delegation fields below.
    view = finder.findRequiredView(source, R.id.tv_task_client, "field 'tvTaskClient'");
    target.tvTaskClient = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_task_logs, "field 'tvTaskLogs' and method 'onClickTaskLogs'");
    target.tvTaskLogs = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickTaskLogs();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_task_logs, "field 'llTaskLogs'");
    target.llTaskLogs = (LinearLayout) view;
    // Tapping the street text calls onGetDelegation. The matching clear action is the
    // btn_delegation handler at the end of inject.
    view = finder.findRequiredView(source, R.id.tv_street, "field 'tvStreet' and method 'onGetDelegation'");
    target.tvStreet = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onGetDelegation();
        }
      });
    view = finder.findRequiredView(source, R.id.delegation_map_container, "field 'delegationMapContainer'");
    target.delegationMapContainer = (LinearLayout) view;
    // Tapping the contact text calls onGetContact. It is paired with clearContact on btn_contact.
    view = finder.findRequiredView(source, R.id.tv_task_contact, "field 'tvTaskContact' and method 'onGetContact'");
    target.tvTaskContact = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onGetContact();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_init_date, "field 'tvInitDate' and method 'onInitDate'");
    target.tvInitDate = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onInitDate();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_init_time, "field 'tvInitTime' and method 'onInitTime'");
    target.tvInitTime = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onInitTime();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_time_init, "field 'llTimeInit'");
    target.llTimeInit = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_init_date, "field 'llInitDate'");
    target.llInitDate = (LinearLayout) view;
    // The final date is stored with no handler, unlike the start date, start time and limit date,
    // which each call their own method when tapped.
    view = finder.findRequiredView(source, R.id.tv_final_date, "field 'tvFinalDate'");
    target.tvFinalDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_limit_date, "field 'tvLimitDate' and method 'onLimitDate'");
    target.tvLimitDate = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onLimitDate();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_task_observations, "field 'tvTaskObservations'");
    target.tvTaskObservations = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_task_result, "field 'tvTaskResult'");
    target.tvTaskResult = (TextView) view;
    // This field gets two listeners: clicks go through the debouncer to onClickManagedBy, and text
    // changes go to onManagedByTextChanged.
    view = finder.findRequiredView(source, R.id.tv_manage_by, "field 'tvManageBy', method 'onClickManagedBy', and method 'onManagedByTextChanged'");
    target.tvManageBy = (AutoCompleteTextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickManagedBy();
        }
      });
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        @Override
        public void afterTextChanged(Editable p0) {
        }
        @Override
        public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        }
        // Only onTextChanged does any work: it passes the whole current text on every edit. The
        // before and after callbacks are empty, and this listener is not debounced.
        @Override
        public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
          target.onManagedByTextChanged(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_close_by, "field 'tvCloseBy'");
    target.tvCloseBy = (TextView) view;
    // The checkbox and the task id view are stored without listeners.
    view = finder.findRequiredView(source, R.id.cb_reportClient, "field 'cbReportClient'");
    target.cbReportClient = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_task_id, "field 'tvTaskId'");
    target.tvTaskId = (TextView) view;
    // The save button is the only view in this binding that calls onCreateTask.
    view = finder.findRequiredView(source, R.id.save_button, "field 'save_button' and method 'onCreateTask'");
    target.save_button = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCreateTask();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_limit_date_title, "field 'tvLimitDateTitle'");
    target.tvLimitDateTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.ll_task_manage_by, "field 'llTaskManageBy'");
    target.llTaskManageBy = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_task_manage_by_rol, "field 'llTaskManageByRol'");
    target.llTaskManageByRol = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_manage_by_rol, "field 'tvManageByRol'");
    target.tvManageByRol = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_task_time_slo, "field 'llTaskTimeSLO'");
    target.llTaskTimeSLO = (LinearLayout) view;
    // The SLO how-count and who-count TextViews send their clicks to the fragment. The how-long
    // value between them is an editable field with no click handler.
    view = finder.findRequiredView(source, R.id.tv_task_time_slo_how_count, "field 'tvTaskTimeHowCount' and method 'onClickTaskTimeHowCountSLO'");
    target.tvTaskTimeHowCount = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickTaskTimeHowCountSLO();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_task_time_slo_how_long_count, "field 'tvTaskTimeHowLongCount'");
    // Cast to EditText rather than TextView, so the field holds an editable view.
    target.tvTaskTimeHowLongCount = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_task_time_slo_who_count, "field 'tvTaskTimeWhoCount' and method 'onClickTaskTimeWhoCountSLO'");
    target.tvTaskTimeWhoCount = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickTaskTimeWhoCountSLO();
        }
      });
    view = finder.findRequiredView(source, R.id.lv_valoraciones, "field 'lvTaskValoraciones'");
    target.lvTaskValoraciones = (ListView) view;
    view = finder.findRequiredView(source, R.id.ll_task_valoraciones, "field 'llTaskValoracion'");
    target.llTaskValoracion = (LinearLayout) view;
    // These two buttons are looked up only to attach clear handlers. No field keeps them, so reset
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btn_delegation, "method 'clearDelegation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clearDelegation();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_contact, "method 'clearContact'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clearContact();
        }
      });
  }

  /**
   * Sets every field that inject stored back to null, in the same order, so the fragment keeps no
   * references to these views. The click and text listeners stay attached to the views themselves.
   */
  public static void reset(es.braratra.bebeyond.ui.fragment.TaskModifyFragment target) {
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
    target.tvFinalDate = null;
    target.tvLimitDate = null;
    target.tvTaskObservations = null;
    target.tvTaskResult = null;
    target.tvManageBy = null;
    target.tvCloseBy = null;
    target.cbReportClient = null;
    target.tvTaskId = null;
    target.save_button = null;
    target.tvLimitDateTitle = null;
    target.progressBar = null;
    target.llTaskManageBy = null;
    target.llTaskManageByRol = null;
    target.tvManageByRol = null;
    target.llTaskTimeSLO = null;
    target.tvTaskTimeHowCount = null;
    target.tvTaskTimeHowLongCount = null;
    target.tvTaskTimeWhoCount = null;
    target.lvTaskValoraciones = null;
    target.llTaskValoracion = null;
  }
}

/*
 * Binds TaskDetailFragment's view fields to the views found in a source by id, wires four click
 * handlers, and later clears those fields again. inject asks the Finder's findRequiredView for
 * each id, casts the view to the field's declared widget type and stores it on the target. The
 * quoted text names the field or method for the lookup's error message. reset nulls every field
 * that inject set, so the fragment must call inject before using any bound view and reset once its
 * views are gone. Each click is routed through a DebouncingOnClickListener whose doClick calls the
 * matching method on the target.
 */
package es.braratra.bebeyond.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.gms.maps.MapView;

import es.braratra.bebeyond.R;

public class TaskDetailFragment$$ViewInjector {
  /**
   * target is final so the anonymous listeners can capture it. source is the root passed to the
   * Finder, which decides how each id is resolved against it. A required id that cannot be found
   * makes findRequiredView throw, so any fields after it stay unset.
   */
  public static void inject(ButterKnife.Finder finder, final es.braratra.bebeyond.ui.fragment.TaskDetailFragment target, Object source) {
    // One local is reused for every lookup, and each assignment replaces the previous view.
    View view;
    view = finder.findRequiredView(source, R.id.tv_task_motive, "field 'tvTaskMotive'");
    target.tvTaskMotive = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_task_type, "field 'tvTaskType'");
    target.tvTaskType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_task_state, "field 'tvTaskState'");
    target.tvTaskState = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_task_client, "field 'tvTaskClient'");
    target.tvTaskClient = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_task_contacto, "field 'tvTaskContacto'");
    target.tvTaskContacto = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_task_logs, "field 'tvTaskLogs'");
    target.tvTaskLogs = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_task_logs, "field 'llTaskLogs'");
    target.llTaskLogs = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_task_manage_by, "field 'llTaskManageBy'");
    target.llTaskManageBy = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_task_manage_by_rol, "field 'llTaskManageByRol'");
    target.llTaskManageByRol = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_task_phone, "field 'tvTaskPhone'");
    target.tvTaskPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_street, "field 'tvStreet'");
    target.tvStreet = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_office_address, "field 'tvOfficeAddress'");
    target.tvOfficeAddress = (TextView) view;
    // The office-info image is both stored in a field and given a click handler, so one lookup
    // serves both, and its description names both.
    view = finder.findRequiredView(source, R.id.iv_office_info, "field 'ivOfficeInfo' and method 'goDelegation'");
    target.ivOfficeInfo = (ImageView) view;
    // The listener calls goDelegation. The debouncing base class lets one click through and
    // ignores further clicks until it re-enables itself on the main thread, so a rapid double tap
    // runs the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.goDelegation();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_init_date, "field 'tvInitDate'");
    target.tvInitDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_final_date, "field 'tvFinalDate'");
    target.tvFinalDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_limit_date, "field 'tvLimitDate'");
    target.tvLimitDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_task_observations, "field 'tvTaskObservations'");
    target.tvTaskObservations = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_task_result, "field 'tvTaskResult'");
    target.tvTaskResult = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_task_id, "field 'tvTaskId'");
    target.tvTaskId = (TextView) view;
    view = finder.findRequiredView(source, R.id.mapview, "field 'mapView'");
    target.mapView = (MapView) view;
    view = finder.findRequiredView(source, R.id.tv_manage_by, "field 'tvManageBy'");
    target.tvManageBy = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_manage_by_rol, "field 'tvManageByRol'");
    target.tvManageByRol = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_close_by, "field 'tvCloseBy'");
    target.tvCloseBy = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_creation_date, "field 'tvCreationDate'");
    target.tvCreationDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_task_time_slo, "field 'llTaskTimeSLO'");
    target.llTaskTimeSLO = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_task_time_slo_how_count, "field 'tvTaskTimeHowCount'");
    target.tvTaskTimeHowCount = (TextView) view;
    // This id is cast to EditText rather than TextView to match the field's declared type, so the
    // layout must supply an EditText here or the cast fails.
    view = finder.findRequiredView(source, R.id.tv_task_time_slo_how_long_count, "field 'tvTaskTimeHowLongCount'");
    target.tvTaskTimeHowLongCount = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_task_time_slo_who_count, "field 'tvTaskTimeWhoCount'");
    target.tvTaskTimeWhoCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_valoraciones, "field 'lvTaskValoraciones'");
    target.lvTaskValoraciones = (ListView) view;
    view = finder.findRequiredView(source, R.id.ll_task_valoraciones, "field 'llTaskValoracion'");
    target.llTaskValoracion = (LinearLayout) view;
    // The last three ids are looked up only to attach click handlers. No field holds them, so
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_task_client, "method 'onClickClient'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onClickClient();
        }
      });
    view = finder.findRequiredView(source, R.id.delegation_map_container, "method 'onClickDelegation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onClickDelegation();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_task_contact, "method 'onClickContact'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.onClickContact();
        }
      });
  }

  /**
   * Clears exactly the fields that inject assigned, in the same order, so the fragment keeps no
   * references to a discarded view tree. The click listeners stay attached to the views
   * themselves.
   */
  public static void reset(es.braratra.bebeyond.ui.fragment.TaskDetailFragment target) {
    target.tvTaskMotive = null;
    target.tvTaskType = null;
    target.tvTaskState = null;
    target.tvTaskClient = null;
    target.tvTaskContacto = null;
    target.tvTaskLogs = null;
    target.llTaskLogs = null;
    target.llTaskManageBy = null;
    target.llTaskManageByRol = null;
    target.tvTaskPhone = null;
    target.tvStreet = null;
    target.tvOfficeAddress = null;
    target.ivOfficeInfo = null;
    target.tvInitDate = null;
    target.tvFinalDate = null;
    target.tvLimitDate = null;
    target.tvTaskObservations = null;
    target.tvTaskResult = null;
    target.tvTaskId = null;
    // mapView is nulled here too, so the MapView's own lifecycle calls must be made before reset,
    // as onDestroyView does.
    target.mapView = null;
    target.tvManageBy = null;
    target.tvManageByRol = null;
    target.tvCloseBy = null;
    target.tvCreationDate = null;
    target.llTaskTimeSLO = null;
    target.tvTaskTimeHowCount = null;
    target.tvTaskTimeHowLongCount = null;
    target.tvTaskTimeWhoCount = null;
    target.lvTaskValoraciones = null;
    target.llTaskValoracion = null;
  }
}

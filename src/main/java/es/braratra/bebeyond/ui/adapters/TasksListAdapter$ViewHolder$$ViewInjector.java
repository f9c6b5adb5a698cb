/*
 * Binds the six text views of a task list row to a TasksListAdapter ViewHolder, and unbinds them
 * again. inject looks up each view by its id under source through the Finder and casts it to
 * TextView; findRequiredView reports the quoted field name when an id cannot be found. reset sets
 * all six fields back to null, so the holder keeps no view references.
 */
package es.braratra.bebeyond.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import es.braratra.bebeyond.R;

public class TasksListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final es.braratra.bebeyond.ui.adapters.TasksListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_client, "field 'tvClient'");
    target.tvClient = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_task_id, "field 'tvTaskId'");
    target.tvTaskId = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_task_type, "field 'tvTaskType'");
    target.tvTaskType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_task_motive, "field 'tvMotive'");
    target.tvMotive = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_task_state, "field 'tvState'");
    target.tvState = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_task_start_date, "field 'tvStartDate'");
    target.tvStartDate = (TextView) view;
  }

  public static void reset(es.braratra.bebeyond.ui.adapters.TasksListAdapter.ViewHolder target) {
    target.tvClient = null;
    target.tvTaskId = null;
    target.tvTaskType = null;
    target.tvMotive = null;
    target.tvState = null;
    target.tvStartDate = null;
  }
}

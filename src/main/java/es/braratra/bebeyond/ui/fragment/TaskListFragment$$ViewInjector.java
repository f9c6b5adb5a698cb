/*
 * Binds TaskListFragment's list, tab bar and empty-state text to the views with those ids inside
 * source. reset sets the same three fields back to null when the views are released.
 */
package es.braratra.bebeyond.ui.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import es.braratra.bebeyond.R;

public class TaskListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final es.braratra.bebeyond.ui.fragment.TaskListFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is not found, and its error message names the field.
    view = finder.findRequiredView(source, R.id.lv_contacts, "field 'lvTask'");
    target.lvTask = (ListView) view;
    view = finder.findRequiredView(source, R.id.task_tabs, "field 'tabLayout'");
    target.tabLayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) view;
  }

  public static void reset(es.braratra.bebeyond.ui.fragment.TaskListFragment target) {
    target.lvTask = null;
    target.tabLayout = null;
    target.tvEmpty = null;
  }
}

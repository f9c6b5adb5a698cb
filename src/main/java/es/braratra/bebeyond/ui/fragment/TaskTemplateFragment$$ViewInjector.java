/*
 * Binds TaskTemplateFragment's list and empty-text fields: inject finds each required view by its
 * id in source and casts it into the target field, and reset sets both fields back to null.
 */
package es.braratra.bebeyond.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import es.braratra.bebeyond.R;

public class TaskTemplateFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final es.braratra.bebeyond.ui.fragment.TaskTemplateFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_template, "field 'lvTemplate'");
    target.lvTemplate = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) view;
  }

  public static void reset(es.braratra.bebeyond.ui.fragment.TaskTemplateFragment target) {
    target.lvTemplate = null;
    target.tvEmpty = null;
  }
}

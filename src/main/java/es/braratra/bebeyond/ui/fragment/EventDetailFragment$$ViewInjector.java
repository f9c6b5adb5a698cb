/*
 * Binds the detail fragment's six text views by looking up their ids in source through the given
 * finder, and clears them again in reset.
 */
package es.braratra.bebeyond.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import es.braratra.bebeyond.R;

public class EventDetailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final es.braratra.bebeyond.ui.fragment.EventDetailFragment target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, naming the quoted field in its message, so a
    // layout missing any of these views fails at binding time rather than later.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_event_type, "field 'tvEventType'");
    target.tvEventType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete'");
    target.tvComplete = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_complete_value, "field 'tvCompleteValue'");
    target.tvCompleteValue = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_init_date, "field 'tvInitDate'");
    target.tvInitDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_final_date, "field 'tvFinalDate'");
    target.tvFinalDate = (TextView) view;
  }

  /**
   * Nulls every bound view so the fragment keeps no references into a destroyed view; the fields
   * must be bound again before any use.
   */
  public static void reset(es.braratra.bebeyond.ui.fragment.EventDetailFragment target) {
    target.tvName = null;
    target.tvEventType = null;
    target.tvComplete = null;
    target.tvCompleteValue = null;
    target.tvInitDate = null;
    target.tvFinalDate = null;
  }
}

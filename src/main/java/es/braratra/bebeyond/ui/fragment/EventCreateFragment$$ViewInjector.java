/*
 * Binds the fragment's views by id and wires their click handlers, and reset clears the references
 * again. findRequiredView fails with the given description if an id is absent from the searched
 * layout. Each DebouncingOnClickListener ignores a further tap that arrives before the main
 * thread's next turn, so a quick double tap on save starts one creation. Every handler reads the
 * bound fields, so inject must finish before any click is handled.
 */
package es.braratra.bebeyond.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rey.material.widget.Button;
import com.rey.material.widget.CheckBox;

import es.braratra.bebeyond.R;

public class EventCreateFragment$$ViewInjector {
  /**
   * source is what the finder searches, such as the fragment's root view, and target receives both
   * the fields and the handlers.
   */
  public static void inject(ButterKnife.Finder finder, final es.braratra.bebeyond.ui.fragment.EventCreateFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_init_date, "field 'tvInitDate' and method 'onInitDate'");
    target.tvInitDate = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onInitDate();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_init_time, "field 'tvInitTime' and method 'onInitTime'");
    target.tvInitTime = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onInitTime();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_final_date, "field 'tvFinalDate' and method 'onFinalDate'");
    target.tvFinalDate = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onFinalDate();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_final_time, "field 'tvFinalTime' and method 'onFinalTime'");
    target.tvFinalTime = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onFinalTime();
        }
      });
    // The name field is only bound; its text is read when saving.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (EditText) view;
    view = finder.findRequiredView(source, R.id.cb_complete, "field 'cbComplete' and method 'setComplete'");
    target.cbComplete = (CheckBox) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setComplete();
        }
      });
    // saveButton triggers onCreateEvent, which validates before anything is sent.
    view = finder.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onCreateEvent'");
    target.saveButton = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCreateEvent();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_event_type, "field 'tvEventType' and method 'onEventType'");
    target.tvEventType = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onEventType();
        }
      });
    // Both layouts are only bound; setComplete changes their visibility.
    view = finder.findRequiredView(source, R.id.ll_time_init, "field 'llTimeInit'");
    target.llTimeInit = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_time_final, "field 'llTimeFinal'");
    target.llTimeFinal = (LinearLayout) view;
  }

  /**
   * Only the fields are nulled. The listeners set in inject stay on the views.
   */
  public static void reset(es.braratra.bebeyond.ui.fragment.EventCreateFragment target) {
    target.tvInitDate = null;
    target.tvInitTime = null;
    target.tvFinalDate = null;
    target.tvFinalTime = null;
    target.tvName = null;
    target.cbComplete = null;
    target.saveButton = null;
    target.tvEventType = null;
    target.llTimeInit = null;
    target.llTimeFinal = null;
  }
}

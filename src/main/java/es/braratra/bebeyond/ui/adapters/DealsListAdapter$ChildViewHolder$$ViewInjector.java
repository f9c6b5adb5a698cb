/*
 * Binds a deal child row's views to its holder: finds the required container and state label by
 * id, stores them in the holder's fields, and routes clicks on the state label and on the save
 * button to the holder's two handlers.
 */
package es.braratra.bebeyond.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import es.braratra.bebeyond.R;

public class DealsListAdapter$ChildViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DealsListAdapter.ChildViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_child_container, "field 'child_container'");
    target.child_container = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_State' and method 'onDealStateClicked'");
    target.tv_State = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onDealStateClicked();
        }
      });
    // The save button has no holder field; it is looked up only to attach the click route.
    view = finder.findRequiredView(source, R.id.save_deal_btn, "method 'onSaveBtnClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onSaveBtnClicked();
        }
      });
  }

  /**
   * Only the stored view fields are cleared; the click listeners set by inject stay on their
   * views.
   */
  public static void reset(DealsListAdapter.ChildViewHolder target) {
    target.child_container = null;
    target.tv_State = null;
  }
}

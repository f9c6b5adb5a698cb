/*
 * Binds a deal child view's widgets into a ChildViewHolder. inject looks up the container and the
 * state label by id, stores them in the holder, and attaches debounced click listeners that call
 * the holder's state and save handlers; reset clears only the two stored fields.
 */
package es.braratra.bebeyond.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import es.braratra.bebeyond.R;

public class DealExpandableAdapter$ChildViewHolder$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final DealExpandableAdapter.ChildViewHolder target, Object source) {
		View view;
		// findRequiredView fails when the id is absent from source, so the view handed to the
		// holder must contain all three ids.
		view = finder.findRequiredView(source, R.id.list_child_container, "field 'child_container'");
		target.child_container = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_State' and method 'onDealStateClicked'");
		target.tv_State = (TextView) view;
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onDealStateClicked(
					);
				}
			});
		// The save button gets a listener but no field, so reset has nothing to clear for it.
		view = finder.findRequiredView(source, R.id.save_deal_btn, "method 'onSaveBtnClicked'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					android.view.View p0
				) {
					target.onSaveBtnClicked(
					);
				}
			});
	}

	public static void reset(DealExpandableAdapter.ChildViewHolder target) {
		target.child_container = null;
		target.tv_State = null;
	}
}

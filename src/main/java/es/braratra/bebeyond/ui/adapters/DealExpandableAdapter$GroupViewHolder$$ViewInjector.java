/*
 * Looks up the group header's title, expand indicator and container by id and stores them in a
 * GroupViewHolder; reset sets the same three fields back to null.
 */
package es.braratra.bebeyond.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import es.braratra.bebeyond.R;

public class DealExpandableAdapter$GroupViewHolder$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, DealExpandableAdapter.GroupViewHolder target, Object source) {
		View view;
		// Each lookup is required, so the inflated group layout must carry all three ids.
		view = finder.findRequiredView(source, R.id.tv_list_group_title, "field 'tvDealName'");
		target.tvDealName = (TextView) view;
		view = finder.findRequiredView(source, R.id.exp_indicator, "field 'indicator'");
		target.indicator = (ImageView) view;
		view = finder.findRequiredView(source, R.id.list_group_container, "field 'container'");
		target.container = (LinearLayout) view;
	}

	public static void reset(DealExpandableAdapter.GroupViewHolder target) {
		target.tvDealName = null;
		target.indicator = null;
		target.container = null;
	}
}

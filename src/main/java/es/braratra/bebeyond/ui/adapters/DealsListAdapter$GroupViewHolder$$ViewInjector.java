/*
 * Binds a deal group row's title, expand indicator and container views, found by id in the given
 * source, to the holder's fields; findRequiredView fails when an id is absent, and reset sets all
 * three back to null.
 */
package es.braratra.bebeyond.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import es.braratra.bebeyond.R;

public class DealsListAdapter$GroupViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, DealsListAdapter.GroupViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_list_group_title, "field 'tvDealName'");
    target.tvDealName = (TextView) view;
    view = finder.findRequiredView(source, R.id.exp_indicator, "field 'indicator'");
    target.indicator = (ImageView) view;
    view = finder.findRequiredView(source, R.id.list_group_container, "field 'container'");
    target.container = (LinearLayout) view;
  }

  public static void reset(DealsListAdapter.GroupViewHolder target) {
    target.tvDealName = null;
    target.indicator = null;
    target.container = null;
  }
}

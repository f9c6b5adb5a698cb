/*
 * Binds a client row holder's title and subtitle TextViews to R.id.tv_title and R.id.tv_sub_title
 * within source. findRequiredView makes a missing view fail at bind time, and reset nulls both
 * fields afterwards.
 */
package es.braratra.bebeyond.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import es.braratra.bebeyond.R;

public class ClientsListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ClientsListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sub_title, "field 'tvSubtitle'");
    target.tvSubtitle = (TextView) view;
  }

  public static void reset(ClientsListAdapter.ViewHolder target) {
    target.tvTitle = null;
    target.tvSubtitle = null;
  }
}

/*
 * Binds the header holder's tvText to the R.id.tv_text view found in source, using
 * findRequiredView so a missing view fails at bind time; reset clears the reference again.
 */
package es.braratra.bebeyond.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import es.braratra.bebeyond.R;

public class ClientsListAdapter$HeaderViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ClientsListAdapter.HeaderViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = (TextView) view;
  }

  public static void reset(ClientsListAdapter.HeaderViewHolder target) {
    target.tvText = null;
  }
}

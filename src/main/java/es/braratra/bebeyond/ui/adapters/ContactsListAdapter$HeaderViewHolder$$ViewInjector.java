/*
 * Binds ContactsListAdapter.HeaderViewHolder's tvText to the R.id.tv_text view found in the
 * source, and findRequiredView fails if the layout lacks that id; reset nulls the field again.
 */
package es.braratra.bebeyond.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import es.braratra.bebeyond.R;

public class ContactsListAdapter$HeaderViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final es.braratra.bebeyond.ui.adapters.ContactsListAdapter.HeaderViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = (TextView) view;
  }

  public static void reset(es.braratra.bebeyond.ui.adapters.ContactsListAdapter.HeaderViewHolder target) {
    target.tvText = null;
  }
}

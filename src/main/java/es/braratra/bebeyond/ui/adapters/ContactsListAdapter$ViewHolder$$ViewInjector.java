/*
 * Binds ContactsListAdapter.ViewHolder's tvTitle and tvSubtitle to the R.id.tv_title and
 * R.id.tv_sub_title views of a contact row. findRequiredView fails if either id is missing, so
 * both row layouts the adapter inflates must contain both ids. reset nulls both fields.
 */
package es.braratra.bebeyond.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import es.braratra.bebeyond.R;

public class ContactsListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final es.braratra.bebeyond.ui.adapters.ContactsListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sub_title, "field 'tvSubtitle'");
    target.tvSubtitle = (TextView) view;
  }

  public static void reset(es.braratra.bebeyond.ui.adapters.ContactsListAdapter.ViewHolder target) {
    target.tvTitle = null;
    target.tvSubtitle = null;
  }
}

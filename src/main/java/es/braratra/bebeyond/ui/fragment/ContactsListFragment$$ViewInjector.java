/*
 * Binds tvEmpty and lvContacts of a ContactsListFragment to the views R.id.tv_empty and
 * R.id.lv_contacts found in source; reset sets both back to null.
 */
package es.braratra.bebeyond.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import es.braratra.bebeyond.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ContactsListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ContactsListFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is missing and names the field in its message.
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_contacts, "field 'lvContacts'");
    target.lvContacts = (StickyListHeadersListView) view;
  }

  public static void reset(ContactsListFragment target) {
    target.tvEmpty = null;
    target.lvContacts = null;
  }
}

/*
 * Finds the sticky-header client list and the empty-state text in the source by resource id, casts
 * them and stores them in the fragment's fields; reset sets both fields back to null. Because
 * findRequiredView is used, a layout missing either id fails during inject instead of leaving a
 * field null.
 */
package es.braratra.bebeyond.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import es.braratra.bebeyond.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ClientsBusinessFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final es.braratra.bebeyond.ui.fragment.ClientsBusinessFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_clients, "field 'lvClients'");
    target.lvClients = (StickyListHeadersListView) view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) view;
  }

  public static void reset(es.braratra.bebeyond.ui.fragment.ClientsBusinessFragment target) {
    target.lvClients = null;
    target.tvEmpty = null;
  }
}

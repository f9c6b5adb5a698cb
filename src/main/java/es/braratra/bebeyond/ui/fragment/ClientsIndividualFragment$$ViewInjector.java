/*
 * Binds lvClients and tvEmpty of a ClientsIndividualFragment to the views R.id.lv_clients and
 * R.id.tv_empty found in source; reset sets both back to null.
 */
package es.braratra.bebeyond.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import es.braratra.bebeyond.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ClientsIndividualFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ClientsIndividualFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is missing and names the field in its message.
    view = finder.findRequiredView(source, R.id.lv_clients, "field 'lvClients'");
    target.lvClients = (StickyListHeadersListView) view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) view;
  }

  public static void reset(ClientsIndividualFragment target) {
    target.lvClients = null;
    target.tvEmpty = null;
  }
}

/*
 * Binds the one ExpandableListView of ClientsDetailDealFragment for ButterKnife, failing when
 * R.id.elv is missing from the view, and nulls that field on reset.
 */
package es.braratra.bebeyond.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import es.braratra.bebeyond.R;

public class ClientsDetailDealFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final es.braratra.bebeyond.ui.fragment.ClientsDetailDealFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.elv, "field 'expandableListView'");
    target.expandableListView = (android.widget.ExpandableListView) view;
  }

  public static void reset(es.braratra.bebeyond.ui.fragment.ClientsDetailDealFragment target) {
    target.expandableListView = null;
  }
}

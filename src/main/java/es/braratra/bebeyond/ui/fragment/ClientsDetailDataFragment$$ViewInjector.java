/*
 * Binds ClientsDetailDataFragment's view fields and tap handlers for ButterKnife. inject looks up
 * each id with findRequiredView, which fails with the quoted field or method description when the
 * view is missing. It casts four views into the fragment's fields and attaches a debouncing click
 * listener to four more, each calling one fragment method. reset nulls only the four fields; the
 * listeners stay on their views.
 */
package es.braratra.bebeyond.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import es.braratra.bebeyond.R;

public class ClientsDetailDataFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final es.braratra.bebeyond.ui.fragment.ClientsDetailDataFragment target, Object source) {
    View view;
    // Each cast assumes the layout declares that id with the matching view type; any other type
    // fails here with ClassCastException.
    view = finder.findRequiredView(source, R.id.mapview, "field 'mapView'");
    target.mapView = (com.google.android.gms.maps.MapView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_office_name, "field 'tvOfficeName'");
    target.tvOfficeName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_office_address, "field 'tvAddress'");
    target.tvAddress = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_contact_detail, "method 'contactShowDetail'");
    // DebouncingOnClickListener drops clicks that follow each other too quickly, so a double tap
    // does not start the same screen twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.contactShowDetail();
        }
      });
    // tv_contact_more and ll_delegation_more open full lists, while ll_contact_detail and
    // ll_principal_delegation open the principal item's detail.
    view = finder.findRequiredView(source, R.id.tv_contact_more, "method 'contactShowList'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.contactShowList();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_principal_delegation, "method 'showPrincipalDelegation'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showPrincipalDelegation();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_delegation_more, "method 'delegationShowList'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.delegationShowList();
        }
      });
  }

  public static void reset(es.braratra.bebeyond.ui.fragment.ClientsDetailDataFragment target) {
    target.mapView = null;
    target.tvName = null;
    target.tvOfficeName = null;
    target.tvAddress = null;
  }
}

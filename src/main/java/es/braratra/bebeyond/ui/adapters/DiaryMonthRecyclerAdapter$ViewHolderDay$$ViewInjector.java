/*
 * Fills the six view fields of DiaryMonthRecyclerAdapter.ViewHolderDay from one row by view id,
 * and can clear them later. inject resolves each id in source and casts the result to TextView or
 * LinearLayout. reset nulls the same six fields.
 */
package es.braratra.bebeyond.ui.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import es.braratra.bebeyond.R;

public class DiaryMonthRecyclerAdapter$ViewHolderDay$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DiaryMonthRecyclerAdapter.ViewHolderDay target, Object source) {
    View view;
    // Each lookup throws, naming the quoted field, if source has no view with that id, so every id
    // here must exist in the row layout.
    view = finder.findRequiredView(source, R.id.tv_init_hour, "field 'tvInitHour'");
    target.tvInitHour = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_end_hour, "field 'tvEndHour'");
    target.tvEndHour = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_event_title, "field 'tvEventTitle'");
    target.tvEventTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_delegation_address, "field 'tvDelegationAddress'");
    target.tvDelegationAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_delegation_name, "field 'tvDelegationName'");
    target.tvDelegationName = (TextView) view;
    // A view with this id that is not a LinearLayout causes a ClassCastException.
    view = finder.findRequiredView(source, R.id.ll_delegation, "field 'llDelegation'");
    target.llDelegation = (LinearLayout) view;
  }

  /**
   * After reset the holder keeps no views, and any bind that reads these fields would throw
   * NullPointerException.
   */
  public static void reset(DiaryMonthRecyclerAdapter.ViewHolderDay target) {
    target.tvInitHour = null;
    target.tvEndHour = null;
    target.tvEventTitle = null;
    target.tvDelegationAddress = null;
    target.tvDelegationName = null;
    target.llDelegation = null;
  }
}

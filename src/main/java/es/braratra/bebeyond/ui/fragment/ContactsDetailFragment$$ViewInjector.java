/*
 * Binds the five text views of ContactsDetailFragment; reset clears them again.
 */
package es.braratra.bebeyond.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import es.braratra.bebeyond.R;

/**
 * Fills the five text views of a ContactsDetailFragment from its layout and clears them again.
 */
public class ContactsDetailFragment$$ViewInjector {
  /**
   * Each id must exist in the layout and hold a TextView; otherwise the lookup or the cast fails.
   */
  public static void inject(ButterKnife.Finder finder, final es.braratra.bebeyond.ui.fragment.ContactsDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_charge, "field 'tvCharge'");
    target.tvCharge = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_client, "field 'tvClient'");
    target.tvClient = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_delegation, "field 'tvDelegation'");
    target.tvDelegation = (TextView) view;
  }

  /**
   * After reset the fields are null until the next inject.
   */
  public static void reset(es.braratra.bebeyond.ui.fragment.ContactsDetailFragment target) {
    target.tvName = null;
    target.tvCharge = null;
    target.tvPhone = null;
    target.tvClient = null;
    target.tvDelegation = null;
  }
}

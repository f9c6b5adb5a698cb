/*
 * Binds the text views of DelegationsDetailFragment; reset clears them.
 */
package es.braratra.bebeyond.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import es.braratra.bebeyond.R;

public class DelegationsDetailFragment$$ViewInjector {
  /**
   * Every view is required: a missing id fails the lookup with the quoted field name, and each
   * cast assumes a TextView at that id.
   */
  public static void inject(ButterKnife.Finder finder, final es.braratra.bebeyond.ui.fragment.DelegationsDetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_client, "field 'tvClient'");
    target.tvClient = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_complement, "field 'tvComplement'");
    target.tvComplement = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_postal_code, "field 'tvPostalCode'");
    target.tvPostalCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_flags, "field 'tvFlags'");
    target.tvFlags = (TextView) view;
  }

  /**
   * Drops the six view references; initializeDelegation dereferences them, so it needs a fresh
   * inject before running again.
   */
  public static void reset(es.braratra.bebeyond.ui.fragment.DelegationsDetailFragment target) {
    target.tvName = null;
    target.tvClient = null;
    target.tvAddress = null;
    target.tvComplement = null;
    target.tvPostalCode = null;
    target.tvFlags = null;
  }
}

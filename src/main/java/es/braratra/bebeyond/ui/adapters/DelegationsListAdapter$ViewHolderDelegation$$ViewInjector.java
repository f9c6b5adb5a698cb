/*
 * Binds a delegation row's name label, address label and principal-star image, found by id in the
 * given source, to the holder's fields; reset nulls the same three fields.
 */
package es.braratra.bebeyond.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import es.braratra.bebeyond.R;

public class DelegationsListAdapter$ViewHolderDelegation$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, DelegationsListAdapter.ViewHolderDelegation target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the id is missing from the row.
    view = finder.findRequiredView(source, R.id.tv_delegation, "field 'tvDelegation'");
    target.tvDelegation = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_principal, "field 'principalStar'");
    target.principalStar = (ImageView) view;
  }

  public static void reset(DelegationsListAdapter.ViewHolderDelegation target) {
    target.tvDelegation = null;
    target.tvAddress = null;
    target.principalStar = null;
  }
}

/*
 * Wires DashboardAdapter.DashboardHolder to its tile. inject stores the image and label views in
 * the holder and sets a click listener on R.id.db_item_container that calls onItemClick.
 * findRequiredView fails if any of the three ids is missing. reset nulls the two view fields.
 */
package es.braratra.bebeyond.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import es.braratra.bebeyond.R;

public class DashboardAdapter$DashboardHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final es.braratra.bebeyond.ui.adapters.DashboardAdapter.DashboardHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.db_item_image, "field 'dbItemImage'");
    target.dbItemImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.db_item_label, "field 'dbItemLabel'");
    target.dbItemLabel = (TextView) view;
    view = finder.findRequiredView(source, R.id.db_item_container, "method 'onItemClick'");
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // does not run onItemClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onItemClick();
        }
      });
  }

  public static void reset(es.braratra.bebeyond.ui.adapters.DashboardAdapter.DashboardHolder target) {
    target.dbItemImage = null;
    target.dbItemLabel = null;
  }
}

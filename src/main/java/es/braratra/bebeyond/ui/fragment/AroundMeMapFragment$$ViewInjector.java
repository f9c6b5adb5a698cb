/*
 * Binds the MapView of AroundMeMapFragment; reset clears it.
 */
package es.braratra.bebeyond.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import es.braratra.bebeyond.R;

public class AroundMeMapFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final es.braratra.bebeyond.ui.fragment.AroundMeMapFragment target, Object source) {
    View view;
    // Required: a layout without R.id.mapview makes injection fail with an error naming mapView.
    view = finder.findRequiredView(source, R.id.mapview, "field 'mapView'");
    target.mapView = (com.google.android.gms.maps.MapView) view;
  }

  public static void reset(es.braratra.bebeyond.ui.fragment.AroundMeMapFragment target) {
    // Unbinding drops the reference to the map view.
    target.mapView = null;
  }
}

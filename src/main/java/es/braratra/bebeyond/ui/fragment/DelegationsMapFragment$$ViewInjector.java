/*
 * Butter Knife view binding for DelegationsMapFragment: inject finds the required R.id.mapview
 * view and assigns it to mapView, and reset sets it back to null, which the fragment's null checks
 * on mapView allow for.
 */
package es.braratra.bebeyond.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.google.android.gms.maps.MapView;

import es.braratra.bebeyond.R;

// Generated code from Butter Knife. Do not modify!
public class DelegationsMapFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final es.braratra.bebeyond.ui.fragment.DelegationsMapFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mapview, "field 'mapView'");
        target.mapView = (MapView) view;
    }

    public static void reset(es.braratra.bebeyond.ui.fragment.DelegationsMapFragment target) {
        target.mapView = null;
    }
}

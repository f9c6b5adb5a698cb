/*
 * Butter Knife view binding for DelegationsListFragment: inject looks up the required
 * R.id.rc_delegations view in source and stores it in mRecyclerView, and reset sets that field
 * back to null.
 */
package es.braratra.bebeyond.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import es.braratra.bebeyond.R;

// Generated code from Butter Knife. Do not modify!
public class DelegationsListFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final es.braratra.bebeyond.ui.fragment.DelegationsListFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rc_delegations, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) view;
    }

    public static void reset(es.braratra.bebeyond.ui.fragment.DelegationsListFragment target) {
        target.mRecyclerView = null;
    }
}

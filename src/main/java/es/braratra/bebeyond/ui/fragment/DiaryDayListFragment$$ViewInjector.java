/*
 * Butter Knife view binding for DiaryDayListFragment: inject finds the required R.id.rv_day view
 * in source and assigns it to mRecyclerView, and reset sets that field back to null.
 */
package es.braratra.bebeyond.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import es.braratra.bebeyond.R;

// Generated code from Butter Knife. Do not modify!
public class DiaryDayListFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final es.braratra.bebeyond.ui.fragment.DiaryDayListFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_day, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) view;
    }

    public static void reset(es.braratra.bebeyond.ui.fragment.DiaryDayListFragment target) {
        target.mRecyclerView = null;
    }
}

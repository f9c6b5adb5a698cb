/*
 * Binds the RecyclerView with id rv_month into DiaryMonthListFragment.mRecyclerView through
 * inject, and sets the field back to null through reset.
 */
package es.braratra.bebeyond.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import es.braratra.bebeyond.R;

/**
 * Diary Month List Fragment View Injector
 */
public class DiaryMonthListFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, DiaryMonthListFragment target, Object source) {
        View view;
        // findRequiredView fails when no view has this id; the string names the field in that
        // failure message.
        view = finder.findRequiredView(source, R.id.rv_month, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) view;
    }

    public static void reset(DiaryMonthListFragment target) {
        target.mRecyclerView = null;
    }
}

/*
 * Binds the RecyclerView with id rv_week into DiaryWeekListFragment.mRecyclerView through inject,
 * and sets the field back to null through reset.
 */
package es.braratra.bebeyond.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import es.braratra.bebeyond.R;

/**
 * Diary Week List Fragment View Injector
 */
public class DiaryWeekListFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, DiaryWeekListFragment target, Object source) {
        View view;
        // findRequiredView fails when no view has this id; the string names the field in that
        // failure message.
        view = finder.findRequiredView(source, R.id.rv_week, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) view;
    }

    public static void reset(DiaryWeekListFragment target) {
        target.mRecyclerView = null;
    }
}

/*
 * Shows twenty placeholder text rows in a vertical RecyclerView. newInstance puts a millisecond
 * value in the arguments and onCreate reads it back. onCreateView lets the base class build the
 * view before initView sets up the list, fills dataSet through createList and attaches a
 * DiaryDayRecyclerAdapter.
 */
package es.braratra.bebeyond.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.ui.adapters.DiaryDayRecyclerAdapter;

import java.util.ArrayList;

/**
 * Diary Month List Fragment
 */
public class DiaryMonthListFragment extends BaseFragment {
    /**
     * Key shared by newInstance and onCreate, so the value round-trips through the arguments
     * bundle.
     */
    private static final String KEY_MILLISECONDS = "KEY_MILLISECONDS";

    /*--------------------------------------------------------------------------*
     * FIELDS                               *
     *--------------------------------------------------------------------------*/
    @InjectView(R.id.rv_month)
    RecyclerView mRecyclerView;

    private ArrayList<String> dataSet;
    private DiaryDayRecyclerAdapter adapter;
    /**
     * Stays null when the fragment has no arguments bundle.
     */
    private Long milliseconds;

    /*--------------------------------------------------------------------------*
     * CONSTRUCTOR                              *
     *--------------------------------------------------------------------------*/
    public static DiaryMonthListFragment newInstance(Long milliseconds) {
        DiaryMonthListFragment fragment = new DiaryMonthListFragment();
        Bundle bundle = new Bundle();
        // Unboxes the argument, so a null value throws a NullPointerException.
        bundle.putLong(KEY_MILLISECONDS,milliseconds);
        fragment.setArguments(bundle);
        return fragment;
    }

    /*--------------------------------------------------------------------------*
     * LIFECYCLE                               *
     *--------------------------------------------------------------------------*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            milliseconds = getArguments().getLong(KEY_MILLISECONDS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mRecyclerView is assigned only by the injector's inject, so the base call must have run
        // it before initView reads the field.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        initView();

        return view;
    }

    /*--------------------------------------------------------------------------*
     * METHODS                               *
     *--------------------------------------------------------------------------*/
    @Override
    public int getLayout() {
        return R.layout.fragment_diary_month_list;
    }

    private void initView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Runs before the adapter is built, because the adapter is given the current dataSet
        // reference.
        createList();

        adapter = new DiaryDayRecyclerAdapter(getActivity(), dataSet);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Data Set
     */
    public void createList() {
        // A new list on every call, so an adapter built earlier keeps the old one.
        dataSet = new ArrayList<>();

        // Twenty entries, "Evento 0" through "Evento 19".
        for(int i=0; i<20; i++) {
            dataSet.add("Evento "+i);
        }
    }
}

/*
 * Shows a vertical RecyclerView of twenty placeholder rows for a day whose time in milliseconds is
 * passed through newInstance. onCreate reads the milliseconds, and onCreateView calls initView,
 * which builds the rows with createList before handing them to a DiaryDayRecyclerAdapter.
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
import java.util.Date;

public class DiaryDayListFragment extends BaseFragment {

    private static final String KEY_MILLISECONDS = "KEY_MILLISECONDS";

    @InjectView(R.id.rv_day) RecyclerView mRecyclerView;
    private DiaryDayRecyclerAdapter adapter;
    /**
     * getLong returns 0 when the key is missing, so this is set whenever arguments exist.
     */
    private Long milliseconds;
    private ArrayList<String> dataSet;

    /**
     * param1 is unboxed when it is put in the bundle, so it must not be null.
     */
    public static DiaryDayListFragment newInstance(Long param1) {
        DiaryDayListFragment fragment = new DiaryDayListFragment();
        Bundle args = new Bundle();
        args.putLong(KEY_MILLISECONDS, param1);
        fragment.setArguments(args);
        return fragment;
    }

    public DiaryDayListFragment() {
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            milliseconds = getArguments().getLong(KEY_MILLISECONDS);
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View root = super.onCreateView(inflater, container, savedInstanceState);
        initView();
        return root;
    }

    @Override public int getLayout() {
        return R.layout.fragment_diary_day_list;
    }

    private void initView() {

        new Date(milliseconds);

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        createList();
        adapter = new DiaryDayRecyclerAdapter(getActivity(), dataSet);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Replaces dataSet with the rows "Evento 0" to "Evento 19"; initView calls this before
     * creating the adapter, which takes this list.
     */
    public void createList() {
        dataSet = new ArrayList<>();

        for (int i = 0; i < 20; i++) {
            dataSet.add("Evento " + i);
        }
    }
}

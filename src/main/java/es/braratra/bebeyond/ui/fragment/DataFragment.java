package es.braratra.bebeyond.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import es.braratra.bebeyond.R;

/**
 * A fragment whose content can be refreshed with a pull: its layout is wrapped in a
 * SwipeRefreshLayout whose spinner shows while data loads.
 */
public abstract class DataFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Set when the screen comes back from a delegation's detail, so that the list is kept as it is.
     */
    public boolean returnDetailDelegation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = super.onCreateView(inflater, container, savedInstanceState);
        swipeRefreshLayout = new SwipeRefreshLayout(getActivity());
        swipeRefreshLayout.addView(content);
        swipeRefreshLayout.setColorSchemeResources(R.color.app_blue);
        swipeRefreshLayout.setOnRefreshListener(this);
        return swipeRefreshLayout;
    }

    public void setRefreshing() {
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    public void stopRefreshing() {
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Shows or ends the loading spinner.
     */
    public void setLoading(boolean loading) {
        swipeRefreshLayout.setRefreshing(loading);
    }
}

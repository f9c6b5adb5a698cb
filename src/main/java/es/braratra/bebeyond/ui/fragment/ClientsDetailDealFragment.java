/*
 * Lists a client's deals in an expandable list whose contents come only from Otto events.
 * onCreateView builds a DealsListAdapter for the host activity and attaches it, together with a
 * scroll listener. DealsAvailableEvent replaces the whole list. DealUpdateSuccessEvent hands one
 * changed deal to the adapter, shows a confirmation dialog and flags the activity for a refresh.
 * When the user starts dragging the list, whichever view holds focus loses it.
 */
package es.braratra.bebeyond.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.otto.Subscribe;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.dto.ws.DealDTO;
import es.braratra.bebeyond.task.events.DealUpdateSuccessEvent;
import es.braratra.bebeyond.task.events.DealsAvailableEvent;
import es.braratra.bebeyond.ui.activities.ClientDetailActivity;
import es.braratra.bebeyond.ui.adapters.DealsListAdapter;

import java.util.List;

public class ClientsDetailDealFragment extends BaseFragment {

    private DealsListAdapter expandableListAdapter;

    @InjectView(R.id.elv)
    ExpandableListView expandableListView;

    private List<DealDTO> deals;

    public static ClientsDetailDealFragment newInstance() {
        ClientsDetailDealFragment fragment = new ClientsDetailDealFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The cast requires the host to be a ClientDetailActivity; any other host fails here with
        // ClassCastException.
        expandableListAdapter = new DealsListAdapter((ClientDetailActivity) getActivity());
        expandableListView.setAdapter(expandableListAdapter);
        expandableListView.setOnScrollListener(new MyScrollListener());

        return view;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_clients_detail_deal;
    }

    /**
     * Toggles an accordion section: a GONE section becomes VISIBLE with the open icon, and any
     * other state, INVISIBLE included, becomes GONE with the close icon.
     */
    public void setVisibility(LinearLayout ll, ImageView iv) {
        if (ll.getVisibility() == (View.GONE)) {
            iv.setImageResource(R.drawable.ico_acordeon_open);
            ll.setVisibility(View.VISIBLE);
        } else {
            iv.setImageResource(R.drawable.ico_acordeon_close);
            ll.setVisibility(View.GONE);
        }

    }

    @Subscribe
    public void onDealUpdated(DealUpdateSuccessEvent event) {
        new MaterialDialog.Builder(getActivity())
                .title(getResources().getString(R.string.information))
                .content(getResources().getString(R.string.deal_updated_sucessfully))
                .positiveText(getResources().getString(R.string.ok))
                .show();
        // Marks the host activity for refresh because a deal changed.
        if (getActivity() != null) {
            ((ClientDetailActivity) getActivity()).setRefresh(true);
        }

        // The adapter receives the updated deal, then the list is redrawn.
        expandableListAdapter.setItem(event.getDealDTO());
        expandableListAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onDealsAvaiableEvent(DealsAvailableEvent event) {
            // The event's list is kept in deals and handed to the adapter, replacing what it
            // showed before.
            deals = event.getDeals();
            expandableListAdapter.setItems(deals);
            expandableListAdapter.notifyDataSetChanged();
    }

    protected class MyScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Only a finger drag clears focus; flings and the idle state leave it alone.
            if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                View currentFocus = getActivity().getCurrentFocus();
                if (currentFocus != null) {
                    currentFocus.clearFocus();
                }
            }
        }
    }
}

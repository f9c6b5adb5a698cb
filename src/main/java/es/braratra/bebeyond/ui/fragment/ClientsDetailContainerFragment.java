/*
 * A client's detail: its name over the three tabs of ClientsDetailPagerAdapter (data,
 * segmentation, deals), for the client of the host ClientDetailActivity. The menu's edit item
 * opens ClientEditActivity; the edited client comes back with the result REFRESH_DATA and the
 * detail is rebuilt for it.
 */
package es.braratra.bebeyond.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.ui.activities.ClientDetailActivity;
import es.braratra.bebeyond.ui.activities.ClientEditActivity;
import es.braratra.bebeyond.ui.adapters.ClientsDetailPagerAdapter;

public class ClientsDetailContainerFragment extends BaseFragment {

    /**
     * Request code of the client screens started for a result, and the result code by which they
     * ask the caller to reload (distinct from RESULT_OK, RESULT_CANCELED and ClientsActivity's 1).
     */
    public static final int REFRESH_DATA = 100;

    @InjectView(R.id.tv_client_name)
    TextView tvClientName;
    @InjectView(R.id.client_tabs)
    TabLayout tabs;
    @InjectView(R.id.client_detail_pager)
    ViewPager pager;

    private boolean refreshList = false;

    public static ClientsDetailContainerFragment newInstance() {
        return new ClientsDetailContainerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        tabs.addTab(tabs.newTab().setText(R.string.client_tab_data));
        tabs.addTab(tabs.newTab().setText(R.string.client_tab_segmentation));
        tabs.addTab(tabs.newTab().setText(R.string.client_tab_deals));
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
        // The three tabs stay alive, so each keeps what it loaded while the others are shown.
        pager.setOffscreenPageLimit(2);
        initView();
        return view;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_clients_detail_container;
    }

    private void initView() {
        ClientDetailActivity activity = (ClientDetailActivity) getActivity();
        ClientDTO client = activity.getClient();
        tvClientName.setText(client instanceof BusinessDTO ? ((BusinessDTO) client).getSocialReason() : client.toString());
        pager.setAdapter(new ClientsDetailPagerAdapter(getChildFragmentManager(), activity, client, activity.getClientClass()));
    }

    /**
     * True once the client was edited here, so that the list it came from is reloaded.
     */
    public boolean getRefreshList() {
        return refreshList;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_client_detail, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_edit_client) {
            ClientDetailActivity activity = (ClientDetailActivity) getActivity();
            Intent intent = new Intent(activity, ClientEditActivity.class);
            intent.putExtra(ClientEditActivity.CLIENT_EXTRA, activity.getClient());
            intent.putExtra(ClientEditActivity.CLIENT_CLASS_EXTRA, activity.getClientClass());
            startActivityForResult(intent, REFRESH_DATA);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REFRESH_DATA && resultCode == REFRESH_DATA && data != null) {
            ClientDetailActivity activity = (ClientDetailActivity) getActivity();
            activity.setClient((ClientDTO) data.getSerializableExtra(ClientEditActivity.CLIENT_EXTRA));
            activity.setRefresh(true);
            refreshList = true;
            int page = pager.getCurrentItem();
            initView();
            pager.setCurrentItem(page);
        }
    }
}

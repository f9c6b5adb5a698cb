/*
 * Supplies the three pages of a client detail pager, building a new fragment for each page from
 * the client and class given at construction. Page 0 shows the client's data, page 1 its
 * segmentation keyed by the client id, and page 2 a deal fragment that gets no client data.
 * Because getItemPosition reports every page as gone, notifyDataSetChanged on the pager rebuilds
 * all pages instead of keeping them.
 */
package es.braratra.bebeyond.ui.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.ui.fragment.ClientsDetailDataFragment;
import es.braratra.bebeyond.ui.fragment.ClientsDetailDealFragment;
import es.braratra.bebeyond.ui.fragment.ClientsDetailSegmentationFragment;

public class ClientsDetailPagerAdapter extends FragmentStatePagerAdapter {

    private final Context mContext;

    /**
     * Client (Business or Individual) from customers service
     */
    private ClientDTO client;

    /**
     * This value is passed unchanged to the data page; ClientsListAdapter uses 1 for business and
     * 2 for individual clients.
     */
    private int clientClass;


    /**
     * Constructor with context and client
     *
     * @param fm
     * @param context
     * @param clientDTO
     * @param clientClass
     */
    public ClientsDetailPagerAdapter(FragmentManager fm, Context context, ClientDTO clientDTO, int clientClass) {
        super(fm);
        mContext = context;
        client = clientDTO;
        this.clientClass = clientClass;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        switch (position) {
            case 0:
                fragment = ClientsDetailDataFragment.newInstance(client, clientClass);
                break;
            case 1:
                // This reads from client, so a client must have been given before page 1 is built.
                fragment = ClientsDetailSegmentationFragment.newInstance(client.getSegmentation(), client.getId());
                break;
            case 2:
                fragment = ClientsDetailDealFragment.newInstance();
                break;
        }
        return fragment;
    }
}

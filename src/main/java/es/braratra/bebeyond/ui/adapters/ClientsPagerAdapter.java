/*
 * Feeds the clients screen's two tabs, business then individual, with titles read from string
 * resources once in the constructor. Each page is a new DataFragment built with the same editing
 * flag, so both tabs share one mode. Reporting POSITION_NONE for every page makes
 * notifyDataSetChanged recreate both fragments instead of keeping them.
 */
package es.braratra.bebeyond.ui.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.ui.fragment.ClientsBusinessFragment;
import es.braratra.bebeyond.ui.fragment.ClientsIndividualFragment;
import es.braratra.bebeyond.ui.fragment.DataFragment;

public class ClientsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Titles for tabs
     */
    private String[] titles;

    private final Context context;

    private Boolean isEditing;

    /**
     * Constructor with context
     *  @param fm
     * @param context
     */
    public ClientsPagerAdapter(FragmentManager fm, Context context, Boolean isEditing) {
        super(fm);
        this.context = context;
        this.isEditing = isEditing;
        titles = new String[]{this.context.getString(R.string.business), this.context.getString
                (R.string.individual)};
    }

    @Override
    public int getCount() {
        // The page count follows the titles array, so adding a tab means adding a title here and a
        // case in getItem.
        return titles.length;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        DataFragment fragment;

        switch (position) {
            case 0:
                fragment = ClientsBusinessFragment.newInstance(isEditing);
                break;
            case 1:
                fragment = ClientsIndividualFragment.newInstance(isEditing);
                break;
            // Any position past 1 also yields an individual fragment.
            default:
                fragment = ClientsIndividualFragment.newInstance(isEditing);
                break;
        }
        return fragment;
    }
}

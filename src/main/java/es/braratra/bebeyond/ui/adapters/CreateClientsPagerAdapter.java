/*
 * Feeds a FragmentStatePagerAdapter with the client-creation pages and their titles, and tracks
 * which page fragments currently exist. getItem builds a fresh page only when the pager needs one.
 * instantiateItem records each page by position, including pages the manager restored, and
 * destroyItem drops it. getRegisteredFragment therefore returns null for a page that is not
 * currently held.
 */
package es.braratra.bebeyond.ui.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.ui.fragment.ContactsCreateFragment;
import es.braratra.bebeyond.ui.fragment.CreateClientBasicDataFragment;
import es.braratra.bebeyond.ui.fragment.DelegationCreateFragment;

/**
 * The three pages of client creation: 0 basic data (with segmentation), 1 principal delegation,
 * 2 principal contact. The pages the pager holds are kept by position, so that the container can
 * validate and read them.
 */
public class CreateClientsPagerAdapter extends FragmentStatePagerAdapter {

    private final String[] titles;
    private final SparseArray<Fragment> registeredFragments = new SparseArray<>();

    public CreateClientsPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        titles = new String[]{context.getString(R.string.client_page_basic_data),
                context.getString(R.string.client_page_delegation), context.getString(R.string.client_page_contact)};
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return CreateClientBasicDataFragment.newInstance();
            case 1:
                // A null client, because the client the delegation and contact pages belong to has
                // not been created yet.
                return DelegationCreateFragment.newInstance(null);
            // Every position other than 0 and 1 lands here; getCount keeps positions within 0..2.
            default:
                return ContactsCreateFragment.newInstance(null);
        }
    }

    @Override
    public int getCount() {
        // The count comes from the three titles, so adding a page needs both a title and a getItem
        // case.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // super may hand back a restored fragment without calling getItem, so registering here
        // covers both new and restored pages.
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before super destroys the page, so no reference to a destroyed page is left
        // behind.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }
}

/*
 * Supplies the three tabs of the diary screen: day, week and month. The tab titles come from
 * string resources read once at construction, and the length of that array fixes the page count at
 * three. getItem maps positions 0, 1 and 2 to the day, week and month fragments. Any other
 * position falls back to the day fragment.
 */
package es.braratra.bebeyond.ui.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.ui.fragment.BaseFragment;
import es.braratra.bebeyond.ui.fragment.DiaryDayFragment;
import es.braratra.bebeyond.ui.fragment.DiaryMonthFragment;
import es.braratra.bebeyond.ui.fragment.DiaryWeekFragment;

/**
 * Adapter for the pager with tabs
 */
public class DiaryPagerAdapter extends FragmentPagerAdapter {
    private final Context context;
    private String[] titles;

    public DiaryPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        // The order of this array must match the switch in getItem, because position i gets both
        // titles[i] and the i-th fragment.
        titles = new String[]{this.context.getString(R.string.day),
                this.context.getString(R.string.week),
                this.context.getString(R.string.month)};
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed each time notifyDataSetChanged
        // is called.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0..2 throw ArrayIndexOutOfBoundsException here, even though getItem
        // has a default case.
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {

        BaseFragment frg;
        // Each case creates an object of the fragment class and returns the result of calling
        // newInstance on it.
        switch (position) {
            case 0:
                DiaryDayFragment diaryDayFragment = new DiaryDayFragment();
                frg = diaryDayFragment.newInstance();
                break;
            case 1:
                DiaryWeekFragment diaryWeekFragment = new DiaryWeekFragment();
                frg = diaryWeekFragment.newInstance();
                break;
            case 2:
                DiaryMonthFragment diaryMonthFragment = new DiaryMonthFragment();
                frg = diaryMonthFragment.newInstance();
                break;
            // A negative position, or one of 3 or more, gets the day tab's fragment.
            default:
                DiaryDayFragment diaryDay = new DiaryDayFragment();
                frg = diaryDay.newInstance();
                break;
        }
        return frg;
    }
}

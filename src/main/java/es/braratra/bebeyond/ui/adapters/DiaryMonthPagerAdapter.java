/*
 * Feeds a fragment pager one SlideMonthFragment per date in a shared list, passing each date as
 * epoch milliseconds. Each page is titled with the Spanish month name and year. addDates inserts
 * more dates at a given index, or at the end, and notifies the pager. As getItemPosition always
 * returns POSITION_NONE, every page is looked up again on each notify.
 */
package es.braratra.bebeyond.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import es.braratra.bebeyond.ui.widget.diary.fragment.SlideMonthFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for the pager with the month swiper
 */
public class DiaryMonthPagerAdapter extends FragmentPagerAdapter {
    /**
     * Held by reference, so insertions made by addDates show up in the caller's list as well.
     */
    private List<Date> dateList;
    private SimpleDateFormat simpleDateFormat;

    public DiaryMonthPagerAdapter(FragmentManager fm, List<Date> dateList) {
        super(fm);
        this.dateList = dateList;
        // "LLLL" is the standalone full month name, so a date in March is titled "marzo" followed
        // by its four-digit year.
        simpleDateFormat = new SimpleDateFormat("LLLL yyyy",new Locale("es","ES"));
    }

    @Override
    public int getCount() {
        return dateList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return simpleDateFormat.format(dateList.get(position));
    }

    /**
     * Pages are told apart by their date, not their position, so the pages already made still
     * match their dates after addDates inserts dates before them.
     */
    @Override
    public long getItemId(int position) {
        return dateList.get(position).getTime();
    }

    @Override
    public Fragment getItem(int position) {
        return SlideMonthFragment.newInstance(dateList.get(position).getTime());
    }

    public void addDates(List<Date> list) {
        // Appending at getCount() places the new months after the last page.
        addDates(getCount(), list);
    }

    public void addDates(Integer position, List<Date> list) {
        // An index outside 0..getCount() makes addAll throw before notifyDataSetChanged runs. A
        // null position throws NullPointerException on unboxing.
        dateList.addAll(position, list);
        notifyDataSetChanged();
    }

    public Date getDate(Integer position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return dateList.get(position);
    }
}

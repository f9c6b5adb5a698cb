/*
 * Supplies a fragment pager with one SlideDayFragment per date in a shared list, passing the date
 * as epoch milliseconds and titling the page with the Spanish weekday name and day of month.
 * addDates inserts more dates into that same list and then notifies the pager. Because
 * getItemPosition always answers POSITION_NONE, the pager looks up every page again on each
 * notify.
 */
package es.braratra.bebeyond.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import es.braratra.bebeyond.ui.widget.diary.fragment.SlideDayFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for the pager with the day swiper
 */
public class DiaryDayPagerAdapter extends FragmentPagerAdapter {
    /**
     * This is the caller's list itself, stored by reference, so addDates also changes the list the
     * caller holds.
     */
    private List<Date> dateList;
    private SimpleDateFormat simpleDateFormat;

    public DiaryDayPagerAdapter(FragmentManager fm, List<Date> dateList) {
        super(fm);
        this.dateList = dateList;
        // "EEEE dd" in Spanish gives the full weekday name and a two-digit day, so Monday the 5th
        // reads "lunes 05".
        simpleDateFormat = new SimpleDateFormat("EEEE dd", new Locale("es","ES"));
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
        // The fragment receives the same millisecond value that getItemId returns for this
        // position.
        return SlideDayFragment.newInstance(dateList.get(position).getTime());
    }

    public void addDates(List<Date> list) {
        // Inserting at getCount() appends the dates after the last page.
        addDates(getCount(), list);
    }

    public void addDates(Integer position, List<Date> list) {
        // position must lie between 0 and getCount(). Otherwise addAll throws
        // IndexOutOfBoundsException and the pager is never notified. A null position throws
        // NullPointerException on unboxing.
        dateList.addAll(position, list);
        notifyDataSetChanged();
    }

    public Date getDate(Integer position) {
        return dateList.get(position);
    }
}

/*
 * Serves a fragment pager one SlideWeekFragment per date in a shared list, and titles each page
 * with a seven-day span. getItem first moves the date to the first day of its week, as the default
 * locale defines it, then passes that moment in milliseconds. The title and getItemId use the
 * stored date unchanged. addDates inserts dates and notifies the pager, and POSITION_NONE makes
 * each notify look up every page again.
 */
package es.braratra.bebeyond.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import es.braratra.bebeyond.ui.widget.diary.fragment.SlideWeekFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Adapter for the pager with the week swiper
 */
public class DiaryWeekPagerAdapter extends FragmentPagerAdapter {
    /**
     * The caller's list, changed in place by addDates.
     */
    private List<Date> dateList;
    private SimpleDateFormat simpleDateFormat;

    public DiaryWeekPagerAdapter(FragmentManager fm, List<Date> dateList) {
        super(fm);
        this.dateList = dateList;
        // With no Locale given, the day and short month name follow the device's default locale.
        simpleDateFormat = new SimpleDateFormat("dd MMM");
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
        // Calendar.getInstance uses the default time zone and locale, so the week span can differ
        // between devices.
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateList.get(position));
        // Adding to DAY_OF_YEAR rolls over month and year ends. For example, the 28th of a 30-day
        // month gives "28 <month> - 04 <next month>", seven days counted inclusively.
        cal.add(Calendar.DAY_OF_YEAR, 6);
        // DateFormat.format(Object) accepts the Long millisecond value here as well as a Date.
        return simpleDateFormat.format(dateList.get(position)) + " - " + simpleDateFormat.format(cal.getTimeInMillis());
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
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateList.get(position));
        // Setting DAY_OF_WEEK to getFirstDayOfWeek moves the date within its week while keeping
        // the time of day. A Thursday becomes the preceding Monday where weeks start on Monday, or
        // the preceding Sunday where they start on Sunday.
        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
        return SlideWeekFragment.newInstance(cal.getTimeInMillis());
    }

    public void addDates(List<Date> list) {
        addDates(getCount(), list);
    }

    public void addDates(Integer position, List<Date> list) {
        // An index outside 0..getCount() makes addAll throw before the pager is notified.
        dateList.addAll(position, list);
        notifyDataSetChanged();
    }

    public Date getDate(Integer position) {
        return dateList.get(position);
    }
}

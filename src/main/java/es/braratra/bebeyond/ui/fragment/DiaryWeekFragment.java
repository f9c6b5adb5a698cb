package es.braratra.bebeyond.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.ui.activities.DiaryActivity;
import es.braratra.bebeyond.ui.adapters.DiaryWeekPagerAdapter;
import es.braratra.bebeyond.ui.widget.diary.fragment.SlideWeekFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Diary in week view: one page per week, this week first, paging endlessly to earlier and later
 * weeks. Its menu is the day view's.
 */
public class DiaryWeekFragment extends BaseFragment {

    /**
     * Weeks made on each side of this one, and added again whenever paging reaches either end.
     */
    private static final int PAGES = 15;

    private ViewPager viewPager;
    private DiaryWeekPagerAdapter adapter;

    public DiaryWeekFragment() {
    }

    public static DiaryWeekFragment newInstance() {
        return new DiaryWeekFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_diary;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        DiaryDayFragment.initializeToolbar(this);

        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        today.set(Calendar.DAY_OF_WEEK, today.getFirstDayOfWeek());

        adapter = new DiaryWeekPagerAdapter(getChildFragmentManager(), weeks(today.getTime(), -PAGES, 2 * PAGES + 1));
        viewPager = (ViewPager) view.findViewById(R.id.vp_diary);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(PAGES);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                // Grown after the page change has run, so the pager is not changed while it
                // reports one.
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        if (position == 0) {
                            adapter.addDates(0, weeks(adapter.getDate(0), -PAGES, PAGES));
                            viewPager.setCurrentItem(PAGES, false);
                        } else if (position == adapter.getCount() - 1) {
                            adapter.addDates(weeks(adapter.getDate(position), 1, PAGES));
                        }
                    }
                });
            }
        });
        return view;
    }

    /**
     * count weeks, the first one offset weeks from the given one.
     */
    private static List<Date> weeks(Date from, int offset, int count) {
        List<Date> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(from);
        calendar.add(Calendar.WEEK_OF_YEAR, offset);
        for (int i = 0; i < count; i++) {
            list.add(calendar.getTime());
            calendar.add(Calendar.WEEK_OF_YEAR, 1);
        }
        return list;
    }

    /**
     * The date of the page shown.
     */
    public Date getDate() {
        return adapter.getDate(viewPager.getCurrentItem());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_diary, menu);
        menu.findItem(R.id.item_diary_week).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return DiaryDayFragment.onDiaryItemSelected(this, item, getDate()) || super.onOptionsItemSelected(item);
    }

    /**
     * A result 50 from a screen opened by the diary (an event created, changed or deleted):
     * every page on show reloads its events (the others load theirs when shown again).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == DiaryActivity.DIARY_REFRESH && getChildFragmentManager().getFragments() != null) {
            for (Fragment page : getChildFragmentManager().getFragments()) {
                if (page instanceof SlideWeekFragment && page.getView() != null) {
                    ((SlideWeekFragment) page).loadEvents();
                }
            }
        }
    }
}

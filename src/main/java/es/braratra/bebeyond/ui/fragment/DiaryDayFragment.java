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
import es.braratra.bebeyond.ui.activities.EventCreateActivity;
import es.braratra.bebeyond.ui.activities.GenerateRouteActivity;
import es.braratra.bebeyond.ui.adapters.DiaryDayPagerAdapter;
import es.braratra.bebeyond.ui.base.DrawerActivity;
import es.braratra.bebeyond.ui.widget.diary.fragment.SlideDayFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Diary in day view: one page per day, today first, paging endlessly to earlier and later days.
 * Its menu switches to the week or month view, creates an event on the shown day and opens the
 * route screen.
 */
public class DiaryDayFragment extends BaseFragment {

    /**
     * Days made on each side of today, and added again whenever paging reaches either end.
     */
    private static final int PAGES = 15;

    private ViewPager viewPager;
    private DiaryDayPagerAdapter adapter;

    public DiaryDayFragment() {
    }

    public static DiaryDayFragment newInstance() {
        return new DiaryDayFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_diary;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initializeToolbar(this);

        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);

        adapter = new DiaryDayPagerAdapter(getChildFragmentManager(), days(today.getTime(), -PAGES, 2 * PAGES + 1));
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
                            adapter.addDates(0, days(adapter.getDate(0), -PAGES, PAGES));
                            viewPager.setCurrentItem(PAGES, false);
                        } else if (position == adapter.getCount() - 1) {
                            adapter.addDates(days(adapter.getDate(position), 1, PAGES));
                        }
                    }
                });
            }
        });
        return view;
    }

    /**
     * count days, the first one offset days from the given one.
     */
    private static List<Date> days(Date from, int offset, int count) {
        List<Date> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(from);
        calendar.add(Calendar.DAY_OF_YEAR, offset);
        for (int i = 0; i < count; i++) {
            list.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_YEAR, 1);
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
        menu.findItem(R.id.item_diary_day).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return onDiaryItemSelected(this, item, getDate()) || super.onOptionsItemSelected(item);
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
                if (page instanceof SlideDayFragment && page.getView() != null) {
                    ((SlideDayFragment) page).loadEvents();
                }
            }
        }
    }

    static void initializeToolbar(Fragment fragment) {
        if (fragment.getActivity() instanceof DrawerActivity) {
            ((DrawerActivity) fragment.getActivity()).setToolbar(fragment.getString(R.string.diary_title));
        }
    }

    /**
     * The diary menu, shared by the day, week and month views: the views replace one another in
     * the activity's container; a new event starts on the date shown, and its result comes back
     * through DiaryActivity.
     */
    static boolean onDiaryItemSelected(Fragment fragment, MenuItem item, Date date) {
        Fragment view = null;
        switch (item.getItemId()) {
            case R.id.item_diary_day:
                view = DiaryDayFragment.newInstance();
                break;
            case R.id.item_diary_week:
                view = DiaryWeekFragment.newInstance();
                break;
            case R.id.item_diary_month:
                view = DiaryMonthFragment.newInstance();
                break;
            case R.id.item_diary_create:
                Intent intent = new Intent(fragment.getActivity(), EventCreateActivity.class);
                intent.putExtra(EventCreateActivity.DATE_PARAM, date);
                fragment.getActivity().startActivityForResult(intent, DiaryActivity.DIARY_REFRESH);
                return true;
            case R.id.item_diary_route:
                fragment.startActivity(new Intent(fragment.getActivity(), GenerateRouteActivity.class));
                return true;
            default:
                return false;
        }
        fragment.getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_container, view, DiaryActivity.CLIENTS_FR)
                .commit();
        return true;
    }
}

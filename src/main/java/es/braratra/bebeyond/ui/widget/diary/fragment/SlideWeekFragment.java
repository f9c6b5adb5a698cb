/*
 * Shows one week of diary events as a page of a pager. The page's date comes in through
 * newInstance's arguments, and onCreateView asks EventsDatasource for that date and the six days
 * after it. The events or a failure return over the event bus, and each handler checks the event's
 * date against the page's own. A task is opened through obtenerTarea: it asks TasksDatasource for
 * the task, and onTaskAvailable starts TaskDetailActivity when the id matches.
 */
package es.braratra.bebeyond.ui.widget.diary.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.data.repository.EventsDatasource;
import es.braratra.bebeyond.data.repository.TasksDatasource;
import es.braratra.bebeyond.service.dto.ws.EventDTO;
import es.braratra.bebeyond.service.dto.ws.TaskDTO;
import es.braratra.bebeyond.task.events.EventsAvailableEvent;
import es.braratra.bebeyond.task.events.TaskCreateSuccessEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.ui.activities.DiaryActivity;
import es.braratra.bebeyond.ui.activities.TaskDetailActivity;
import es.braratra.bebeyond.ui.fragment.BaseFragment;
import es.braratra.bebeyond.ui.widget.diary.adapter.WeekAdapter;
import es.braratra.bebeyond.ui.widget.diary.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

/**
 * One page of the diary's week view: the events of the seven days from the page's date (the first
 * day of a week), drawn by WeekAdapter. Every page alive hears every list of events, so each keeps
 * only the one asked for its own date.
 */
public class SlideWeekFragment extends BaseFragment {

    /**
     * Bundle key for the page's date in epoch milliseconds, read back in onCreate.
     */
    private static final String KEY_MILLISECONDS = "KEY_MILLISECONDS";

    @Inject
    EventsDatasource eventsDatasource;
    @Inject
    TasksDatasource tasksDatasource;

    private Date date;
    private WeekAdapter adapter;
    private TextView tvEmpty;

    /**
     * The task asked for by obtenerTarea, until it arrives; the other pages ignore it.
     */
    private Integer requestedTaskId;

    public SlideWeekFragment() {
    }

    /**
     * Passes the date through the arguments, so the page gets it back when the system recreates
     * the fragment.
     */
    public static SlideWeekFragment newInstance(Long milliseconds) {
        SlideWeekFragment fragment = new SlideWeekFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_MILLISECONDS, milliseconds);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This exact Date starts the range and is compared with equals in the handlers, so it must
        // match the date the request was tagged with.
        date = new Date(getArguments().getLong(KEY_MILLISECONDS));
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_slide_diary;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        // Starts empty; rows appear only when onEventsAvailable hands over the week's events.
        adapter = new WeekAdapter(getActivity(), R.layout.row_diary_day, new ArrayList<EventDTO>(), this);
        ((ListView) view.findViewById(R.id.lv_events)).setAdapter(adapter);
        // Requested on every view creation, so a page whose view is rebuilt asks for its week
        // again.
        loadEvents();
        return view;
    }

    /**
     * Asks for the events of the page's week; they come back in onEventsAvailable.
     */
    public void loadEvents() {
        // The range ends six days after the page date, seven days inclusive. Calendar.add carries
        // into the month and year, so a week from the 28th of a 31-day month ends on the 3rd of
        // the next.
        Calendar last = Calendar.getInstance();
        last.setTime(date);
        last.add(Calendar.DAY_OF_YEAR, 6);
        // The start is the page date itself; no alignment to a weekday is done here.
        eventsDatasource.getEventsByDates(DateUtil.geTimeZoneDateFormat().format(date),
                DateUtil.geTimeZoneDateFormat().format(last.getTime()), date, false);
    }

    @Subscribe
    public void onEventsAvailable(EventsAvailableEvent event) {
        // Events asked for by other pages, including other weeks, are ignored.
        if (date.equals(event.getDatePage())) {
            adapter.setEvents(event.getEvents());
            tvEmpty.setText(R.string.diary_empty);
            // The empty text is reset here, replacing any earlier error message. It shows only
            // when the week has no events.
            tvEmpty.setVisibility(event.getEvents().isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Subscribe
    public void onResultFailure(WsFailureErrorEvent event) {
        // A failure tagged with another page's date leaves this page unchanged.
        if (date.equals(event.getDateEvent())) {
            tvEmpty.setText(event.getErrorMessage());
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the task behind an entry, then opens it (onTaskAvailable).
     */
    public void obtenerTarea(int taskId) {
        // Stored before the request so the reply can be matched by id.
        requestedTaskId = taskId;
        tasksDatasource.getTaskById(taskId);
    }

    @Subscribe
    public void onTaskAvailable(TaskCreateSuccessEvent event) {
        TaskDTO task = event.getTaskDTO();
        // Acts only on this page's pending id, then clears it, so a repeated event for the same
        // task does not open a second screen.
        if (requestedTaskId != null && task.getId() != null && task.getId().intValue() == requestedTaskId) {
            requestedTaskId = null;
            Intent intent = new Intent(getActivity(), TaskDetailActivity.class);
            intent.putExtra(TaskDetailActivity.TASK_PARAM, task);
            // Started from the activity, so the DIARY_REFRESH result goes to the activity rather
            // than to this fragment.
            getActivity().startActivityForResult(intent, DiaryActivity.DIARY_REFRESH);
        }
    }
}

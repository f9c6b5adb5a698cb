/*
 * Builds a screen for entering a new event (name, type, start and end date and time, and an
 * all-day flag) and sends it through the injected events datasource. An optional start date
 * arrives in the arguments and seeds the date fields, while the times start from the current
 * clock. Picker dialogs write both a String field and the matching TextView, but validation and
 * saving read the TextViews again, so the visible text is what counts. After saving, a
 * non-cancelable progress dialog stays up until a bus event arrives. Success then finishes the
 * activity with a result, and failure shows the error message.
 */
package es.braratra.bebeyond.ui.fragment;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.widget.Button;
import com.rey.material.widget.CheckBox;
import com.squareup.otto.Subscribe;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.data.repository.EventsDatasource;
import es.braratra.bebeyond.service.dto.ws.EventDTO;
import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.bebeyond.task.events.EventsCreateSuccessEvent;
import es.braratra.bebeyond.task.events.WsDismissDialogEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.ui.base.DrawerActivity;
import es.braratra.utils.SessionUser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Uses swipeRefreshLayout, bus, stopRefreshing and setLoading without declaring them, so they come
 * from DataFragment. The injected fields are filled before initView reads them.
 */
public class EventCreateFragment extends DataFragment {

    @Inject
    EventsDatasource eventsDatasource;
    @Inject
    SessionUser sessionUser;

    @InjectView(R.id.tv_init_date)
    TextView tvInitDate;
    @InjectView(R.id.tv_init_time)
    TextView tvInitTime;
    @InjectView(R.id.tv_final_date)
    TextView tvFinalDate;
    @InjectView(R.id.tv_final_time)
    TextView tvFinalTime;
    @InjectView(R.id.tv_name)
    EditText tvName;
    @InjectView(R.id.cb_complete)
    CheckBox cbComplete;
    @InjectView(R.id.save_button)
    Button saveButton;
    @InjectView(R.id.tv_event_type)
    TextView tvEventType;
    @InjectView(R.id.ll_time_init)
    LinearLayout llTimeInit;
    @InjectView(R.id.ll_time_final)
    LinearLayout llTimeFinal;

    /**
     * Both formats use the default locale. Text in the dd/MM/yyyy pattern parses back to midnight
     * of that day.
     */
    private SimpleDateFormat timeFormat;
    private SimpleDateFormat dateFormat;
    private Date currentDate;

    /**
     * Hold the last picked values as formatted text. They mirror the TextViews, but saving reads
     * the TextViews, not these fields.
     */
    private String timeInit;
    private String timeFin;
    private String dateInit;
    private String dateFin;
    /**
     * 0 means no type has been chosen. Otherwise it holds the picked list index plus 3, so the
     * first item gives 3.
     */
    Integer type = 0;

    /**
     * Rebuilt by every validation() call as newline-separated messages for the warning dialog.
     */
    private String messageError;

    private DatePickerDialog.Builder dialogInitDate;
    private DatePickerDialog.Builder dialogFinalDate;
    private MaterialDialog dialogType;
    private TimePickerDialog dialogInitTime;
    private TimePickerDialog dialogFinalTime;

    private EventDTO event;
    private MaterialDialog progressDialog;
    private MaterialDialog materialDialog;
    /**
     * Starts false to match an unchecked box and is flipped on every checkbox click rather than
     * read from the checkbox.
     */
    private Boolean completeDay = false;

    /**
     * Without arguments, currentDate stays null and initializeDates fills every field from the
     * current time.
     */
    public static EventCreateFragment newInstance() {
        return new EventCreateFragment();
    }

    public static EventCreateFragment newInstance(Date currentDate) {
        EventCreateFragment fragment = new EventCreateFragment();
        Bundle bundle = new Bundle();
        // Arguments are attached only for a non-null date, which is why onCreate checks
        // getArguments() for null. The "DATE_PARAM" key must match the one read there.
        if (currentDate != null) {
            bundle.putSerializable("DATE_PARAM", currentDate);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The formats are built here, before onCreateView, because initializeDates in initView
        // needs them.
        timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        if (getArguments() != null) {
            currentDate = (Date) getArguments().getSerializable("DATE_PARAM");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // initView reads the bound views, so it runs only after the superclass has inflated and
        // returned the view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initView();

        return view;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_event_create;
    }

    public void initView() {
        initializeToolbar();
        // Pull to refresh is switched off, and onRefresh below does nothing.
        swipeRefreshLayout.setEnabled(false);

        dialogInitDate = new DatePickerDialog.Builder() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                // The subclass captures the picked date as dateFormat text before passing control
                // back to the library's default positive handling.
                DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                dateInit = dialog.getFormattedDate(dateFormat);
                tvInitDate.setText(dateInit);
                super.onPositiveActionClicked(fragment);
            }
        };
        ((DatePickerDialog.Builder) dialogInitDate).style(R.style.DatePickerStyle)
                .title(getString(R.string.date_init))
                .positiveAction(getString(R.string.ok))
                .negativeAction(getString(R.string.cancel));
        // Both date pickers use these same millisecond bounds. Keep them equal so the start and
        // end pickers offer the same range.
        dialogInitDate.dateRange(-2208992400000L, 4133977200000L);

        dialogFinalDate = new DatePickerDialog.Builder() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                dateFin = dialog.getFormattedDate(dateFormat);
                tvFinalDate.setText(dateFin);
                super.onPositiveActionClicked(fragment);
            }
        };
        ((DatePickerDialog.Builder) dialogFinalDate).style(R.style.DatePickerStyle)
                .title(getString(R.string.date_final))
                .positiveAction(getString(R.string.ok))
                .negativeAction(getString(R.string.cancel));
        dialogFinalDate.dateRange(-2208992400000L, 4133977200000L);

        // Built once here and reused on every tap of the type field.
        dialogType = new MaterialDialog.Builder(getActivity())
                .title(R.string.event_type)
                .titleColorRes(R.color.app_blue)
                .theme(Theme.LIGHT)
                .widgetColorRes(R.color.app_green)
                .items(R.array.array_event_type_diary)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                        tvEventType.setText(charSequence);
                        // Shifts the zero-based list index by 3, so picking the second item (i =
                        // 1) stores 4. The smallest stored value is 3, which leaves 0 free to mean
                        // no choice.
                        type = i + 3;
                    }
                })
                .build();

        initializeDates();
    }

    private void showInitTime() {
        // cldr is captured by the listener below. The picked time lands on today's date with
        // seconds zeroed, and only its HH:mm text is kept.
        Calendar cldr = Calendar.getInstance();
        int hourTime = cldr.get(Calendar.HOUR_OF_DAY);
        int minutesTime = cldr.get(Calendar.MINUTE);

        // A new dialog is built on each tap, preset to the current hour and minute in 24-hour
        // mode.
        dialogInitTime = new TimePickerDialog(getContext(), R.style.TimePickerStyle, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker tp, int sHour, int sMinute) {
                cldr.set(cldr.get(Calendar.YEAR), cldr.get(Calendar.MONTH), cldr.get(Calendar.DAY_OF_MONTH), sHour, sMinute, 0);
                timeInit = timeFormat.format(cldr.getTime());
                tvInitTime.setText(timeInit);
            }
        }, hourTime, minutesTime, true);

        dialogInitTime.setTitle(getString(R.string.time_init));
        dialogInitTime.show();
        // getButton is called only after show(), because AlertDialog creates its buttons when it
        // is first shown.
        dialogInitTime.getButton(TimePickerDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(android.R.color.black));
    }

    /**
     * Works like showInitTime but writes timeFin and tvFinalTime.
     */
    private void showFinalTime() {
        Calendar cldr = Calendar.getInstance();
        int hourTime = cldr.get(Calendar.HOUR_OF_DAY);
        int minutesTime = cldr.get(Calendar.MINUTE);

        dialogFinalTime = new TimePickerDialog(getContext(), R.style.TimePickerStyle, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker tp, int sHour, int sMinute) {
                cldr.set(cldr.get(Calendar.YEAR), cldr.get(Calendar.MONTH), cldr.get(Calendar.DAY_OF_MONTH), sHour, sMinute, 0);
                timeFin = timeFormat.format(cldr.getTime());
                tvFinalTime.setText(timeFin);
            }
        }, hourTime, minutesTime, true);

        dialogFinalTime.setTitle(getString(R.string.time_final));
        dialogFinalTime.show();
        dialogFinalTime.getButton(TimePickerDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(android.R.color.black));
    }

    public void initializeToolbar() {
        // The toolbar title is set only when the host is a DrawerActivity. Other hosts keep their
        // own title.
        if (getActivity() instanceof DrawerActivity) {
            DrawerActivity drawerActivity = (DrawerActivity) getActivity();
            drawerActivity.setToolbar(getString(R.string.add_event));
        }
    }

    private void initializeDates() {
        Calendar calendar = Calendar.getInstance();

        // With no date argument, both dates are today and both times are now.
        if (currentDate == null) {
            timeInit = timeFormat.format(calendar.getTime());
            tvInitTime.setText(timeInit);
            timeFin = timeFormat.format(calendar.getTime());
            tvFinalTime.setText(timeFin);
            dateInit = dateFormat.format(calendar.getTime());
            tvInitDate.setText(dateInit);
            dateFin = dateFormat.format(calendar.getTime());
            tvFinalDate.setText(dateFin);
        } else {
            timeInit = timeFormat.format(calendar.getTime());
            tvInitTime.setText(timeInit);
            // With a date argument, the dates come from it but the times come from the clock, with
            // the end one minute later. For example, a start of 10:15 gives an end of 10:16.
            timeFin = timeFormat.format(new Date(calendar.getTime().getTime() + 60000));
            tvFinalTime.setText(timeFin);
            dateInit = dateFormat.format(currentDate);
            tvInitDate.setText(dateInit);
            dateFin = dateFormat.format(currentDate);
            tvFinalDate.setText(dateFin);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_create, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // item_close ends the hosting activity without saving.
        switch (item.getItemId()) {
            case R.id.item_close:
                (getActivity()).finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.tv_init_date)
    public void onInitDate() {
        DialogFragment fragment = DialogFragment.newInstance(dialogInitDate);
        fragment.show(getFragmentManager(), null);
    }

    @OnClick(R.id.tv_init_time)
    public void onInitTime() {
        showInitTime();
    }

    @OnClick(R.id.tv_final_date)
    public void onFinalDate() {
        DialogFragment fragment = DialogFragment.newInstance(dialogFinalDate);
        fragment.show(getFragmentManager(), null);
    }

    @OnClick(R.id.tv_final_time)
    public void onFinalTime() {
        showFinalTime();
    }

    @OnClick(R.id.tv_event_type)
    public void onEventType() {
        dialogType.show();
    }

    /**
     * Runs after the checkbox has toggled its own state. When checked, it disables the time fields
     * and hides both time rows with INVISIBLE, which keeps their space in the layout.
     */
    @OnClick(R.id.cb_complete)
    public void setComplete() {
        if (cbComplete.isChecked()) {
            tvInitTime.setEnabled(false);
            tvFinalTime.setEnabled(false);
            llTimeInit.setVisibility(View.INVISIBLE);
            llTimeFinal.setVisibility(View.INVISIBLE);
        } else {
            tvInitTime.setEnabled(true);
            tvFinalTime.setEnabled(true);
            llTimeInit.setVisibility(View.VISIBLE);
            llTimeFinal.setVisibility(View.VISIBLE);
        }
        // completeDay is flipped rather than copied from isChecked(), so it stays in step only
        // while every click reaches this handler.
        completeDay = completeDay ? false : true;
    }

    @OnClick(R.id.save_button)
    public void onCreateEvent() {
        // Saving happens only when validation() returns true. Otherwise the collected messages are
        // shown in a dialog.
        if (validation()) {
            event = new EventDTO();
            event.setDescription(tvName.getText().toString());
            event.setCompleteDay(cbComplete.isChecked());
            // The session user is sent with the event, with its born date set to null first.
            UserDTO userDTO = sessionUser.getUser(UserDTO.class);
            userDTO.setBornDate(null);
            event.setUser(userDTO);
            // validation() lets no zero type through, so the picked type is always set.
            if (!type.equals(0)) event.setEventType(type);

            try {
                // All-day events cover whole days. The start is dateFormat's parse of the start
                // date, which lands at 00:00, and setDate moves the end to 23:59:59 of the final
                // date.
                if (cbComplete.isChecked()) {
                    Date initDate = dateFormat.parse(tvInitDate.getText().toString());
                    event.setStartDateTime(initDate);
                    Date finDate = dateFormat.parse(tvFinalDate.getText().toString());
                    finDate = setDate(finDate, 23, 59, 59);
                    event.setFinalDateTime(finDate);
                } else {
                    // Timed events join the date and time texts into the "dd/MM/yyyy HH:mm" shape
                    // with a space between them and parse them together.
                    SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                    Date initDateTime = sf.parse(tvInitDate.getText().toString() + " " + tvInitTime.getText().toString());
                    Date finDateTime = sf.parse(tvFinalDate.getText().toString() + " " + tvFinalTime.getText().toString());
                    event.setStartDateTime(initDateTime);
                    event.setFinalDateTime(finDateTime);
                }
            } catch (Exception e) {
                // A parse failure is only logged. The event is still sent with whatever dates were
                // set before the failure.
                Log.e("ERROR CREATE EVENT", e.getMessage());
            }

            // The result arrives later on the bus as EventsCreateSuccessEvent or
            // WsFailureErrorEvent, which the handlers below receive.
            eventsDatasource.createEvent(event);
            // The dialog is not cancelable, so it stays open until dismissProgressDialog receives
            // WsDismissDialogEvent.
            progressDialog = new MaterialDialog.Builder(getContext())
                    .progress(true, 100)
                    .content(getString(R.string.saving_data))
                    .cancelable(false)
                    .build();
            progressDialog.show();
            setLoading(true);
        } else {
            materialDialog = new MaterialDialog.Builder(getActivity())
                    .title(R.string.attention)
                    .content(messageError)
                    .negativeText(R.string.revise)
                    .build();
            materialDialog.show();
        }
    }

    /**
     * Keeps the calendar day of date and replaces its clock time; milliseconds are left as they
     * were in the input. For example, a date parsed at midnight, with 23, 59, 59, yields 23:59:59
     * on the same day.
     */
    public Date setDate(Date date, Integer hours, Integer minutes, Integer seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(year, month, day, hours, minutes, seconds);
        return calendar.getTime();
    }

    /**
     * Collects every message instead of stopping at the first, so the dialog lists all problems at
     * once.
     */
    private Boolean validation() {
        Boolean validation = true;
        messageError = "";

        if (TextUtils.isEmpty(tvName.getText())) {
            validation = false;
            messageError += getString(R.string.event_name_error) + "\n";
        }

        if (type == 0) {
            validation = false;
            messageError += "Tipo de evento requerido" + "\n";
        }

        try {
            Date initDate = dateFormat.parse(tvInitDate.getText().toString());
            Date finDate = dateFormat.parse(tvFinalDate.getText().toString());
            // Both times parse onto the same base day, so comparing them compares clock time only.
            Date initTime = timeFormat.parse(tvInitTime.getText().toString());
            Date finTime = timeFormat.parse(tvFinalTime.getText().toString());

            // A start date after the end date fails. On the same date, unless the event is
            // all-day, the start time must be strictly earlier: 10:00 to 10:00 fails, while 10:00
            // to 10:01 passes.
            if (initDate.after(finDate)) {
                validation = false;
                messageError += getString(R.string.event_date_error) + "\n";
            } else {
                if (initDate.equals(finDate) && !cbComplete.isChecked()) {
                    if (initTime.after(finTime) || initTime.equals(finTime)) {
                        validation = false;
                        messageError += getString(R.string.event_time_error) + "\n";
                    }
                }
            }
        } catch (Exception e) {
            // Parse failures are logged and leave validation at the value reached so far.
            Log.e("ERROR CREATE EVENT", e.getMessage());
        }

        return validation;
    }

    @Subscribe
    public void onCreateEventSuccess(EventsCreateSuccessEvent eventsCreateSuccessEvent) {
        // Posting WsDismissDialogEvent reaches dismissProgressDialog, which closes the saving
        // dialog.
        bus.post(new WsDismissDialogEvent(""));
        stopRefreshing();
        setLoading(false);
        materialDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.information)
                .content(R.string.event_create)
                .positiveText(R.string.ok)
                .dismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        new Intent();
                        // Closing the confirmation returns result code 50 to the caller and
                        // finishes the activity.
                        getActivity().setResult(50);
                        getActivity().finish();
                    }

                })
                .build();
        materialDialog.show();
    }

    @Subscribe
    public void onResultFailure(WsFailureErrorEvent wsFailureErrorEvent) {
        // Does the same teardown as on success, then shows the failure event's message and keeps
        // the screen open for another try.
        bus.post(new WsDismissDialogEvent(""));
        stopRefreshing();
        setLoading(false);
        materialDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.attention)
                .negativeText(R.string.ok)
                .content(wsFailureErrorEvent.getErrorMessage())
                .build();
        materialDialog.show();
    }

    @Subscribe
    public void dismissProgressDialog(WsDismissDialogEvent wsDismissDialogEvent) {
        // The null check covers the event arriving before any save has built the dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * A creation screen has nothing to reload, which matches pull to refresh being disabled in
     * initView.
     */
    @Override
    public void onRefresh() {

    }

}

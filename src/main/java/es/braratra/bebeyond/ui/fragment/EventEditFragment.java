/*
 * Shows a form filled from the EventDTO passed in the arguments and lets the user change its name,
 * type, all-day flag and start and end date and time, then checks the form and sends the changed
 * event to EventsDatasource. The date and time pickers write their formatted choice straight into
 * TextViews, and on save that text is parsed back with the same dd/MM/yyyy and HH:mm patterns, so
 * the views hold the values that get saved. The save result arrives later on the bus. A success
 * event closes the activity and returns the updated event, a failure event shows the server
 * message, and a dismiss event closes the progress dialog. The fragment must be built through
 * newInstance so that onCreate finds the event before initView fills the form.
 */
package es.braratra.bebeyond.ui.fragment;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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
import es.braratra.bebeyond.task.events.EventsUpdateSuccessEvent;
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
 * Fragment para editar evento
 */
public class EventEditFragment extends DataFragment {

    /**
     * Key under which newInstance stores the event in the arguments, and under which the success
     * handler returns the updated event in the result Intent.
     */
    public static final String EVENT_PARAM = "EVENT_PARAM";

    @InjectView(R.id.tv_name) EditText tvName;
    @InjectView(R.id.tv_init_date) TextView tvInitDate;
    @InjectView(R.id.tv_init_time) TextView tvInitTime;
    @InjectView(R.id.tv_final_date) TextView tvFinalDate;
    @InjectView(R.id.tv_final_time) TextView tvFinalTime;
    @InjectView(R.id.tv_event_type) TextView tvEventType;
    @InjectView(R.id.cb_complete) CheckBox cbComplete;

    @InjectView(R.id.save_button) Button saveButton;

    @InjectView(R.id.ll_time_init) LinearLayout llTimeInit;
    @InjectView(R.id.ll_time_final) LinearLayout llTimeFinal;

    /**
     * Receives the changed event in onEditEvent; its reply does not come back from the call but as
     * the bus events handled at the end of the class.
     */
    @Inject EventsDatasource eventsDatasource;

    /**
     * Gives the logged-in user that onEditEvent attaches to the event before sending it.
     */
    @Inject SessionUser sessionUser;

    /**
     * The event being edited, read from the arguments in onCreate and changed in place on save, so
     * onEditEvent needs it to be non-null.
     */
    private EventDTO event;

    /**
     * Pattern dd/MM/yyyy, used both to show dates and to parse them back from the views, so
     * display and parsing always agree.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Pattern HH:mm in 24-hour form, with the same two roles for times.
     */
    private SimpleDateFormat timeFormat;

    private MaterialDialog dialogType;

    private DatePickerDialog.Builder dialogInitDate;
    private DatePickerDialog.Builder dialogFinalDate;

    private TimePickerDialog dialogInitTime;
    private TimePickerDialog dialogFinalTime;

    /**
     * Built on each save and shown until dismissProgressDialog closes it.
     */
    private MaterialDialog progressDialog;

    /**
     * Holds whichever validation, success or failure dialog was shown last.
     */
    private MaterialDialog materialDialog;

    /**
     * Rebuilt from empty on every validation call, one message per line, and shown in the
     * attention dialog when the check fails.
     */
    private String messageError;

    /**
     * Fecha inicial seleccionada
     */
    private String dateInit;

    /**
     * Fecha final seleccionada
     */
    private String dateFin;

    /**
     * Hora inicial seleccionada
     */
    private String timeInit;

    /**
     * Hora final seleccionada
     */
    private String timeFin;

    /**
     * Tipo del evento seleccionado
     */
    Integer type = 0;

    /**
     * Booleano para saber si el evento es completo
     */
    private Boolean completeDay = false;

    public EventEditFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the event in the argument Bundle rather than a field, because arguments are restored
     * when the system rebuilds the fragment.
     */
    public static EventEditFragment newInstance(EventDTO event) {
        EventEditFragment fragment = new EventEditFragment();

        Bundle args = new Bundle();
        args.putSerializable(EVENT_PARAM, event);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, event stays null and initializeForm leaves every field at its layout
        // default.
        if (getArguments() != null) {
            event = (EventDTO) getArguments().getSerializable(EVENT_PARAM);
        }

        timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView reads the bound views and swipeRefreshLayout, so it must run only after the
        // parent call has built the view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initView();
        return view;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_event_edit;
    }

    /**
     * Left empty because pull-to-refresh is turned off in initView and the form has nothing to
     * reload.
     */
    @Override
    public void onRefresh() {

    }

    public void initView() {
        initializeToolbar();

        this.swipeRefreshLayout.setEnabled(false);

        initializeForm();

        // Anonymous builder subclass: its positive action stores the picked date as dd/MM/yyyy
        // text in dateInit, shows it, and then lets the base builder finish its own handling.
        dialogInitDate = (DatePickerDialog.Builder) new DatePickerDialog.Builder() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                dateInit = dialog.getFormattedDate(dateFormat);
                tvInitDate.setText(dateInit);
                super.onPositiveActionClicked(fragment);
            }
        }.style(R.style.DatePickerStyle).title(getString(R.string.date_init)).positiveAction(getString(R.string.ok)).
                negativeAction(getString(R.string.cancel));
        // Both date pickers accept only days inside this fixed millisecond range.
        dialogInitDate.dateRange(-2208992400000L, 4133977200000L);

        dialogFinalDate = (DatePickerDialog.Builder) new DatePickerDialog.Builder() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
                dateFin = dialog.getFormattedDate(dateFormat);
                tvFinalDate.setText(dateFin);
                super.onPositiveActionClicked(fragment);
            }
        }.style(R.style.DatePickerStyle).title(getString(R.string.date_final)).positiveAction(getString(R.string.ok)).
                negativeAction(getString(R.string.cancel));
        dialogFinalDate.dateRange(-2208992400000L, 4133977200000L);

        // Built once here and reused on every tap of the type label.
        dialogType = new MaterialDialog.Builder(getActivity()).title(R.string.event_type).titleColorRes(R.color.app_blue)
                .theme(Theme.LIGHT).widgetColorRes(R.color.app_green).items(R.array.array_event_type_diary)
                .itemsCallback(new MaterialDialog.ListCallback() {

                    @Override
                    public void onSelection(MaterialDialog materialDialog, View view, int position, CharSequence charSequence) {
                        tvEventType.setText(charSequence);
                        // The item index is offset by three, so the first item gives type 3 and
                        // the second gives type 4.
                        type = position + 3;
                    }
                }).build();
    }

    /**
     * Función que muestra el reloj para la selección del tiempo inicial
     */
    private void showInitTime() {
        // The clock opens on the current time, not on the time already shown in the view.
        final Calendar cldr = Calendar.getInstance();
        int hourTime = cldr.get(Calendar.HOUR_OF_DAY);
        int minutesTime = cldr.get(Calendar.MINUTE);

        dialogInitTime = new TimePickerDialog(getContext(), R.style.TimePickerStyle, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker tp, int sHour, int sMinute) {
                // Keeps today's date, sets the chosen hour and minute and zeroes the seconds, so
                // formatting yields only clock text; for example, 9 and 5 become "09:05".
                cldr.set(cldr.get(Calendar.YEAR), cldr.get(Calendar.MONTH), cldr.get(Calendar.DAY_OF_MONTH), sHour, sMinute, 0);
                timeInit = timeFormat.format(cldr.getTime());
                tvInitTime.setText(timeInit);
            }
        }, hourTime, minutesTime, true);
        dialogInitTime.setTitle(getString(R.string.time_init));
        // The dialog button exists only after show, so its colour can be set only after this call.
        dialogInitTime.show();
        dialogInitTime.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);

    }

    /**
     * Función que muestra el reloj para la selección del tiempo final
     */
    private void showFinalTime() {
        // Works like showInitTime but for the end time.
        final Calendar cldr = Calendar.getInstance();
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
        dialogFinalTime.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);

    }

    /**
     * Inicializando el formulario del evento a editar
     */
    private void initializeForm() {
        // Each value is copied only if present; anything missing keeps its layout default.
        if (event != null) {
            if (event.getDescription() != null) {
                tvName.setText(event.getDescription());
            }

            // A stored type gets its label from array_event_type at index type minus one, so type
            // 2 shows the second entry. The type field is not set here, so on save the stored type
            // is kept unless the user picks a new one.
            if (event.getEventType() != null && event.getEventType() > 0 && event.getEventType() <= getResources().getStringArray(R.array.array_event_type).length) {
                tvEventType.setText(getResources().getStringArray(R.array.array_event_type)[event.getEventType() -1]);
            }

            // For all-day events the checkbox is ticked and the time rows are disabled and hidden,
            // matching the checked branch of setComplete. completeDay is set true at the same time
            // so that later toggles in setComplete stay in step with the checkbox.
            if (event.getCompleteDay()) {
                completeDay = true;
                cbComplete.setChecked(completeDay);
                tvInitTime.setEnabled(false);
                tvFinalTime.setEnabled(false);
                llTimeInit.setVisibility(View.INVISIBLE);
                llTimeFinal.setVisibility(View.INVISIBLE);
            }

            if (event.getStartDateTime() != null) {
                // Shows the stored start in the date and time views; initializeFinalDate does the
                // same for the end.
                initializeStartDate(event.getStartDateTime(), dateInit, timeInit, tvInitDate, tvInitTime);
            }

            if (event.getFinalDateTime() != null) {
                initializeFinalDate(event.getFinalDateTime(), dateFin, timeFin, tvFinalDate, tvFinalTime);
            }
        }
    }

    /**
     * Initializing toolbar
     */
    public void initializeToolbar() {
        // Sets the title only when the host is a DrawerActivity; any other host keeps its own
        // toolbar.
        if (getActivity() instanceof DrawerActivity) {
            DrawerActivity drawerActivity = (DrawerActivity) getActivity();
            drawerActivity.setToolbar(getString(R.string.edit_event));
        }
    }

    /**
     * Función para inicializar la fecha y hora inicial
     * del evento en al diario
     */
    public void initializeStartDate(Date date, String dateString, String timeString, TextView tvDate, TextView tvTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Formats the same Date twice, so the date view and the time view always describe one
        // instant.
        tvDate.setText(dateFormat.format(date));
        tvTime.setText(timeFormat.format(date));
    }

    /**
     * Función para inicializar la fecha y hora final
     * del evento en al diario
     */
    public void initializeFinalDate(Date date, String dateString, String timeString, TextView tvDate, TextView tvTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        tvDate.setText(dateFormat.format(date));
        tvTime.setText(timeFormat.format(date));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // menu_create supplies the item_close entry handled in onOptionsItemSelected.
        inflater.inflate(R.menu.menu_create, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_close:
                // Closing finishes the activity without saving and without setting a result.
                getActivity().finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.tv_init_date)
    public void onInitDate() {
        // Each tap wraps the shared builder in a new DialogFragment; the builder's positive action
        // writes the result.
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

    @OnClick(R.id.cb_complete)
    public void setComplete() {
        // INVISIBLE rather than GONE keeps the rows' space, so the layout does not shift when the
        // box is toggled.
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

        // completeDay flips instead of reading the checkbox, so it matches cbComplete only because
        // both start equal: true in initializeForm for all-day events, and false by default
        // otherwise.
        completeDay = !completeDay;

    }

    @OnClick(R.id.save_button)
    public void onEditEvent() {
        // If the check fails, nothing is sent and messageError is shown in a dialog instead.
        if (validation()) {
            event.setDescription(tvName.getText().toString());
            event.setCompleteDay(cbComplete.isChecked());
            // The session user is attached with its birth date cleared before sending.
            UserDTO userDTO = sessionUser.getUser(UserDTO.class);
            userDTO.setBornDate(null);
            event.setUser(userDTO);
            // Zero means the user picked nothing in the type dialog, so the event keeps its stored
            // type.
            if (!type.equals(0)) {
                event.setEventType(type);
            }
            try {
                // All-day mode: the start is the parsed start day at midnight, and the end is
                // stretched by setDate to 23:59:59 of the final day.
                if (cbComplete.isChecked()) {
                    event.setStartDateTime(dateFormat.parse(tvInitDate.getText().toString()));
                    event.setFinalDateTime(setDate(dateFormat.parse(tvFinalDate.getText().toString()), 23, 59, 59));
                } else {
                    // Timed mode: the date and time texts are joined with a space to fit the
                    // combined pattern, and each pair is parsed as one instant.
                    SimpleDateFormat sf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                    Date startDate = sf.parse(tvInitDate.getText().toString() + " " + tvInitTime.getText().toString());
                    Date finalDate = sf.parse(tvFinalDate.getText().toString() + " " +  tvFinalTime.getText().toString());

                    event.setStartDateTime(startDate);
                    event.setFinalDateTime(finalDate);
                }
            } catch (Exception e) {
                Log.e("ERROR EDIT EVENT", e.getMessage());
                return;
            }

            // The request goes out first; the non-cancelable, indeterminate progress dialog then
            // blocks the form until a bus reply arrives.
            eventsDatasource.updateEvent(event);

            progressDialog = new MaterialDialog.Builder(getContext()).progress(true, 100).content(getString(R.string.saving_data)).cancelable(false).build();
            progressDialog.show();
            setLoading(true);
        } else {
            materialDialog = new MaterialDialog.Builder(getActivity()).title(R.string.attention).content(messageError).
                    negativeText(R.string.revise).build();
            materialDialog.show();
        }
    }

    /**
     * Keeps the year, month and day of date and replaces the hour, minute and second, so midnight
     * with 23, 59, 59 becomes 23:59:59 of the same day. Milliseconds are left as they were, and
     * null arguments throw when unboxed.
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
     * Función para validar el formulario de edición de un evento
     * Nombre del evento obligatorio
     * Fecha inicial no puede ser mas grande que la fecha final
     * Si las fechas son iguales la hora no puede ser mayor o igual a la hora final
     */
    private Boolean validation() {
        Boolean validation = true;
        messageError = "";

        // An empty name always fails the check.
        if (TextUtils.isEmpty(tvName.getText())) {
            validation = false;
            messageError += getString(R.string.event_name_error) + "\n";
        }

        if (type == 0 && (event == null || event.getEventType() == null)) {
            validation = false;
            messageError +=  "Tipo de evento requerido\n";
        }

        try {
            // If any needed text fails to parse, the form is rejected. The time texts are parsed
            // only for events that are not all-day.
            Date startDate = dateFormat.parse(tvInitDate.getText().toString());
            Date finishDate = dateFormat.parse(tvFinalDate.getText().toString());
            // Times parsed alone all fall on the same base day, so comparing them compares only
            // the clock time; for example, 09:00 is after 08:30.
            Date startHour = cbComplete.isChecked() ? null : timeFormat.parse(tvInitTime.getText().toString());
            Date finishHour = cbComplete.isChecked() ? null : timeFormat.parse(tvFinalTime.getText().toString());

            // A start day after the end day fails. When both days are equal and the event is not
            // all-day, the start must be strictly earlier, so 10:00 to 10:00 is rejected.
            if (startDate.after(finishDate)) {
                validation = false;
                messageError += getString(R.string.event_date_error) + "\n";
            } else if (startDate.equals(finishDate) && !cbComplete.isChecked() && (startHour.after(finishHour) || startHour.equals(finishHour))) {
                validation = false;
                messageError += getString(R.string.event_time_error) + "\n";
            }
        } catch (Exception e) {
            Log.e("ERROR CREATE EVENT", e.getMessage());
            validation = false;
            messageError += getString(R.string.event_date_error) + "\n";
        }

        return validation;
    }

    /**
     * Success: posts a dismiss event, which dismissProgressDialog uses to close the progress
     * dialog, and ends loading. When the info dialog is closed, it returns the event from the
     * reply with result code 50 and finishes the activity.
     */
    @Subscribe
    public void onCreateEventSuccess(final EventsUpdateSuccessEvent eventsEditSuccessEvent) {
        bus.post(new WsDismissDialogEvent(""));
        this.stopRefreshing();
        this.setLoading(false);
        materialDialog = new MaterialDialog.Builder(getActivity()).title(R.string.information).content(R.string.event_edit)
                .positiveText(R.string.ok).dismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        Intent intent = new Intent();
                        intent.putExtra(EVENT_PARAM, eventsEditSuccessEvent.getEventDTO());
                        getActivity().setResult(50, intent);
                        getActivity().finish();
                    }
                }).build();
        materialDialog.show();
    }

    @Subscribe
    public void onResultFailure(final WsFailureErrorEvent wsFailureErrorEvent) {
        bus.post(new WsDismissDialogEvent(""));
        this.stopRefreshing();
        this.setLoading(false);
        materialDialog = new MaterialDialog.Builder(getActivity()).title(R.string.attention).negativeText(R.string.ok).
                content(wsFailureErrorEvent.getErrorMessage()).build();
        materialDialog.show();
    }

    @Subscribe
    public void dismissProgressDialog(final WsDismissDialogEvent wsDismissDialogEvent) {
        // A dismiss event can arrive before any save has built the progress dialog, hence the null
        // check.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}

/*
 * Shows one event's details read-only and lets the user edit or delete it. The event arrives as a
 * serializable argument in onCreate. It is drawn by initializeEvent once the view exists. It is
 * the shared state that the edit intent, the delete callback and onActivityResult all read or
 * replace. Deleting goes through the injected EventsDatasource while the fragment shows a loading
 * state, and the bus handlers for success or failure end that state and show a dialog. A
 * successful edit or delete tells the host EventDetailActivity that its diary view needs
 * refreshing.
 */
package es.braratra.bebeyond.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.otto.Subscribe;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.data.repository.EventsDatasource;
import es.braratra.bebeyond.service.dto.ws.EventDTO;
import es.braratra.bebeyond.task.events.EventsDeleteSuccessEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.ui.activities.EventDetailActivity;
import es.braratra.bebeyond.ui.activities.EventEditActivity;
import es.braratra.bebeyond.ui.base.DrawerActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

/*** Fragment que muestra el detalle de un evento.
 */
public class EventDetailFragment extends DataFragment {

    /*** Constante EVENT_PARAM para pasarlo como parametro a un Bundle
     */
    public static final String EVENT_PARAM = "EVENT_PARAM";

    /*** Constante EVENT_EXTRA para pasarlo como extra en un Intent
     */
    public static final String EVENT_EXTRA = "EVENT_EXTRA";

    /**
     * Set from the arguments in onCreate and replaced after a successful edit; it stays null if no
     * arguments were given, and then nothing is drawn.
     */
    private EventDTO event;
    /**
     * Both are built in onCreate, before onCreateView needs them. dateFormat gives
     * day/month/four-digit year for all-day events, and dateTimeFormat adds 24-hour hours and
     * minutes.
     */
    private SimpleDateFormat dateFormat, dateTimeFormat;
    /**
     * dialogDelete is built once per view in initView, while materialDialog holds whichever result
     * dialog was shown last and is replaced each time.
     */
    private MaterialDialog dialogDelete, materialDialog;

    /**
     * These views are assigned by EventDetailFragment$$ViewInjector, which requires every id to
     * exist in the layout.
     */
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_event_type)
    TextView tvEventType;
    @InjectView(R.id.tv_complete)
    TextView tvComplete;
    @InjectView(R.id.tv_complete_value)
    TextView tvCompleteValue;
    @InjectView(R.id.tv_init_date)
    TextView tvInitDate;
    @InjectView(R.id.tv_final_date)
    TextView tvFinalDate;

    /**
     * Filled by EventDetailFragment$$InjectAdapter and used here only to start the delete request.
     */
    @Inject
    EventsDatasource eventsDatasource;

    /*** Constructor por defecto. Es necesario disponer de un constructor por defecto en el
     * Fragment para facilitar las tareas de reinicialización del mismo cuando sea necesario
     * por parte del sistema operativo
     */
    public EventDetailFragment() {

    }

    /*** Método estático para obtener una nueva instancia de este Fragment.
     * @param event Evento que queremos visualizar
     * @return {@link es.braratra.bebeyond.ui.fragment.EventDetailFragment}
     */
    public static EventDetailFragment newInstance(EventDTO event) {
        EventDetailFragment fragment = new EventDetailFragment();
        // The event travels in the arguments Bundle rather than a field, so it is still there when
        // the system recreates the fragment through the empty constructor.
        Bundle args = new Bundle();
        args.putSerializable(EVENT_PARAM, event);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, event stays null and initializeEvent leaves every view untouched.
        if (getArguments() != null) {
            //We obtain the event from the arguments
            this.event = (EventDTO) getArguments().getSerializable(EVENT_PARAM);
        }

        // Formats follow the device locale and belong to this fragment alone, since
        // SimpleDateFormat keeps mutable state.
        this.dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        this.dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initView must come after this call because it writes to the text views and to
        // swipeRefreshLayout.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initView();
        return view;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_event_detail;
    }

    /**
     * Pull-to-refresh is disabled in initView, so nothing ever reaches this method from a swipe.
     */
    @Override
    public void onRefresh() {
        //Empty method
    }

    /*** Método que contiene la ejecución principal para la inicialización de nuestro Fragment
     */
    public void initView() {
        initializeToolbar();

        //Disable swipe layout
        this.swipeRefreshLayout.setEnabled(false);

        initializeEvent();

        // The destructive action sits on the negative button and cancel on the neutral one; only
        // onNegative is overridden, so cancel starts no request.
        this.dialogDelete = new MaterialDialog.Builder(getActivity())
                .title(R.string.event_delete)
                .content(R.string.event_delete_message)
                .negativeText(R.string.delete)
                .neutralText(R.string.cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        // Progress is shown before the request, and the @Subscribe handlers below
                        // are what turn it off on success or failure. event is read at click time,
                        // so an event replaced by onActivityResult is the one deleted.
                        setRefreshing();
                        setLoading(true);
                        eventsDatasource.deleteEvent(event.getId().intValue());
                    }
                })
                .build();
    }

    /*** Método para inicializar la información del evento.
     */
    private void initializeEvent() {
        // Each view is written only when its value is present, so when this re-runs for an edited
        // event a null value leaves the previous text on screen.
        if (this.event != null) {
            if (this.event.getDescription() != null)
                this.tvName.setText(this.event.getDescription());

            // Types are mapped to zero-based positions of array_event_type: type 2 shows the
            // second entry, while 0, a type past the array or null leave the text as it was.
            if (this.event.getEventType() != null && this.event.getEventType() > 0 && this.event.getEventType() <= getResources().getStringArray(R.array.array_event_type).length)
                this.tvEventType.setText(getResources().getStringArray(R.array.array_event_type)[this.event.getEventType() - 1]);

            // All-day events show the date-only format and the yes string; any other event shows
            // date and time and the no string.
            if (this.event != null && this.event.getCompleteDay() ) {
                //Mostramos sólo la fecha
                this.tvCompleteValue.setText(R.string.si);

                //Fecha de inicio
                if (this.event.getStartDateTime() != null)
                    this.tvInitDate.setText(this.dateFormat.format(this.event.getStartDateTime()));

                //Fecha de fin
                if (this.event.getFinalDateTime() != null)
                    this.tvFinalDate.setText(this.dateFormat.format(this.event.getFinalDateTime()));

            } else {
                //Mostramos fecha + hora
                this.tvCompleteValue.setText(R.string.no);

                //Fecha de inicio
                if (this.event.getStartDateTime() != null)
                    this.tvInitDate.setText(this.dateTimeFormat.format(this.event.getStartDateTime()));

                //Fecha de fin
                if (this.event.getFinalDateTime() != null)
                    this.tvFinalDate.setText(this.dateTimeFormat.format(this.event.getFinalDateTime()));
            }
        }
    }

    /*** Método que configura el menú y funcionalidad de la toolbar
     */
    public void initializeToolbar() {
        // Only a DrawerActivity host gets the title; any other host is left unchanged.
        if (getActivity() instanceof DrawerActivity) {
            DrawerActivity activity = (DrawerActivity) getActivity();
            activity.setToolbar(getString(R.string.detail_event));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_detail, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.item_edit:
                // The current event goes out as EVENT_EXTRA with request code 50, and the edited
                // event is expected back in onActivityResult.
                Intent intent = new Intent(getActivity(), EventEditActivity.class);
                intent.putExtra(EVENT_EXTRA, this.event);
                startActivityForResult(intent, 50);//Esperamos la respuesta
                break;
            case R.id.item_delete:
                // Deletion always asks for confirmation first; the request itself starts from the
                // dialog's negative button.
                this.dialogDelete.show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /*** Método onDeleteEventSuccess para controlar el evento de {@link es.braratra.bebeyond.task.events.EventsDeleteSuccessEvent}.
     * Informará del resultado de la petición.
     * @param eventsDeleteSuccessEvent {@link es.braratra.bebeyond.task.events.EventsDeleteSuccessEvent}
     */
    @Subscribe
    public void onDeleteEventSuccess(EventsDeleteSuccessEvent eventsDeleteSuccessEvent) {
        // Ends the loading state started by the delete button before reporting the result.
        stopRefreshing();
        setLoading(false);

        ((EventDetailActivity) getActivity()).setRefreshDiaryView(true);
        // The cast above assumes the host is EventDetailActivity. Leaving the screen is tied to
        // dismissal rather than the OK button, so closing the dialog by any means goes back.
        this.materialDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.information)
                .content(R.string.event_deleted)
                .positiveText(R.string.ok)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        getActivity().onBackPressed();
                    }
                })
                .build();
        this.materialDialog.show();
    }

    /**
     * Método onResultFailure para controlar el evento de {@link es.braratra.bebeyond.task.events.WsFailureErrorEvent}.
     * Informará del resultado de la petición.
     * @param wsFailureErrorEvent {@link es.braratra.bebeyond.task.events.WsFailureErrorEvent}
     *
     */
    @Subscribe
    public void onResultFailure(WsFailureErrorEvent wsFailureErrorEvent) {
        // Same cleanup as the success path, but the fragment stays open and the message from the
        // failure event is shown with a single OK button.
        stopRefreshing();
        setLoading(false);
        this.materialDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.attention)
                .negativeText(R.string.ok)
                .content(wsFailureErrorEvent.getErrorMessage())
                .build();
        this.materialDialog.show();
    }

    /*** Método sobreescrito onActivityResult para recoger el resultado de una Activity que ha sido llamada desde este Fragment.
     * Si el evento ha sido editado, se actualiza la información mostrada.
     * @param requestCode código que identifica el resultado de la petición
     * @param resultCode código que identifica el resultado de la operación realizada
     * @param data Intent que contiene el evento editado
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts on result code 50, not the request code; any other result keeps the current event
        // and view.
        switch (resultCode) {
            case 50:
                // The edited event must come back under EVENT_PARAM, not EVENT_EXTRA; without it
                // the screen is not redrawn and the diary is not flagged.
                if (data != null && data.getExtras() != null && data.getExtras().containsKey(EVENT_PARAM)) {
                    this.event = (EventDTO) data.getExtras().getSerializable(EVENT_PARAM);
                    // Redraws with the new event, then marks the host's diary view for refresh.
                    initializeEvent();
                    ((EventDetailActivity) getActivity()).setRefreshDiaryView(true);
                }
                break;
            default:
                break;
        }
    }
}

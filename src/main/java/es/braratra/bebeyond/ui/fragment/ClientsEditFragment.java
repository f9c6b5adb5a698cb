/*
 * Edits a client's basic data: the company name (business) or the name and surnames
 * (individual), the document number and the activity (the list for the client's class, from
 * ClientsDatasource.getActivity). Saving validates the form and sends the client through
 * updateClientBusiness or updateClientIndividual; once saved, the edited client goes back to the
 * caller (ClientsDetailContainerFragment) as the result REFRESH_DATA with the extra client_extra.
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
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.squareup.otto.Subscribe;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.data.repository.ClientsDatasource;
import es.braratra.bebeyond.service.dto.ws.ActivityDTO;
import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.service.dto.ws.IndividualDTO;
import es.braratra.bebeyond.task.events.BusinessUpdateSuccessEvent;
import es.braratra.bebeyond.task.events.ClientActivityUpdatedEvent;
import es.braratra.bebeyond.task.events.IndividualUpdateSuccessEvent;
import es.braratra.bebeyond.task.events.WsDismissDialogEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.ui.activities.ClientEditActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The Validator reports back through onValidationSucceeded or onValidationFailed. Data moves in
 * this order: arguments in onCreate, form filling in onCreateView, the activity request in
 * onResume, then bus events that fill the spinner and report the save.
 */
public class ClientsEditFragment extends BaseFragment implements Validator.ValidationListener {

    /**
     * Argument keys that newInstance writes and onCreate reads.
     */
    public static final String CLIENT_PARAM = "CLIENT_PARAM";
    public static final String CLIENT_CLASS_PARAM = "CLIENT_CLASS_PARAM";
    /**
     * Country sent with the changes: the form has no country, as when a client is created
     * without a delegation.
     */
    private static final int NO_COUNTRY = -1;

    @InjectView(R.id.ll_business)
    LinearLayout llBusiness;
    @InjectView(R.id.ll_individual)
    LinearLayout llIndividual;
    /**
     * With trim set, a field holding only spaces counts as empty; the three required fields are
     * split between the business and the individual group.
     */
    @NotEmpty(trim = true, messageResId = R.string.client_social_reason_required)
    @InjectView(R.id.et_social_reason)
    EditText etSocialReason;
    @NotEmpty(trim = true, messageResId = R.string.client_name_required)
    @InjectView(R.id.et_name)
    EditText etName;
    @NotEmpty(trim = true, messageResId = R.string.client_first_surname_required)
    @InjectView(R.id.et_first_surname)
    EditText etFirstSurname;
    @InjectView(R.id.et_second_surname)
    EditText etSecondSurname;
    @InjectView(R.id.et_document_number)
    EditText etDocumentNumber;
    @InjectView(R.id.sp_activity)
    Spinner spActivity;

    /**
     * Its calls answer on the bus, not by return value: activities through
     * ClientActivityUpdatedEvent, saves through the success or failure events handled below.
     */
    @Inject
    ClientsDatasource clientsDatasource;

    /**
     * Edited in place: onValidationSucceeded writes the form into this object before sending it.
     * Its runtime type must match clientClass, because class 1 casts it to BusinessDTO and any
     * other value casts it to IndividualDTO.
     */
    private ClientDTO client;
    /**
     * 1 business, 2 individual.
     */
    private int clientClass;
    /**
     * Created in onCreateView, so the save menu works only once the view exists.
     */
    private Validator validator;
    /**
     * The activities of the spinner, from position 1 (position 0 is "no activity").
     */
    private List<ActivityDTO> activities = new ArrayList<>();
    /**
     * Open only while a save is running. A success, a failure or a WsDismissDialogEvent closes it.
     */
    private MaterialDialog progressDialog;

    /**
     * Both values go into the arguments bundle, so they are available again when the system
     * re-creates the fragment.
     */
    public static ClientsEditFragment newInstance(ClientDTO client, int clientClass) {
        ClientsEditFragment fragment = new ClientsEditFragment();
        Bundle args = new Bundle();
        args.putSerializable(CLIENT_PARAM, client);
        args.putInt(CLIENT_CLASS_PARAM, clientClass);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            client = (ClientDTO) getArguments().getSerializable(CLIENT_PARAM);
            clientClass = getArguments().getInt(CLIENT_CLASS_PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The validator is bound to this fragment so that it reads the @NotEmpty fields declared
        // above.
        validator = new Validator(this);
        validator.setValidationListener(this);
        // The two visibilities are complementary, so exactly one group of name fields is shown.
        llBusiness.setVisibility(clientClass == 1 ? View.VISIBLE : View.GONE);
        llIndividual.setVisibility(clientClass == 1 ? View.GONE : View.VISIBLE);
        if (clientClass == 1) {
            etSocialReason.setText(((BusinessDTO) client).getSocialReason());
        } else {
            IndividualDTO individual = (IndividualDTO) client;
            etName.setText(individual.getName());
            etFirstSurname.setText(individual.getFirstSurname());
            etSecondSurname.setText(individual.getSecondSurname());
        }
        // The document number is common to both classes of client.
        etDocumentNumber.setText(client.getDocumentationNumber());
        // On first creation the list is still empty, so the spinner holds only "no activity".
        // onActivitiesAvailable refills it when the list arrives.
        fillActivities();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is requested only while none is held, so coming back to a filled form does not
        // ask again. An empty answer leaves the list empty, and the next resume asks again.
        if (activities.isEmpty()) {
            clientsDatasource.getActivity(clientClass);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_clients_edit;
    }

    /**
     * Business clients keep their activity in getActividad and individuals keep it in
     * getActividadProfesional.
     */
    private ActivityDTO currentActivity() {
        return clientClass == 1 ? client.getActividad() : client.getActividadProfesional();
    }

    /**
     * Fills the spinner and selects the client's activity, found by id.
     */
    private void fillActivities() {
        List<String> names = new ArrayList<>();
        names.add(getString(R.string.client_no_activity));
        // The selection starts at 0, so a client without an activity, or whose activity is not in
        // the list, shows "no activity".
        int selected = 0;
        for (ActivityDTO activity : activities) {
            names.add(activity.toString());
            // Matching is by id with equals, so every listed activity needs a non-null id.
            // Example: with the list [A, B] and the client's activity B, names becomes [none, A,
            // B] and selected = 2, which onValidationSucceeded maps back to activities.get(1).
            if (currentActivity() != null && activity.getId().equals(currentActivity().getId())) {
                selected = names.size() - 1;
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spActivity.setAdapter(adapter);
        spActivity.setSelection(selected);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_client_edit, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_save_client) {
            // Validation answers through the listener methods below; the save itself starts in
            // onValidationSucceeded.
            validator.validate();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the trimmed text, or null when nothing is left, so empty optional fields such as the
     * second surname are sent as null rather than "".
     */
    private static String text(EditText editText) {
        String text = editText.getText().toString().trim();
        return text.isEmpty() ? null : text;
    }

    @Override
    public void onValidationSucceeded() {
        int position = spActivity.getSelectedItemPosition();
        // A position above 0 selects activities.get(position - 1). Position 0 means "no activity"
        // only once the list has loaded. While the list is empty the spinner has nothing else, so
        // the client's current activity is kept and a save made early does not clear it.
        ActivityDTO activity = position > 0 ? activities.get(position - 1) : (activities.isEmpty() ? currentActivity() : null);
        client.setDocumentationNumber(text(etDocumentNumber));
        // The progress bar is indeterminate and the dialog cannot be cancelled, so the form stays
        // blocked until dismissProgressDialog closes it.
        progressDialog = new MaterialDialog.Builder(getActivity()).progress(true, 100)
                .content(getString(R.string.saving_data)).cancelable(false).build();
        progressDialog.show();
        if (clientClass == 1) {
            BusinessDTO business = (BusinessDTO) client;
            business.setSocialReason(text(etSocialReason));
            business.setActividad(activity);
            clientsDatasource.updateClientBusiness(business, NO_COUNTRY);
        } else {
            IndividualDTO individual = (IndividualDTO) client;
            individual.setName(text(etName));
            individual.setFirstSurname(text(etFirstSurname));
            individual.setSecondSurname(text(etSecondSurname));
            individual.setActividadProfesional(activity);
            clientsDatasource.updateClientIndividual(individual, NO_COUNTRY);
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Every annotated field is an EditText, so the cast holds, and each failing field shows
        // its own message.
        for (ValidationError error : errors) {
            ((EditText) error.getView()).setError(error.getCollatedErrorMessage(getActivity()));
        }
    }

    /**
     * Tells of the saved client and hands it back to the caller.
     */
    private void onClientUpdated(final ClientDTO updated) {
        // The progress dialog closes before the information dialog opens.
        dismissProgressDialog(null);
        // The result is set from the dismiss listener, so OK, back or any other dismissal each
        // return REFRESH_DATA with the client and close the activity.
        new MaterialDialog.Builder(getActivity()).title(R.string.information).content(R.string.client_updated)
                .positiveText(R.string.ok).dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        Intent data = new Intent();
                        data.putExtra(ClientEditActivity.CLIENT_EXTRA, updated);
                        getActivity().setResult(ClientsDetailContainerFragment.REFRESH_DATA, data);
                        getActivity().finish();
                    }
                }).show();
    }

    @Subscribe
    public void onBusinessUpdated(BusinessUpdateSuccessEvent event) {
        // What goes back is the client carried by the event, not the local copy that was edited.
        onClientUpdated(event.getBusinessDTO());
    }

    @Subscribe
    public void onIndividualUpdated(IndividualUpdateSuccessEvent event) {
        onClientUpdated(event.getIndividualDTO());
    }

    @Subscribe
    public void onActivitiesAvailable(ClientActivityUpdatedEvent event) {
        // A null list counts as empty. Refilling selects the client's stored activity again.
        activities = event.getActivityDTO() != null ? event.getActivityDTO() : new ArrayList<ActivityDTO>();
        fillActivities();
    }

    @Subscribe
    public void onResultFailure(WsFailureErrorEvent event) {
        // The form stays open with its input, so the user can correct it and save again.
        dismissProgressDialog(null);
        new MaterialDialog.Builder(getActivity()).title(R.string.attention).content(event.getErrorMessage())
                .positiveText(R.string.ok).show();
    }

    /**
     * Also called directly with null; the event is not read. The null check covers the case where
     * no save has been started.
     */
    @Subscribe
    public void dismissProgressDialog(WsDismissDialogEvent event) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}

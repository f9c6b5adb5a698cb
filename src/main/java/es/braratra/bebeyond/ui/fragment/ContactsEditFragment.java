/*
 * Form that edits a contact of a client: name, surnames, phone and charge. The save button
 * validates the form and sends the changed contact through ContactsDatasource.updateContact with
 * the client's id. On success the host gets result 50 with the updated contact under
 * CONTACT_PARAM, and when the contact is the client's principal one a ContactPrincipalUpdateEvent
 * tells the client detail.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.squareup.otto.Subscribe;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.data.repository.ContactsDatasource;
import es.braratra.bebeyond.service.dto.ws.ChargeDTO;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.service.dto.ws.ContactDTO;
import es.braratra.bebeyond.service.dto.ws.DelegationDTO;
import es.braratra.bebeyond.task.events.ChargesAvailableEvent;
import es.braratra.bebeyond.task.events.ContactPrincipalUpdateEvent;
import es.braratra.bebeyond.task.events.ContactsUpdateSuccessEvent;
import es.braratra.bebeyond.task.events.WsDismissDialogEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.ui.base.DrawerActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ContactsEditFragment extends DataFragment implements Validator.ValidationListener {

    /**
     * Key of the serialized contact both in the fragment arguments and in the result Intent handed
     * back to the host.
     */
    public static final String CONTACT_PARAM = "CONTACT_PARAM";
    public static final String CLIENT_PARAM = "CLIENT_PARAM";

    /**
     * Saripaar requires name and first surname to be non-empty after trimming; second surname and
     * phone have no rule and may be left blank.
     */
    @NotEmpty(trim = true, messageResId = R.string.contact_name_required)
    @InjectView(R.id.et_name)
    EditText etName;
    @NotEmpty(trim = true, messageResId = R.string.contact_first_surname_required)
    @InjectView(R.id.et_first_surname)
    EditText etFirstSurname;
    @InjectView(R.id.et_second_surname)
    EditText etSecondSurname;
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.sp_charge)
    Spinner spCharge;
    @InjectView(R.id.save_button)
    Button saveButton;

    /**
     * Its calls return nothing useful here; each answer arrives later as a bus event handled by
     * this fragment.
     */
    @Inject
    ContactsDatasource contactsDatasource;

    /**
     * The contact being edited; onValidationSucceeded writes the form values into this object
     * before sending it.
     */
    private ContactDTO contact;
    private ClientDTO client;
    /**
     * The charges of the spinner, from position 1 (position 0 is "without charge").
     */
    private List<ChargeDTO> charges = new ArrayList<>();
    /**
     * Built in initView with this fragment as both the annotated source and the listener.
     */
    private Validator validator;
    private MaterialDialog progressDialog;
    private MaterialDialog materialDialog;

    public ContactsEditFragment() {
    }

    /**
     * The delegation the screen was opened with plays no part in the edit.
     */
    public static ContactsEditFragment newInstance(ContactDTO contact, ClientDTO client, DelegationDTO delegation) {
        ContactsEditFragment fragment = new ContactsEditFragment();
        Bundle args = new Bundle();
        args.putSerializable(CONTACT_PARAM, contact);
        args.putSerializable(CLIENT_PARAM, client);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, so the fallback below does nothing and the form
        // starts blank.
        if (getArguments() != null) {
            contact = (ContactDTO) getArguments().getSerializable(CONTACT_PARAM);
            client = (ClientDTO) getArguments().getSerializable(CLIENT_PARAM);
        }
        // Without a client given, the client of the contact's first delegation.
        if (client == null && contact != null && contact.getDelegations() != null && !contact.getDelegations().isEmpty()) {
            client = contact.getDelegations().get(0).getClient();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView must run first because it creates swipeRefreshLayout, which initView
        // then disables.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Charges are requested only while the list is empty, so coming back to the fragment after
        // onChargesAvailable does not fetch again; an empty answer makes every resume ask once
        // more.
        if (charges.isEmpty()) {
            contactsDatasource.getChargeList();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_contacts_form;
    }

    /**
     * Pull-to-refresh is switched off in initView, so there is nothing to reload here.
     */
    @Override
    public void onRefresh() {
    }

    public void initView() {
        swipeRefreshLayout.setEnabled(false);
        if (getActivity() instanceof DrawerActivity) {
            ((DrawerActivity) getActivity()).setToolbar(getString(R.string.contact_edit));
        }
        validator = new Validator(this);
        validator.setValidationListener(this);
        // Fields are filled only when a contact was given; otherwise they start empty.
        if (contact != null) {
            etName.setText(contact.getName());
            etFirstSurname.setText(contact.getFirstSurname());
            etSecondSurname.setText(contact.getSecondSurname());
            etPhone.setText(contact.getPhone());
        }
        // On the first call the charges have not arrived yet, so the spinner shows only "without
        // charge"; onChargesAvailable calls fillCharges again with the list.
        fillCharges();
    }

    /**
     * Fills the spinner and selects the contact's charge (by id) once the list holds it.
     */
    private void fillCharges() {
        List<String> names = new ArrayList<>();
        names.add(getString(R.string.without_charge));
        int selected = 0;
        for (ChargeDTO charge : charges) {
            names.add(charge.getDescription());
            if (contact != null && contact.getCharge() != null && contact.getCharge().getId() != null
                    && contact.getCharge().getId().equals(charge.getId())) {
                // Example: charges [A with id 3, B with id 7] and a contact charge with id 7 give
                // names ["without charge", "A", "B"] and selected 2; with no match or no charge
                // the selection stays 0.
                selected = names.size() - 1;
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // A new adapter replaces the old one on every call, so a choice made before the list
        // arrived is overwritten by selected.
        spCharge.setAdapter(adapter);
        spCharge.setSelection(selected);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_create, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_close:
                // Finishes the host without setting a result, so unsaved edits are dropped and the
                // host gets no result 50.
                getActivity().finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.save_button)
    public void onSave() {
        // Runs the annotated rules and then calls onValidationSucceeded or onValidationFailed.
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {
        // Stores trimmed text; a blank optional field becomes an empty string, not null.
        contact.setName(etName.getText().toString().trim());
        contact.setFirstSurname(etFirstSurname.getText().toString().trim());
        contact.setSecondSurname(etSecondSurname.getText().toString().trim());
        contact.setPhone(etPhone.getText().toString().trim());
        int position = spCharge.getSelectedItemPosition();
        // Spinner positions sit one above the list: position 0 clears the charge, position 2 takes
        // charges.get(1); a position past the list also leaves null.
        contact.setCharge(position > 0 && position <= charges.size() ? charges.get(position - 1) : null);

        // The client's id is narrowed to int for the call; the outcome comes back through
        // onContactUpdated or onResultFailure.
        contactsDatasource.updateContact(contact, client.getId().intValue());
        // The dialog cannot be cancelled by the user, so it blocks the form until one of the
        // handlers dismisses it.
        progressDialog = new MaterialDialog.Builder(getActivity()).progress(true, 100)
                .content(getString(R.string.contact_saving)).cancelable(false).build();
        progressDialog.show();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            // Only EditText views get an inline message; an error on any other view type is not
            // shown.
            if (error.getView() instanceof EditText) {
                ((EditText) error.getView()).setError(error.getCollatedErrorMessage(getActivity()));
            }
        }
        if (!errors.isEmpty()) {
            // Focus goes to the first failing view so the user lands on the first problem.
            errors.get(0).getView().requestFocus();
        }
    }

    @Subscribe
    public void onChargesAvailable(ChargesAvailableEvent event) {
        // A null list becomes empty, which leaves the spinner with only its first entry and makes
        // the next onResume ask again.
        charges = event.getCharges() != null ? event.getCharges() : new ArrayList<ChargeDTO>();
        fillCharges();
    }

    @Subscribe
    public void onContactUpdated(final ContactsUpdateSuccessEvent event) {
        dismissProgressDialog(null);
        // Compared by id rather than by object, since the updated contact comes from the event,
        // not from the client.
        if (client.getPrincipalContact() != null && client.getPrincipalContact().getId() != null
                && client.getPrincipalContact().getId().equals(event.getContactDTO().getId())) {
            bus.post(new ContactPrincipalUpdateEvent(event.getContactDTO()));
        }
        // The result is handed back only when this dialog is dismissed, so the host screen stays
        // until the user has seen the message.
        materialDialog = new MaterialDialog.Builder(getActivity()).title(R.string.contact_information)
                .content(R.string.contact_updated).positiveText(R.string.ok)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        Intent intent = new Intent();
                        intent.putExtra(CONTACT_PARAM, event.getContactDTO());
                        // The host reads the result code 50 and the updated contact under
                        // CONTACT_PARAM.
                        getActivity().setResult(50, intent);
                        getActivity().finish();
                    }
                }).build();
        materialDialog.show();
    }

    @Subscribe
    public void onResultFailure(WsFailureErrorEvent event) {
        // Called directly with null, since the handler does not read its argument.
        dismissProgressDialog(null);
        // Only shows the error; the form stays open with the user's edits so the save can be tried
        // again.
        materialDialog = new MaterialDialog.Builder(getActivity()).title(R.string.attention)
                .negativeText(R.string.ok).content(event.getErrorMessage()).build();
        materialDialog.show();
    }

    @Subscribe
    public void dismissProgressDialog(WsDismissDialogEvent event) {
        // Null when no save has started yet.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}

/*
 * Form for a new contact: name, surnames, phone and a charge from the charge list. It works in two
 * ways. Standalone (CreateContactActivity, optional client argument), the save button validates
 * the form and sends the contact through ContactsDatasource.createContact; the result arrives on
 * the bus. As page 2 of client creation (hosted by CreateClientActivity), it has no save button
 * and no menu: CreateClientsContainerFragment calls setRequestReturn(true) and createContact(),
 * then validates through getValidator() when isNeedValidation() says the page holds data, and
 * reads hasErrors and the activity's filledContact; a valid contact is left as the new client's
 * principal contact.
 */
package es.braratra.bebeyond.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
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
import es.braratra.bebeyond.task.events.ContactsCreateSuccessEvent;
import es.braratra.bebeyond.task.events.WsDismissDialogEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.ui.activities.CreateClientActivity;
import es.braratra.bebeyond.ui.base.DrawerActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ContactsCreateFragment extends DataFragment implements Validator.ValidationListener {

    public static final String CLIENT_PARAM = "CLIENT_PARAM";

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

    @Inject
    ContactsDatasource contactsDatasource;

    /**
     * Set by the last validation: true when a required field was empty.
     */
    public boolean hasErrors = false;

    private boolean requestReturn = false;
    private boolean needValidation = false;
    private ClientDTO client;
    private ContactDTO contact;
    /**
     * The charges of the spinner, from position 1 (position 0 is "without charge").
     */
    private List<ChargeDTO> charges = new ArrayList<>();
    private Validator validator;
    private MaterialDialog progressDialog;
    private MaterialDialog materialDialog;

    public ContactsCreateFragment() {
    }

    public static ContactsCreateFragment newInstance(ClientDTO client) {
        ContactsCreateFragment fragment = new ContactsCreateFragment();
        Bundle args = new Bundle();
        if (client != null) {
            args.putSerializable(CLIENT_PARAM, client);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            client = (ClientDTO) getArguments().getSerializable(CLIENT_PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (charges.isEmpty()) {
            contactsDatasource.getChargeList();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_contacts_form;
    }

    @Override
    public void onRefresh() {
    }

    public void initView() {
        swipeRefreshLayout.setEnabled(false);
        validator = new Validator(this);
        validator.setValidationListener(this);
        fillCharges();
        if (isClientPage()) {
            saveButton.setVisibility(View.GONE);
        } else if (getActivity() instanceof DrawerActivity) {
            ((DrawerActivity) getActivity()).setToolbar(getString(R.string.contacts_create));
        }
    }

    /**
     * True when the form is page 2 of client creation.
     */
    private boolean isClientPage() {
        return getActivity() instanceof CreateClientActivity;
    }

    private void fillCharges() {
        List<String> names = new ArrayList<>();
        names.add(getString(R.string.without_charge));
        for (ChargeDTO charge : charges) {
            names.add(charge.getDescription());
        }
        int selected = spCharge.getSelectedItemPosition();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spCharge.setAdapter(adapter);
        if (selected > 0 && selected < names.size()) {
            spCharge.setSelection(selected);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (!isClientPage()) {
            inflater.inflate(R.menu.menu_create, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_close:
                getActivity().finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.save_button)
    public void onSave() {
        requestReturn = false;
        validator.validate();
    }

    public void setRequestReturn(boolean requestReturn) {
        this.requestReturn = requestReturn;
    }

    public boolean isNeedValidation() {
        return needValidation;
    }

    public Validator getValidator() {
        return validator;
    }

    /**
     * Builds the contact from the form. When a return was requested (client creation), the contact
     * is only kept: the page needs validation if any field holds data, and the client gets the
     * contact once validation succeeds. Otherwise the contact, tied to the client if there is one,
     * is sent.
     */
    public void createContact() {
        contact = new ContactDTO();
        contact.setName(etName.getText().toString().trim());
        contact.setFirstSurname(etFirstSurname.getText().toString().trim());
        contact.setSecondSurname(etSecondSurname.getText().toString().trim());
        contact.setPhone(etPhone.getText().toString().trim());
        int position = spCharge.getSelectedItemPosition();
        if (position > 0 && position <= charges.size()) {
            contact.setCharge(charges.get(position - 1));
        }

        if (requestReturn) {
            needValidation = !TextUtils.isEmpty(contact.getName()) || !TextUtils.isEmpty(contact.getFirstSurname())
                    || !TextUtils.isEmpty(contact.getSecondSurname()) || !TextUtils.isEmpty(contact.getPhone())
                    || contact.getCharge() != null;
            hasErrors = false;
            returnContact(null);
        } else {
            if (client != null) {
                // The contact belongs to the client through one of its delegations: the principal
                // one, or else one that only names the client.
                DelegationDTO delegation = client.getPrincipalDelegation() != null ? client.getPrincipalDelegation() : new DelegationDTO();
                if (delegation.getClient() == null) {
                    ClientDTO owner = new ClientDTO();
                    owner.setId(client.getId());
                    delegation.setClient(owner);
                }
                List<DelegationDTO> delegations = new ArrayList<>();
                delegations.add(delegation);
                contact.setDelegations(delegations);
            }
            contactsDatasource.createContact(contact);
            progressDialog = new MaterialDialog.Builder(getActivity()).progress(true, 100)
                    .content(getString(R.string.contact_saving)).cancelable(false).build();
            progressDialog.show();
        }
    }

    /**
     * Leaves the contact (or none) as the principal contact of the client being created.
     */
    private void returnContact(ContactDTO contactDTO) {
        CreateClientActivity activity = (CreateClientActivity) getActivity();
        activity.filledContact = contactDTO != null;
        if (activity.createdClient != null) {
            activity.createdClient.setPrincipalContact(contactDTO);
        }
        if (activity.createdBusiness != null) {
            activity.createdBusiness.setPrincipalContact(contactDTO);
        }
        if (activity.createdIndividual != null) {
            activity.createdIndividual.setPrincipalContact(contactDTO);
        }
    }

    @Override
    public void onValidationSucceeded() {
        hasErrors = false;
        if (requestReturn) {
            returnContact(contact);
        } else {
            createContact();
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        hasErrors = true;
        for (ValidationError error : errors) {
            if (error.getView() instanceof EditText) {
                ((EditText) error.getView()).setError(error.getCollatedErrorMessage(getActivity()));
            }
        }
        if (!errors.isEmpty()) {
            errors.get(0).getView().requestFocus();
        }
    }

    @Subscribe
    public void onChargesAvailable(ChargesAvailableEvent event) {
        charges = event.getCharges() != null ? event.getCharges() : new ArrayList<ChargeDTO>();
        fillCharges();
    }

    @Subscribe
    public void onContactCreated(ContactsCreateSuccessEvent event) {
        dismissProgressDialog(null);
        materialDialog = new MaterialDialog.Builder(getActivity()).title(R.string.contact_information)
                .content(R.string.contact_created).positiveText(R.string.ok)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        getActivity().finish();
                    }
                }).build();
        materialDialog.show();
    }

    /**
     * As a page of client creation the failures belong to the client creation, not to this form.
     */
    @Subscribe
    public void onResultFailure(WsFailureErrorEvent event) {
        if (isClientPage()) {
            return;
        }
        dismissProgressDialog(null);
        materialDialog = new MaterialDialog.Builder(getActivity()).title(R.string.attention)
                .negativeText(R.string.ok).content(event.getErrorMessage()).build();
        materialDialog.show();
    }

    @Subscribe
    public void dismissProgressDialog(WsDismissDialogEvent event) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}

/*
 * Form of a new delegation: name, street type, address, number, flat, door, block, access, country,
 * postal code (the country's postal-code fields, PostalCodeDTOView, each picked from the values the
 * server allows after the ones above it) and the principal, fiscal, delivery and installation
 * flags. Name and address are required. It works in two ways. Standalone (DelegationsCreateActivity,
 * client argument), the save button validates the form and sends the delegation through
 * DelegationsDatasource.createDelegation with the chosen country. As page 1 of client creation
 * (hosted by CreateClientActivity) it has no save button: CreateClientsContainerFragment calls
 * setRequestReturn(true) and createDelegation(), validates through getValidator() when
 * isNeedValidation() says the page holds data, and reads hasErrors, selectedCountry and the
 * activity's filledDelegation; a valid delegation is left as the new client's principal delegation.
 */
package es.braratra.bebeyond.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.squareup.otto.Subscribe;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.data.repository.DelegationsDatasource;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.service.dto.ws.CountryDTO;
import es.braratra.bebeyond.service.dto.ws.DelegationDTO;
import es.braratra.bebeyond.service.dto.ws.PostalCodeDTO;
import es.braratra.bebeyond.task.events.ConfiguracionPostalCodeAvailableEvent;
import es.braratra.bebeyond.task.events.CountriesAvailableEvent;
import es.braratra.bebeyond.task.events.DelegationCreateSuccessEvent;
import es.braratra.bebeyond.task.events.DelegationPrincipalUpdateEvent;
import es.braratra.bebeyond.task.events.PostalCodeAvailableEvent;
import es.braratra.bebeyond.task.events.WsDismissDialogEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.ui.activities.CreateClientActivity;
import es.braratra.bebeyond.ui.base.DrawerActivity;
import es.braratra.bebeyond.ui.widget.postalcode.PostalCodeDTOView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements Validator.ValidationListener so the Saripaar validator built in initView reports back
 * to onValidationSucceeded or onValidationFailed after validate() runs over the annotated fields.
 */
public class DelegationCreateFragment extends BaseFragment implements Validator.ValidationListener {

    /**
     * Argument key of the serialized client the new delegation belongs to; onCreate reads it and
     * saveDelegation uses its id.
     */
    public static final String CLIENT_PARAM = "CLIENT_PARAM";

    /**
     * With trim = true a name of only spaces counts as empty; messageResId is the text
     * onValidationFailed shows on the field through setError.
     */
    @NotEmpty(trim = true, messageResId = R.string.delegation_name_required)
    @InjectView(R.id.et_name)
    EditText etName;
    /**
     * Position 0 of this spinner is the "none" entry added first in initView, so fillDelegation
     * stores position p as way p - 1, and position 0 as no way.
     */
    @InjectView(R.id.sp_way)
    Spinner spWay;
    @NotEmpty(trim = true, messageResId = R.string.delegation_address_required)
    @InjectView(R.id.et_address)
    EditText etAddress;
    @InjectView(R.id.et_number)
    EditText etNumber;
    @InjectView(R.id.et_flat)
    EditText etFlat;
    @InjectView(R.id.et_door)
    EditText etDoor;
    @InjectView(R.id.et_bloque)
    EditText etBloque;
    @InjectView(R.id.et_access)
    EditText etAccess;
    @InjectView(R.id.sp_country)
    Spinner spCountry;
    /**
     * Holder for the postal-code fields; showPostalCode empties it and adds a freshly built view
     * each time postal-code data arrives.
     */
    @InjectView(R.id.ll_postal_code)
    LinearLayout llPostalCode;
    @InjectView(R.id.cb_principal)
    CheckBox cbPrincipal;
    @InjectView(R.id.cb_fiscal)
    CheckBox cbFiscal;
    @InjectView(R.id.cb_envio)
    CheckBox cbEnvio;
    @InjectView(R.id.cb_instalacion)
    CheckBox cbInstalacion;
    @InjectView(R.id.save_button)
    Button saveButton;

    @Inject
    DelegationsDatasource delegationsDatasource;

    /**
     * Set by the last validation: true when a required field was empty or no country was chosen.
     */
    public boolean hasErrors = false;

    /**
     * The country of the spinner; its id goes with the delegation (and with the client being
     * created).
     */
    public CountryDTO selectedCountry;

    /**
     * Read from CLIENT_PARAM in onCreate; null when newInstance got no client. saveDelegation
     * reads its id.
     */
    protected ClientDTO client;
    /**
     * The last form snapshot from createDelegation; in return mode onValidationSucceeded hands
     * this same object to the client, so it reflects the form as it was when createDelegation ran.
     */
    protected DelegationDTO delegation;
    /**
     * A postal code to look up once the country's configuration has arrived (the edit form's), or
     * null.
     */
    protected PostalCodeDTO initialPostalCode;
    /**
     * Null until the first showPostalCode; while null, fillDelegation sets no postal code.
     */
    protected PostalCodeDTOView postalCodeView;
    /**
     * Backs the country spinner; stays empty until onCountriesAvailable, and onResume asks for
     * countries only while it is empty.
     */
    private List<CountryDTO> countries = new ArrayList<>();
    /**
     * True while the client-creation container drives the form; onSave sets it back to false so
     * the button path sends the delegation.
     */
    private boolean requestReturn = false;
    /**
     * Only computed in return mode by createDelegation; stays false in standalone use.
     */
    private boolean needValidation = false;
    private Validator validator;
    /**
     * Shown while a create request runs; dismissProgressDialog closes it.
     */
    protected MaterialDialog progressDialog;
    protected MaterialDialog materialDialog;

    public DelegationCreateFragment() {
    }

    /**
     * A null client leaves CLIENT_PARAM out of the bundle, so onCreate then reads null.
     */
    public static DelegationCreateFragment newInstance(ClientDTO client) {
        DelegationCreateFragment fragment = new DelegationCreateFragment();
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
        // initView uses the injected widgets, so it runs only after super.onCreateView has
        // produced the view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Countries are requested on each resume until a list has arrived, so returning to the
        // screen does not reload them.
        if (countries.isEmpty()) {
            delegationsDatasource.getCountries();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_delegation_form;
    }

    public void initView() {
        // A new validator is made per view creation, bound to this fragment's annotated fields and
        // reporting to its listener methods.
        validator = new Validator(this);
        validator.setValidationListener(this);

        List<String> ways = new ArrayList<>();
        ways.add(getString(R.string.delegation_none));
        // Example: with way_types holding three names the spinner offers four entries, and
        // choosing the third entry (position 2) stores way 1.
        ways.addAll(Arrays.asList(getResources().getStringArray(R.array.way_types)));
        ArrayAdapter<String> wayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, ways);
        wayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spWay.setAdapter(wayAdapter);

        spCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The bounds check ignores positions outside the loaded list, and the identity
                // check skips the current country: selectCountry calls setSelection itself and the
                // spinner reports the first item after setAdapter, so without it the same postal
                // configuration would be requested twice.
                if (position < countries.size() && countries.get(position) != selectedCountry) {
                    selectCountry(countries.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // As a client page the container triggers validation, so the button is hidden and the
        // toolbar is left to the host; standalone, the toolbar gets the creation title.
        if (isClientPage()) {
            saveButton.setVisibility(View.GONE);
        } else {
            initializeToolbar(getString(R.string.delegation_create));
        }
    }

    protected void initializeToolbar(String title) {
        // Hosts that are not a DrawerActivity keep their own title.
        if (getActivity() instanceof DrawerActivity) {
            ((DrawerActivity) getActivity()).setToolbar(title);
        }
    }

    /**
     * True when the form is page 1 of client creation.
     */
    protected boolean isClientPage() {
        return getActivity() instanceof CreateClientActivity;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The cancel menu is offered only standalone; on the client page the host's own menu
        // applies.
        if (!isClientPage()) {
            inflater.inflate(R.menu.menu_create, menu);
            menu.findItem(R.id.item_close).setTitle(R.string.cancel);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Cancel closes the whole host activity without saving.
        if (item.getItemId() == R.id.item_close) {
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.save_button)
    public void onSave() {
        // Forces standalone mode before validating, so a successful validation sends the
        // delegation instead of handing it to a client.
        requestReturn = false;
        // The outcome arrives in onValidationSucceeded or onValidationFailed; the success path
        // then calls createDelegation.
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
     * Builds the delegation from the form. When a return was requested (client creation), the
     * delegation is only kept: the page needs validation if any field holds data, and the client
     * gets the delegation once validation succeeds. Otherwise it is sent.
     */
    public void createDelegation() {
        delegation = buildDelegation();
        if (requestReturn) {
            // Example: a page where only the fiscal box is checked gives needValidation true, so
            // the container validates it and the empty name and address are flagged; a fully blank
            // page gives false and is skipped.
            needValidation = !TextUtils.isEmpty(delegation.getName()) || !TextUtils.isEmpty(delegation.getAddress())
                    || delegation.getWay() != null || !TextUtils.isEmpty(delegation.getNumber())
                    || !TextUtils.isEmpty(delegation.getFlat()) || !TextUtils.isEmpty(delegation.getDoor())
                    || !TextUtils.isEmpty(delegation.getBloque()) || !TextUtils.isEmpty(delegation.getAcceso())
                    || delegation.getPostalCode() != null || delegation.getIsPrincipal() || delegation.getIsFiscal()
                    || delegation.getIsEnvio() || delegation.getInstalacion();
            // Clears the last result and detaches any earlier delegation from the client; a valid
            // delegation is attached again only in onValidationSucceeded.
            hasErrors = false;
            returnDelegation(null);
        } else {
            // Reached standalone after a successful validation, through onValidationSucceeded.
            saveDelegation(delegation);
        }
    }

    protected DelegationDTO buildDelegation() {
        DelegationDTO newDelegation = new DelegationDTO();
        fillDelegation(newDelegation);
        return newDelegation;
    }

    protected void fillDelegation(DelegationDTO d) {
        d.setName(text(etName));
        // Example: position 0 stores null, position 3 stores way 2.
        d.setWay(spWay.getSelectedItemPosition() > 0 ? spWay.getSelectedItemPosition() - 1 : null);
        d.setAddress(text(etAddress));
        d.setNumber(text(etNumber));
        d.setFlat(text(etFlat));
        d.setDoor(text(etDoor));
        d.setBloque(text(etBloque));
        d.setAcceso(text(etAccess));
        PostalCodeDTO postalCode = postalCodeView != null ? postalCodeView.getPostalCodeDTO() : null;
        // A postal code counts only when its first field has a value; otherwise the delegation
        // carries none, which also keeps it out of needValidation.
        d.setPostalCode(postalCode != null && !TextUtils.isEmpty(postalCode.getValorCampo1()) ? postalCode : null);
        d.setIsPrincipal(cbPrincipal.isChecked());
        d.setIsFiscal(cbFiscal.isChecked());
        d.setIsEnvio(cbEnvio.isChecked());
        d.setInstalacion(cbInstalacion.isChecked());
    }

    private static String text(EditText editText) {
        // Trims the text and turns an empty result into null, so fields holding only spaces are
        // stored as null and treated as empty by needValidation.
        String value = editText.getText().toString().trim();
        return value.isEmpty() ? null : value;
    }

    /**
     * Sends a new delegation of the client in the chosen country.
     */
    protected void saveDelegation(DelegationDTO newDelegation) {
        // Only the client's id travels with the delegation, wrapped in a fresh ClientDTO.
        ClientDTO owner = new ClientDTO();
        owner.setId(client.getId());
        newDelegation.setClient(owner);
        // The country goes as a separate int; onValidationSucceeded has already checked that one
        // is chosen before this path runs.
        delegationsDatasource.createDelegation(newDelegation, selectedCountry.getId().intValue());
        showProgress();
    }

    protected void showProgress() {
        // Not cancelable, so it stays until onDelegationCreated, onResultFailure or a
        // WsDismissDialogEvent dismisses it.
        progressDialog = new MaterialDialog.Builder(getActivity()).progress(true, 100)
                .content(getString(R.string.delegation_saving)).cancelable(false).build();
        progressDialog.show();
    }

    /**
     * Leaves the delegation (or none) as the principal delegation of the client being created.
     */
    private void returnDelegation(DelegationDTO delegationDTO) {
        // The cast holds because only the client-creation path, which sets requestReturn, reaches
        // this method.
        CreateClientActivity activity = (CreateClientActivity) getActivity();
        // Tells the host whether this page supplied a delegation; null means none.
        activity.filledDelegation = delegationDTO != null;
        // Whichever of the three client objects the host has created gets the delegation; absent
        // ones are skipped.
        if (activity.createdClient != null) {
            activity.createdClient.setPrincipalDelegation(delegationDTO);
        }
        if (activity.createdBusiness != null) {
            activity.createdBusiness.setPrincipalDelegation(delegationDTO);
        }
        if (activity.createdIndividual != null) {
            activity.createdIndividual.setPrincipalDelegation(delegationDTO);
        }
    }

    @Override
    public void onValidationSucceeded() {
        // The country check sits outside Saripaar: valid name and address with no country still
        // fail. Standalone the user sees a dialog; as a client page the container reads hasErrors.
        if (selectedCountry == null) {
            hasErrors = true;
            if (!requestReturn) {
                showMessage(R.string.attention, getString(R.string.delegation_country_required));
            }
            return;
        }
        hasErrors = false;
        // Return mode attaches the snapshot already built; standalone re-enters createDelegation
        // with requestReturn false, which rebuilds the delegation and sends it.
        if (requestReturn) {
            returnDelegation(delegation);
        } else {
            createDelegation();
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Any annotation failure marks the form as invalid for the container, even when no error
        // can be shown inline.
        hasErrors = true;
        for (ValidationError error : errors) {
            // Only text fields can show an inline error; other failing views get no message.
            if (error.getView() instanceof EditText) {
                ((EditText) error.getView()).setError(error.getCollatedErrorMessage(getActivity()));
            }
        }
        // Focus moves to the first failing view so the user lands on it.
        if (!errors.isEmpty()) {
            errors.get(0).getView().requestFocus();
        }
    }

    /**
     * Fills the country spinner; the first country is chosen until the user picks another.
     */
    @Subscribe
    public void onCountriesAvailable(CountriesAvailableEvent event) {
        // A null list becomes an empty one so the later size and indexOf calls work.
        countries = event.getCountries() != null ? event.getCountries() : new ArrayList<CountryDTO>();
        ArrayAdapter<CountryDTO> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, countries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spCountry.setAdapter(adapter);
        // With no countries nothing is selected, selectedCountry keeps its earlier value, and on a
        // first load saving then reports the country as required.
        if (!countries.isEmpty()) {
            selectCountry(countries.get(0));
        }
    }

    private void selectCountry(CountryDTO country) {
        // Set before setSelection so the listener finds the country already chosen and does not
        // request the configuration again.
        selectedCountry = country;
        spCountry.setSelection(countries.indexOf(country));
        // The answer arrives as ConfiguracionPostalCodeAvailableEvent and rebuilds the postal-code
        // fields for this country.
        delegationsDatasource.getConfiguracionCodigoPostal(country.getId().intValue());
    }

    /**
     * The country's postal-code fields, or, for a delegation being edited, a look-up of its postal
     * code in them.
     */
    @Subscribe
    public void onConfiguracionPostalCode(ConfiguracionPostalCodeAvailableEvent event) {
        // The pending code is consumed once and cleared before the request, so a later country
        // change shows the blank configuration instead of looking it up again; the lookup's answer
        // arrives in onPostalCode.
        if (initialPostalCode != null) {
            PostalCodeDTO postalCode = initialPostalCode;
            initialPostalCode = null;
            delegationsDatasource.getCodigoPostal(selectedCountry.getId().intValue(), postalCode);
        } else {
            showPostalCode(event.getPostalCode());
        }
    }

    @Subscribe
    public void onPostalCode(PostalCodeAvailableEvent event) {
        showPostalCode(event.getPostalCode());
    }

    /**
     * Shows the postal-code fields; tapping an enabled field with values offers them, and picking
     * one clears the fields below it and asks the server for what they allow now.
     */
    private void showPostalCode(PostalCodeDTO postalCode) {
        // Every answer builds a new view, so values the server no longer returns disappear from
        // the form.
        postalCodeView = new PostalCodeDTOView(postalCode);
        llPostalCode.removeAllViews();
        llPostalCode.addView(postalCodeView.getView(getActivity(), LayoutInflater.from(getActivity())));
        postalCodeView.updateView();
        for (int i = 0; i < postalCodeView.campoList.size(); i++) {
            // Fields are numbered from 1: campoList index 0 corresponds to ValorCampo1.
            final int field = i + 1;
            final PostalCodeDTOView.Campo campo = postalCodeView.campoList.get(i);
            campo.setDialog(new MaterialDialog.Builder(getActivity())
                    .title(campo.nombre)
                    .items(campo.desplegable)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            PostalCodeDTO chosen = postalCodeView.getPostalCodeDTO();
                            // Example: picking a value in field 2 stores it in ValorCampo2 and
                            // clears ValorCampo3 to ValorCampo6; the server's answer arrives in
                            // onPostalCode, which rebuilds the fields with what they allow now.
                            setValue(chosen, field, text.toString());
                            for (int below = field + 1; below <= 6; below++) {
                                setValue(chosen, below, null);
                            }
                            delegationsDatasource.getCodigoPostal(selectedCountry.getId().intValue(), chosen);
                        }
                    })
                    .build());
            campo.ed_value.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a disabled field, or one the server gave no values for, does
                    // nothing.
                    if (campo.ed_value.isEnabled() && !campo.desplegable.isEmpty()) {
                        campo.getDialog().show();
                    }
                }
            });
        }
    }

    private static void setValue(PostalCodeDTO postalCode, int field, String value) {
        // Field numbers outside 1 to 6 change nothing.
        switch (field) {
            case 1:
                postalCode.setValorCampo1(value);
                break;
            case 2:
                postalCode.setValorCampo2(value);
                break;
            case 3:
                postalCode.setValorCampo3(value);
                break;
            case 4:
                postalCode.setValorCampo4(value);
                break;
            case 5:
                postalCode.setValorCampo5(value);
                break;
            case 6:
                postalCode.setValorCampo6(value);
                break;
        }
    }

    @Subscribe
    public void onDelegationCreated(DelegationCreateSuccessEvent event) {
        dismissProgressDialog(null);
        // getIsPrincipal may be null, so it is checked before unboxing; a new principal delegation
        // is posted so other screens can update the client's principal one.
        if (event.getDelegation().getIsPrincipal() != null && event.getDelegation().getIsPrincipal()) {
            bus.post(new DelegationPrincipalUpdateEvent(event.getDelegation()));
        }
        // No delegation is passed, so the result intent carries a null DELEGATION_PARAM.
        showDone(R.string.delegation_created, null);
    }

    /**
     * The confirmation; closing it returns 50 (with the delegation under DELEGATION_PARAM when
     * given) and finishes the screen.
     */
    protected void showDone(int message, final DelegationDTO result) {
        materialDialog = new MaterialDialog.Builder(getActivity()).title(R.string.delegation_info)
                .content(message).positiveText(R.string.ok)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Runs however the dialog closes, by OK or otherwise, so the screen always
                        // ends with result code 50 after the confirmation.
                        Intent data = new Intent();
                        data.putExtra(DelegationsDetailFragment.DELEGATION_PARAM, result);
                        getActivity().setResult(50, data);
                        getActivity().finish();
                    }
                }).build();
        materialDialog.show();
    }

    protected void showMessage(int title, String message) {
        materialDialog = new MaterialDialog.Builder(getActivity()).title(title)
                .negativeText(R.string.ok).content(message).build();
        materialDialog.show();
    }

    /**
     * As a page of client creation the failures belong to the client creation, not to this form.
     */
    @Subscribe
    public void onResultFailure(WsFailureErrorEvent event) {
        // The early return also leaves any progress dialog untouched, since the client page never
        // opens one.
        if (isClientPage()) {
            return;
        }
        dismissProgressDialog(null);
        showMessage(R.string.attention, event.getErrorMessage());
    }

    @Subscribe
    public void dismissProgressDialog(WsDismissDialogEvent event) {
        // Null until showProgress first runs; dismissing an already closed dialog has no effect
        // here.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}

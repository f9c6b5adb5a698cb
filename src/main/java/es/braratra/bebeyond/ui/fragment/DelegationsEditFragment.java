/*
 * The delegation form (DelegationCreateFragment) filled with an existing delegation; saving sends
 * the changes through DelegationsDatasource.updateDelegation with the chosen country and the
 * client's id, and the screen answers 50 with the updated delegation. A change of the client's
 * principal delegation is posted for the client detail. The delegation carries no country, so the
 * first country is offered until the user picks another; its postal code is looked up in that
 * country's fields.
 */
package es.braratra.bebeyond.ui.fragment;

import android.os.Bundle;

import com.squareup.otto.Subscribe;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.service.dto.ws.DelegationDTO;
import es.braratra.bebeyond.task.events.ConfiguracionPostalCodeAvailableEvent;
import es.braratra.bebeyond.task.events.CountriesAvailableEvent;
import es.braratra.bebeyond.task.events.DelegationPrincipalUpdateEvent;
import es.braratra.bebeyond.task.events.DelegationUpdateSuccessEvent;
import es.braratra.bebeyond.task.events.PostalCodeAvailableEvent;
import es.braratra.bebeyond.task.events.WsDismissDialogEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;

public class DelegationsEditFragment extends DelegationCreateFragment {

    public static final String DELEGATION_PARAM = "DELEGATION_PARAM";

    public DelegationsEditFragment() {
    }

    public static DelegationsEditFragment newInstance(DelegationDTO delegation, ClientDTO client) {
        DelegationsEditFragment fragment = new DelegationsEditFragment();
        Bundle args = new Bundle();
        args.putSerializable(DELEGATION_PARAM, delegation);
        args.putSerializable(CLIENT_PARAM, client);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegation = (DelegationDTO) getArguments().getSerializable(DELEGATION_PARAM);
        if (client == null) {
            client = delegation.getClient();
        }
        initialPostalCode = delegation.getPostalCode();
    }

    @Override
    public void initView() {
        super.initView();
        initializeToolbar(getString(R.string.delegation_edit));
        etName.setText(delegation.getName());
        spWay.setSelection(delegation.getWay() != null ? delegation.getWay() + 1 : 0);
        etAddress.setText(delegation.getAddress());
        etNumber.setText(delegation.getNumber());
        etFlat.setText(delegation.getFlat());
        etDoor.setText(delegation.getDoor());
        etBloque.setText(delegation.getBloque());
        etAccess.setText(delegation.getAcceso());
        cbPrincipal.setChecked(Boolean.TRUE.equals(delegation.getIsPrincipal()));
        cbFiscal.setChecked(Boolean.TRUE.equals(delegation.getIsFiscal()));
        cbEnvio.setChecked(Boolean.TRUE.equals(delegation.getIsEnvio()));
        cbInstalacion.setChecked(Boolean.TRUE.equals(delegation.getInstalacion()));
    }

    /**
     * The delegation itself, changed as the form says; its id, coordinates and client stay.
     */
    @Override
    protected DelegationDTO buildDelegation() {
        fillDelegation(delegation);
        return delegation;
    }

    @Override
    protected void saveDelegation(DelegationDTO changed) {
        delegationsDatasource.updateDelegation(changed, selectedCountry.getId().intValue(), client.getId().intValue());
        showProgress();
    }

    @Subscribe
    public void onDelegationUpdated(DelegationUpdateSuccessEvent event) {
        dismissProgressDialog(null);
        if (event.getDelegation().getIsPrincipal() != null && event.getDelegation().getIsPrincipal()) {
            bus.post(new DelegationPrincipalUpdateEvent(event.getDelegation()));
        }
        showDone(R.string.delegation_updated, event.getDelegation());
    }

    // Otto finds only the subscribers a class declares itself, so the form's are declared again.

    @Subscribe
    @Override
    public void onCountriesAvailable(CountriesAvailableEvent event) {
        super.onCountriesAvailable(event);
    }

    @Subscribe
    @Override
    public void onConfiguracionPostalCode(ConfiguracionPostalCodeAvailableEvent event) {
        super.onConfiguracionPostalCode(event);
    }

    @Subscribe
    @Override
    public void onPostalCode(PostalCodeAvailableEvent event) {
        super.onPostalCode(event);
    }

    @Subscribe
    @Override
    public void onResultFailure(WsFailureErrorEvent event) {
        super.onResultFailure(event);
    }

    @Subscribe
    @Override
    public void dismissProgressDialog(WsDismissDialogEvent event) {
        super.dismissProgressDialog(event);
    }
}

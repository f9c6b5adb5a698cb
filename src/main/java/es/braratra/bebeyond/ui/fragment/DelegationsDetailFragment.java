/*
 * Shows one delegation read-only: name, client, address, flat/door/block/access, postal code and
 * its flags (principal, fiscal, delivery, installation). Its menu edits the delegation
 * (DelegationsEditActivity, result 50 with the updated delegation) or deletes it after a
 * confirmation, through DelegationsDatasource.deleteDelegation. Both need the client's id: without
 * a client argument the delegation's own client is used, and without any client the menu is not
 * offered. A change tells the host DelegationsDetailActivity to report a refresh, and the removal
 * of the client's principal delegation is posted for the client detail.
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
import android.widget.TextView;

import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.otto.Subscribe;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.data.repository.DelegationsDatasource;
import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.service.dto.ws.DelegationDTO;
import es.braratra.bebeyond.service.dto.ws.PostalCodeDTO;
import es.braratra.bebeyond.task.events.DelegationDeleteSuccessEvent;
import es.braratra.bebeyond.task.events.DelegationPrincipalRemoveEvent;
import es.braratra.bebeyond.task.events.WsDismissDialogEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.ui.activities.DelegationsDetailActivity;
import es.braratra.bebeyond.ui.activities.DelegationsEditActivity;
import es.braratra.bebeyond.ui.base.DrawerActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DelegationsDetailFragment extends BaseFragment {

    /**
     * Also the extra key read from the edit screen's result in onActivityResult.
     */
    public static final String DELEGATION_PARAM = "DELEGATION_PARAM";
    public static final String CLIENT_PARAM = "CLIENT_PARAM";

    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_client)
    TextView tvClient;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.tv_complement)
    TextView tvComplement;
    @InjectView(R.id.tv_postal_code)
    TextView tvPostalCode;
    @InjectView(R.id.tv_flags)
    TextView tvFlags;

    @Inject
    DelegationsDatasource delegationsDatasource;

    /**
     * Comes from the arguments and is replaced when the edit screen returns an updated delegation.
     */
    private DelegationDTO delegation;
    /**
     * The client argument, or the delegation's own client when none was given; may still be null.
     */
    private ClientDTO client;
    /**
     * Built once per view creation; its delete button uses the delegation and client held at the
     * time it is pressed.
     */
    private MaterialDialog dialogDelete;
    private MaterialDialog materialDialog;

    public DelegationsDetailFragment() {
    }

    public static DelegationsDetailFragment newInstance(DelegationDTO delegation, ClientDTO client) {
        DelegationsDetailFragment fragment = new DelegationsDetailFragment();
        Bundle args = new Bundle();
        // Either argument may be null; onCreate then reads null back for it.
        args.putSerializable(DELEGATION_PARAM, delegation);
        args.putSerializable(CLIENT_PARAM, client);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            delegation = (DelegationDTO) getArguments().getSerializable(DELEGATION_PARAM);
            client = (ClientDTO) getArguments().getSerializable(CLIENT_PARAM);
        }
        // The list, the map and the task detail give the delegation alone: its own client stands
        // in for the missing one.
        if (client == null && delegation != null) {
            client = delegation.getClient();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (getActivity() instanceof DrawerActivity) {
            ((DrawerActivity) getActivity()).setToolbar(getString(R.string.delegation_detail));
        }
        initializeDelegation();
        dialogDelete = new MaterialDialog.Builder(getActivity())
                .title(R.string.delegation_delete)
                .content(R.string.delegation_delete_message)
                .negativeText(R.string.delegation_delete_confirm)
                .neutralText(R.string.cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        // Both ids must be non-null here; the menu that opens this dialog is
                        // inflated only when they are.
                        delegationsDatasource.deleteDelegation(delegation.getId().intValue(), client.getId().intValue());
                    }
                })
                .build();
        return view;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_delegation_detail;
    }

    private void initializeDelegation() {
        // With no delegation the views keep their layout defaults.
        if (delegation == null) {
            return;
        }
        tvName.setText(delegation.getName());
        // A business shows its social reason, any other client its toString text, and a null
        // client leaves the field as it was.
        if (client instanceof BusinessDTO) {
            tvClient.setText(((BusinessDTO) client).getSocialReason());
        } else if (client != null) {
            tvClient.setText(client.toString());
        }
        tvAddress.setText(delegation.getShortAddress(getActivity()));
        tvComplement.setText(delegation.getComplementAddress(getActivity()));
        tvPostalCode.setText(postalCodeText(delegation.getPostalCode()));

        List<String> flags = new ArrayList<>();
        // Boolean.TRUE.equals treats a null flag as not set, so missing flags never throw on
        // unboxing.
        if (Boolean.TRUE.equals(delegation.getIsPrincipal())) {
            flags.add(getString(R.string.delegation_principal));
        }
        if (Boolean.TRUE.equals(delegation.getIsFiscal())) {
            flags.add(getString(R.string.delegation_fiscal));
        }
        if (Boolean.TRUE.equals(delegation.getIsEnvio())) {
            flags.add(getString(R.string.delegation_envio));
        }
        if (Boolean.TRUE.equals(delegation.getInstalacion())) {
            flags.add(getString(R.string.delegation_instalacion));
        }
        // Example: principal and fiscal set gives the two labels joined by ", "; no flags gives
        // the "none" string.
        tvFlags.setText(flags.isEmpty() ? getString(R.string.delegation_none) : TextUtils.join(", ", flags));
    }

    /**
     * The values of the postal-code fields that have one, for example "28013 Madrid Madrid".
     */
    private static String postalCodeText(PostalCodeDTO postalCode) {
        // A missing postal code shows as an empty text, and so does one whose six fields are all
        // empty.
        if (postalCode == null) {
            return "";
        }
        List<String> values = new ArrayList<>();
        for (String value : new String[]{postalCode.getValorCampo1(), postalCode.getValorCampo2(), postalCode.getValorCampo3(),
                postalCode.getValorCampo4(), postalCode.getValorCampo5(), postalCode.getValorCampo6()}) {
            if (!TextUtils.isEmpty(value)) {
                values.add(value);
            }
        }
        return TextUtils.join(" ", values);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Edit and delete both pass on the delegation and client ids, so the menu appears only
        // when both exist.
        if (delegation != null && delegation.getId() != null && client != null && client.getId() != null) {
            inflater.inflate(R.menu.menu_detail, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_edit:
                Intent intent = new Intent(getActivity(), DelegationsEditActivity.class);
                intent.putExtra(DelegationsEditActivity.DELEGATION_PARAM, delegation);
                intent.putExtra(DelegationsEditActivity.CLIENT_PARAM, client);
                // Request code 50 is not checked on return; onActivityResult looks only at the
                // result code.
                startActivityForResult(intent, 50);
                break;
            case R.id.item_delete:
                dialogDelete.show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setRefresh() {
        // Only this host records the refresh; other hosts are left unchanged.
        if (getActivity() instanceof DelegationsDetailActivity) {
            ((DelegationsDetailActivity) getActivity()).setRefresh(true);
        }
    }

    @Subscribe
    public void onDelegationDeleted(DelegationDeleteSuccessEvent event) {
        // Refresh is flagged before the dialog so the host reports the change even if the user
        // never closes it.
        setRefresh();
        // Uses the delegation currently shown, which after an edit is the updated one.
        if (Boolean.TRUE.equals(delegation.getIsPrincipal())) {
            bus.post(new DelegationPrincipalRemoveEvent());
        }
        materialDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.delegation_info)
                .content(R.string.delegation_deleted)
                .positiveText(R.string.ok)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Closing the confirmation leaves the screen, since the delegation shown
                        // no longer exists.
                        getActivity().onBackPressed();
                    }
                })
                .build();
        materialDialog.show();
    }

    @Subscribe
    public void onResultFailure(WsFailureErrorEvent event) {
        // The screen stays open with its current content; only the server's message is shown.
        materialDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.attention)
                .negativeText(R.string.ok)
                .content(event.getErrorMessage())
                .build();
        materialDialog.show();
    }

    /**
     * The edit screen answers 50 with the updated delegation under DELEGATION_PARAM.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs result 50 and a delegation in the extras; any other result leaves the screen
        // unchanged.
        if (resultCode == 50 && data != null && data.getSerializableExtra(DELEGATION_PARAM) != null) {
            delegation = (DelegationDTO) data.getSerializableExtra(DELEGATION_PARAM);
            // Redraws with the updated delegation and flags the host for refresh, so the change
            // reaches the screen that opened this one.
            initializeDelegation();
            setRefresh();
        }
    }
}

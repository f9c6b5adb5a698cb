/*
 * Shows one contact read-only: name, charge, phone, client and delegation. Its menu edits the
 * contact (ContactsEditActivity, result 50 with the updated contact) or deletes it after a
 * confirmation, through ContactsDatasource.deleteContact. Both need the client's id: without a
 * client argument the client of the contact's first delegation is used, and without any client
 * the menu is not offered. A change tells the host ContactsActivity to report a refresh, and a
 * change of the client's principal contact is posted for the client detail.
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
import es.braratra.bebeyond.data.repository.ContactsDatasource;
import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.service.dto.ws.ContactDTO;
import es.braratra.bebeyond.service.dto.ws.DelegationDTO;
import es.braratra.bebeyond.task.events.ContactPrincipalRemoveEvent;
import es.braratra.bebeyond.task.events.ContactsDeleteSuccessEvent;
import es.braratra.bebeyond.task.events.WsDismissDialogEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.ui.activities.ContactsActivity;
import es.braratra.bebeyond.ui.activities.ContactsEditActivity;
import es.braratra.bebeyond.ui.base.DrawerActivity;

import javax.inject.Inject;

/**
 * setLoading, swipeRefreshLayout and bus come from DataFragment. The flow is: arguments, then
 * defaults taken from the contact, then the filled views and menu, and finally a delete or edit
 * whose results arrive on the bus or through onActivityResult.
 */
public class ContactsDetailFragment extends DataFragment {

    /**
     * Argument keys written by newInstance and read in onCreate.
     */
    public static final String CONTACT_PARAM = "CONTACT_PARAM";
    public static final String CLIENT_PARAM = "CLIENT_PARAM";
    public static final String DELEGATION_PARAM = "DELEGATION_PARAM";

    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_charge)
    TextView tvCharge;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    @InjectView(R.id.tv_client)
    TextView tvClient;
    @InjectView(R.id.tv_delegation)
    TextView tvDelegation;

    @Inject
    ContactsDatasource contactsDatasource;

    private ContactDTO contact;
    /**
     * Either the client argument or, when that is absent, the client of the contact's first
     * delegation. It can stay null.
     */
    private ClientDTO client;
    private DelegationDTO delegation;
    /**
     * Built once in initView and shown from the delete menu item.
     */
    private MaterialDialog dialogDelete;
    private MaterialDialog materialDialog;

    public ContactsDetailFragment() {
    }

    /**
     * client and delegation may be null; onCreate derives them from the contact.
     */
    public static ContactsDetailFragment newInstance(ContactDTO contact, ClientDTO client, DelegationDTO delegation) {
        ContactsDetailFragment fragment = new ContactsDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(CONTACT_PARAM, contact);
        args.putSerializable(CLIENT_PARAM, client);
        args.putSerializable(DELEGATION_PARAM, delegation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            contact = (ContactDTO) getArguments().getSerializable(CONTACT_PARAM);
            client = (ClientDTO) getArguments().getSerializable(CLIENT_PARAM);
            delegation = (DelegationDTO) getArguments().getSerializable(DELEGATION_PARAM);
        }
        // Most entry points give the contact alone: its first delegation and that delegation's
        // client stand in for the missing ones.
        if (contact != null && contact.getDelegations() != null && !contact.getDelegations().isEmpty()) {
            // The two defaults are taken independently: a given delegation is kept even when the
            // client comes from the first delegation.
            if (delegation == null) {
                delegation = contact.getDelegations().get(0);
            }
            if (client == null) {
                // This is still null when the first delegation names no client; the menu is then
                // not offered.
                client = contact.getDelegations().get(0).getClient();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initView();
        return view;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_contacts_detail;
    }

    @Override
    public void onRefresh() {
    }

    public void initView() {
        if (getActivity() instanceof DrawerActivity) {
            ((DrawerActivity) getActivity()).setToolbar(getString(R.string.contact_detail));
        }
        // Pull-to-refresh is disabled, which matches the empty onRefresh.
        swipeRefreshLayout.setEnabled(false);
        initializeContact();

        // The negative button confirms the delete and the neutral button only closes the dialog.
        dialogDelete = new MaterialDialog.Builder(getActivity())
                .title(R.string.contact_delete)
                .content(R.string.contact_delete_message)
                .negativeText(R.string.contact_delete_confirm)
                .neutralText(R.string.cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        // Loading stays on until a delete success, a failure or a
                        // WsDismissDialogEvent turns it off.
                        setLoading(true);
                        // The fields are read when the button is pressed, so a contact replaced by
                        // an edit is the one deleted. The menu appears only with both ids
                        // non-null, so intValue has a value to read.
                        contactsDatasource.deleteContact(contact.getId().intValue(), client.getId().intValue());
                    }
                })
                .build();
    }

    private void initializeContact() {
        // Without a contact the views keep the text from the layout.
        if (contact == null) {
            return;
        }
        tvName.setText(contact.toString());
        tvCharge.setText(contact.getCharge() != null ? contact.getCharge().getDescription() : getString(R.string.without_charge));
        tvPhone.setText(contact.getPhone());
        // A business shows its company name, any other client its toString. A null client leaves
        // the view as laid out.
        if (client instanceof BusinessDTO) {
            tvClient.setText(((BusinessDTO) client).getSocialReason());
        } else if (client != null) {
            tvClient.setText(client.toString());
        }
        // The delegation name is written only when it is non-empty.
        if (delegation != null && !TextUtils.isEmpty(delegation.getName())) {
            tvDelegation.setText(delegation.getName());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Edit and delete both need the client's id, so the menu is inflated only when both ids
        // exist.
        if (contact != null && contact.getId() != null && client != null && client.getId() != null) {
            inflater.inflate(R.menu.menu_detail, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_edit:
                Intent intent = new Intent(getActivity(), ContactsEditActivity.class);
                intent.putExtra(ContactsEditActivity.CONTACT_PARAM, contact);
                intent.putExtra(ContactsEditActivity.CLIENT_PARAM, client);
                intent.putExtra(ContactsEditActivity.DELEGATION_PARAM, delegation);
                // Request code 50; onActivityResult checks only the result code, also 50.
                startActivityForResult(intent, 50);
                break;
            case R.id.item_delete:
                // Only asks for confirmation; the delete is sent from the dialog's onNegative.
                dialogDelete.show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean isPrincipal() {
        // Compares the principal contact's id with this contact's id. Reached only after a delete,
        // which needed a non-null contact id.
        return client.getPrincipalContact() != null && client.getPrincipalContact().getId() != null
                && client.getPrincipalContact().getId().equals(contact.getId());
    }

    private void setRefresh() {
        // Only a ContactsActivity host records the need to refresh; other hosts are left alone.
        if (getActivity() instanceof ContactsActivity) {
            ((ContactsActivity) getActivity()).setRefresh(true);
        }
    }

    @Subscribe
    public void onContactDeleted(ContactsDeleteSuccessEvent event) {
        setLoading(false);
        setRefresh();
        // The check uses the client held by this fragment. The event tells the client detail that
        // its principal contact is gone.
        if (isPrincipal()) {
            bus.post(new ContactPrincipalRemoveEvent());
        }
        materialDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.contact_information)
                .content(R.string.contact_deleted)
                .positiveText(R.string.ok)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Any dismissal of the dialog leaves the detail through the back action.
                        getActivity().onBackPressed();
                    }
                })
                .build();
        materialDialog.show();
    }

    @Subscribe
    public void onResultFailure(WsFailureErrorEvent event) {
        // A failure ends loading and shows the message; the contact stays on screen.
        setLoading(false);
        materialDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.attention)
                .negativeText(R.string.ok)
                .content(event.getErrorMessage())
                .build();
        materialDialog.show();
    }

    @Subscribe
    public void onDismissDialog(WsDismissDialogEvent event) {
        // Only loading is turned off; no message is shown.
        setLoading(false);
    }

    /**
     * The edit screen answers 50 with the updated contact under CONTACT_PARAM.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The contact is replaced and redrawn, while client and delegation keep their earlier
        // values. The extra is read under ContactsEditFragment.CONTACT_PARAM.
        if (resultCode == 50 && data != null && data.getSerializableExtra(ContactsEditFragment.CONTACT_PARAM) != null) {
            contact = (ContactDTO) data.getSerializableExtra(ContactsEditFragment.CONTACT_PARAM);
            initializeContact();
            setRefresh();
        }
    }
}

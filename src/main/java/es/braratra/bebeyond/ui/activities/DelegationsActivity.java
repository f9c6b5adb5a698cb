/*
 * Reads the client and edit flag from the intent, hands them to DelegationsListFragment under the
 * DELEGATIONS_FR tag, and ends itself with a result when a RequestDelegationEvent reaches
 * onGetDelegation.
 */
package es.braratra.bebeyond.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.squareup.otto.Subscribe;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.task.events.RequestDelegationEvent;
import es.braratra.bebeyond.ui.base.DrawerActivity;
import es.braratra.bebeyond.ui.fragment.DelegationsListFragment;

/**
 * A client's delegations (CLIENT_PARAM). In editing mode (EXTRA_EDIT) a delegation picked on the
 * bus is returned to the caller under DELEGATION_PARAM with ClientsActivity's result 1.
 */
public class DelegationsActivity extends DrawerActivity {

    public static final String DELEGATIONS_FR = "DELEGATIONS_FR";
    public static final String CLIENT_PARAM = "CLIENT_PARAM";
    public static final String EXTRA_EDIT = "EXTRA_EDIT";
    public static final String DELEGATION_PARAM = "DELEGATION_PARAM";

    private ClientDTO client;
    /**
     * Defaults to false, so without extras the list opens outside editing mode.
     */
    private Boolean isEditing = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If extras are present but CLIENT_PARAM is absent, the client is null, and getBoolean
        // returns false when EXTRA_EDIT is absent.
        if (getIntent().getExtras() != null) {
            client = (ClientDTO) getIntent().getExtras().getSerializable(CLIENT_PARAM);
            isEditing = getIntent().getExtras().getBoolean(EXTRA_EDIT);
        }
        initData();
    }

    private void initData() {
        final FragmentTransaction replaceTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fr = getSupportFragmentManager().findFragmentByTag(DELEGATIONS_FR);
        if (fr == null) {
            fr = DelegationsListFragment.newInstance(client, isEditing);
        }
        replaceTransaction.replace(R.id.activity_container, fr, DELEGATIONS_FR);
        replaceTransaction.commit();
    }

    /**
     * The handler does not check isEditing: any RequestDelegationEvent it receives puts the
     * delegation in the result and closes the activity.
     */
    @Subscribe
    public void onGetDelegation(RequestDelegationEvent requestDelegationEvent) {
        Intent intent = new Intent();
        intent.putExtra(DELEGATION_PARAM, requestDelegationEvent.getDelegationDTO());
        setResult(ClientsActivity.RESULT_OK, intent);
        // finish follows setResult so the caller receives the intent carrying DELEGATION_PARAM.
        finish();
    }
}

/*
 * Reads the client from the intent, then places DelegationCreateFragment in activity_container
 * under a fixed tag. If the fragment manager already holds a fragment under that tag, that one is
 * reused rather than built again.
 */
package es.braratra.bebeyond.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.ui.base.DrawerActivity;
import es.braratra.bebeyond.ui.fragment.DelegationCreateFragment;

/**
 * Hosts the form of a new delegation of the client passed under CLIENT_PARAM.
 */
public class DelegationsCreateActivity extends DrawerActivity {

    public static final String DELEGATION_CREATE_FR_TAG = "DELEGATION_CREATE_FR_TAG";
    public static final String CLIENT_PARAM = "CLIENT_PARAM";

    private ClientDTO client;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // super.onCreate must run first, because DrawerActivity sets the content view that holds
        // activity_container.
        super.onCreate(savedInstanceState);
        // Without extras, client stays null and the fragment gets null, the same value
        // CreateClientsPagerAdapter passes.
        if (getIntent().getExtras() != null) {
            client = (ClientDTO) getIntent().getExtras().getSerializable(CLIENT_PARAM);
        }
        final FragmentTransaction replaceTransaction = getSupportFragmentManager().beginTransaction();
        // After the activity is recreated, the manager restores the fragment under this tag, so
        // reusing it keeps the form's state instead of building a blank one.
        Fragment fr = getSupportFragmentManager().findFragmentByTag(DELEGATION_CREATE_FR_TAG);
        if (fr == null) {
            fr = DelegationCreateFragment.newInstance(client);
        }
        replaceTransaction.replace(R.id.activity_container, fr, DELEGATION_CREATE_FR_TAG);
        replaceTransaction.commit();
    }
}

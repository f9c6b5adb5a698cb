/*
 * Reads an optional ClientDTO from the launching intent and shows ContactsCreateFragment for it
 * under CONTACT_CREATE_FR_TAG, reusing a fragment already registered under that tag. The toolbar's
 * home button acts as back.
 */
package es.braratra.bebeyond.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.ui.base.DrawerActivity;
import es.braratra.bebeyond.ui.fragment.ContactsCreateFragment;

/**
 * Contact creation screen; the optional CLIENT_PARAM is the client the new contact belongs to.
 */
public class CreateContactActivity extends DrawerActivity {

    public static final String CONTACT_CREATE_FR_TAG = "CONTACT_CREATE_FR_TAG";
    public static final String CLIENT_PARAM = "CLIENT_PARAM";

    private ClientDTO client;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each link is checked because the activity can start without extras or without the
        // client; in that case client stays null and the fragment is created with null.
        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().getSerializable(CLIENT_PARAM) != null) {
            this.client = (ClientDTO) getIntent().getExtras().getSerializable(CLIENT_PARAM);
        }
        initData();
    }

    private void initData() {
        if (getSupportFragmentManager() != null) {
            final FragmentTransaction replaceTransaction = getSupportFragmentManager().beginTransaction();
            Fragment fr = getSupportFragmentManager().findFragmentByTag(CONTACT_CREATE_FR_TAG);
            // After recreation the fragment manager already holds the fragment under the tag, so
            // that instance is reused with its own state instead of a new one built from client.
            if (fr == null) {
                fr = ContactsCreateFragment.newInstance(client);
            }
            replaceTransaction.replace(R.id.activity_container, fr, CONTACT_CREATE_FR_TAG);
            replaceTransaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

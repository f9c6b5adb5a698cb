/*
 * Hosts contact editing. It takes the same contact, client and delegation extras as
 * ContactsActivity, each read only when present, and places a ContactsEditFragment built from them
 * in the container. Unlike the detail screen, it sets no result when closing.
 */
package es.braratra.bebeyond.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.service.dto.ws.ContactDTO;
import es.braratra.bebeyond.service.dto.ws.DelegationDTO;
import es.braratra.bebeyond.ui.base.DrawerActivity;
import es.braratra.bebeyond.ui.fragment.ContactsEditFragment;

public class ContactsEditActivity extends DrawerActivity {

    /**
     * Same tag text as ContactsActivity. Lookups are limited to this activity's fragment manager.
     */
    public static final String CONTACT_DETAIL_FR_TAG = "CONTACT_DETAIL_FR_TAG";
    public static final String CONTACT_PARAM = "CONTACT_PARAM";
    public static final String CLIENT_PARAM = "CLIENT_PARAM";
    public static final String DELEGATION_PARAM = "DELEGATION_PARAM";
    private DelegationDTO delegationDTO;
    private ClientDTO client;
    private ContactDTO contact;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras leave contact, client and delegation null, and the edit fragment receives
        // those nulls.
        if( getIntent() != null &&  getIntent().getExtras() != null){
            if (getIntent().getExtras().getSerializable(CONTACT_PARAM) != null){
                this.contact = (ContactDTO)getIntent().getExtras().getSerializable(CONTACT_PARAM);
            }
            if (getIntent().getExtras().getSerializable(CLIENT_PARAM) != null){
                this.client = (ClientDTO)getIntent().getExtras().getSerializable(CLIENT_PARAM);
            }
            if (getIntent().getExtras().getSerializable(DELEGATION_PARAM) != null){
                this.delegationDTO = (DelegationDTO) getIntent().getExtras().getSerializable(DELEGATION_PARAM);
            }

        }
        initData();

    }



    private void initData() {
        if (getSupportFragmentManager() != null) {
            final FragmentTransaction replaceTransaction = getSupportFragmentManager().beginTransaction();
            // A fragment found under the tag is reused, and the extras are not applied to it.
            Fragment fr = getSupportFragmentManager().findFragmentByTag(CONTACT_DETAIL_FR_TAG);
            if (fr == null) {
                fr = ContactsEditFragment.newInstance(contact, client, delegationDTO);
            }
            if (fr != null) {

                replaceTransaction.replace(R.id.activity_container, fr, CONTACT_DETAIL_FR_TAG);
                replaceTransaction.commit();
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Only delegates to super, so no transition or result is added on close.
     */
    @Override
    public void finish() {
        super.finish();

    }

}

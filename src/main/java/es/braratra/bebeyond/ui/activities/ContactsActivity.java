/*
 * Shows a single contact's details. onCreate reads a contact, a client and a delegation from the
 * intent, and initData places a ContactsDetailFragment built from all three. A refresh flag, false
 * by default and changeable through setRefresh, decides on back whether the activity returns
 * result code 50. ContactsListActivity checks for that code.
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
import es.braratra.bebeyond.ui.fragment.ContactsDetailFragment;

public class ContactsActivity extends DrawerActivity {

    public static final String CONTACT_DETAIL_FR_TAG = "CONTACT_DETAIL_FR_TAG";
    public static final String CONTACT_PARAM = "CONTACT_PARAM";

    public static final String CLIENT_PARAM = "CLIENT_PARAM";
    public static final String DELEGATION_PARAM = "DELEGATION_PARAM";

    private ClientDTO client;

    private ContactDTO contact;
    private DelegationDTO delegationDTO;

    private Boolean refresh = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no extras, contact, client and delegation all stay null and the fragment is built
        // with nulls. Client and delegation are assigned only when their keys hold a value.
        if( getIntent() != null &&  getIntent().getExtras() != null){
            this.contact = (ContactDTO)getIntent().getExtras().getSerializable(CONTACT_PARAM);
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
            Fragment fr = getSupportFragmentManager().findFragmentByTag(CONTACT_DETAIL_FR_TAG);
            // A fragment already under the tag is reused and keeps the objects it was created
            // with.
            if (fr == null) {
                fr = ContactsDetailFragment.newInstance(contact, client, delegationDTO);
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
     * Back does not call super; it closes through finish. When refresh is true the result is 50;
     * otherwise no result is set here, and the caller receives RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        // The null check avoids unboxing a null after setRefresh(null).
        if (this.refresh != null){
            if (this.refresh){
                setResult(50);
            }

        }
        finish();
    }

    /**
     * Read by other code alongside setRefresh to decide whether the caller should reload on
     * return.
     */
    public Boolean getRefresh() {
        return refresh;
    }

    public void setRefresh(Boolean refresh) {
        this.refresh = refresh;
    }
}

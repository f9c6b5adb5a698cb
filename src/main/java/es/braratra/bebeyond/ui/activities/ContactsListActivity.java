/*
 * Lists a client's contacts for one delegation in a ContactsListFragment and also serves as a
 * picker. When a RequestContactEvent arrives on the Otto bus, the contact goes back to the caller
 * under CONTACT_EXTRA with ClientsActivity.RESULT_OK (1) and the activity closes. onActivityResult
 * watches for code 50, the value ContactsActivity returns when its refresh flag is set.
 */
package es.braratra.bebeyond.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;

import com.squareup.otto.Subscribe;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.task.events.RequestContactEvent;
import es.braratra.bebeyond.ui.base.DrawerActivity;
import es.braratra.bebeyond.ui.fragment.ContactsListFragment;

public class ContactsListActivity extends DrawerActivity {

    public static final String CLIENT_CONTACT_LIST_FR_TAG = "CLIENT_CONTACT_LIST_FR_TAG";
    public static final String CLIENT_ID = "CLIENT_ID";
    public static final String DELEGATION_ID = "DELEGATION_ID";
    public static final String CONTACT_EXTRA = "CONTACT_EXTRA";
    private ClientDTO client;
    /**
     * Boxed so it stays null when the intent has no extras. With extras but no DELEGATION_ID key,
     * getInt gives 0.
     */
    private Integer delegationId;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if( getIntent() != null &&  getIntent().getExtras() != null){
            // Despite its key name, CLIENT_ID carries a serialized ClientDTO, which is cast
            // straight to the client.
            this.client = (ClientDTO)getIntent().getExtras().getSerializable(CLIENT_ID);
            this.delegationId = getIntent().getExtras().getInt(DELEGATION_ID);
        }
        initData();

    }



    private void initData() {
        if (getSupportFragmentManager() != null) {
            final FragmentTransaction replaceTransaction = getSupportFragmentManager().beginTransaction();
            Fragment fr = getSupportFragmentManager().findFragmentByTag(CLIENT_CONTACT_LIST_FR_TAG);
            if (fr == null) {
                // Client and delegation id reach the fragment only when it is first created.
                fr= ContactsListFragment.newInstance(this.client, this.delegationId);
            }
            if (fr != null) {
                replaceTransaction.replace(R.id.activity_container, fr, CLIENT_CONTACT_LIST_FR_TAG);
                replaceTransaction.commit();
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void finish() {
        super.finish();

    }

    /**
     * Sends the chosen contact back under CONTACT_EXTRA and finishes.
     */
    @Subscribe
    public void onGetContact(RequestContactEvent requestContactEvent ){
        Intent intent = new  Intent();
        intent.putExtra(CONTACT_EXTRA, requestContactEvent.getContactDTO());
        // Uses ClientsActivity's code 1, not Activity.RESULT_OK (-1), so callers must compare
        // against that value.
        setResult(ClientsActivity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 50 matches what ContactsActivity.onBackPressed sets when its refresh flag is true. Any
        // other result code is ignored here.
        if (resultCode == 50) {
            final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_container);
            if (fragment != null) {
                if (fragment instanceof ContactsListFragment) {
                }
            }
        }
    }
}

/*
 * Shows a ClientsBusinessFragment built from an integer taken from the CONTACT_EXTRA bundle. Like
 * ClientsActivity, it returns whichever client a RequestClientEvent carries on the Otto bus, with
 * result code 1, then closes.
 */
package es.braratra.bebeyond.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.squareup.otto.Subscribe;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.task.events.RequestClientEvent;
import es.braratra.bebeyond.ui.base.DrawerActivity;
import es.braratra.bebeyond.ui.fragment.ClientsBusinessFragment;

public class ClientsListActivity extends DrawerActivity {


    public static final String BUSINESS_FR_TAG = "BUSINESS_FR_TAG";
    private Integer editContact;
    public static final String CONTACT_EXTRA = "CONTACT_EXTRA";
    public static final String CONTACT_PARAM = "CONTACT_PARAM";
    public static final String CLIENT_EXTRA = "CLIENT_EXTRA";
    /**
     * Value 1 rather than Activity.RESULT_OK (-1), matching ClientsActivity.RESULT_OK.
     */
    public static final int RESULT_OK = 1;
    public static final String CLIENT_PARAM = "CLIENT_PARAM";
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the launching intent must carry a CONTACT_EXTRA bundle. Inside it, a
        // missing CONTACT_PARAM makes getInt return 0.
        this.editContact = getIntent().getBundleExtra(CONTACT_EXTRA).getInt(CONTACT_PARAM);
        initData();

    }

    public void initData(){
        if (getSupportFragmentManager() != null) {
            final FragmentTransaction replaceTransaction = getSupportFragmentManager().beginTransaction();
            Fragment fr = getSupportFragmentManager().findFragmentByTag(BUSINESS_FR_TAG);
            if (fr == null) {
                // The integer is passed to the fragment only when no fragment exists under the
                // tag.
                fr = ClientsBusinessFragment.newInstance(this.editContact);
            }
            if (fr != null) {
                replaceTransaction.replace(R.id.activity_container, fr, BUSINESS_FR_TAG);
                replaceTransaction.commit();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }



    /**
     * Puts the event's client under CLIENT_EXTRA, sets result code 1 and finishes, ending the
     * pick.
     */
    @Subscribe
    public void onGetClient(RequestClientEvent requestClientEvent ){
        Intent intent = new  Intent();
        intent.putExtra(CLIENT_EXTRA, requestClientEvent.getClientDTO());
        setResult(RESULT_OK, intent);
        finish();
    }




}

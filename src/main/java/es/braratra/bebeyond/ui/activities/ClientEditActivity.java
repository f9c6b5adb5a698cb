/*
 * Hosts the client editing screen. onCreate reads the client and an integer client class from the
 * intent, and initData sets the edit title and shows a ClientsEditFragment built from both values.
 * Unlike the detail screen, the values are handed to the fragment's factory when it is created.
 * Getters also expose them.
 */
package es.braratra.bebeyond.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.ui.base.DrawerActivity;
import es.braratra.bebeyond.ui.fragment.ClientsEditFragment;

public class ClientEditActivity extends DrawerActivity {

    /**
     * Same tag text as ClientDetailActivity. The lookup is scoped to this activity's own fragment
     * manager.
     */
    public static final String CLIENT_FR_TAG = "EVENT_CREATE_FR_TAG";
    private ClientDTO client;

    public static final String CLIENT_EXTRA = "client_extra";
    private int clientClass;
    public static final String CLIENT_CLASS_EXTRA = "client_class_extra";


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out);

        super.onCreate(savedInstanceState);
        // Without extras, clientClass is 0 and client is null, and the fragment is built with
        // those values.
        this.clientClass = getIntent().getIntExtra(CLIENT_CLASS_EXTRA, 0);
        this.client = (ClientDTO) getIntent().getSerializableExtra(CLIENT_EXTRA);
        initData();
    }


    private void initData() {
        setToolbar(getString(R.string.client_edit));
        if (getSupportFragmentManager() != null) {
            final FragmentTransaction replaceTransaction = getSupportFragmentManager().beginTransaction();
            // Only a newly created fragment receives the current client and class. A fragment
            // found under the tag keeps the arguments it was made with.
            Fragment fr = getSupportFragmentManager().findFragmentByTag(CLIENT_FR_TAG);
            if (fr == null) {
                fr = ClientsEditFragment.newInstance(this.client, this.clientClass);
            }
            if (fr != null) {
                replaceTransaction.replace(R.id.activity_container, fr, CLIENT_FR_TAG);
                replaceTransaction.commit();
            }
        }
    }


    /**
     * Home is routed to onBackPressed, which this class does not override, so the framework's
     * default back handling applies.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Plays the reverse of the opening transition whenever the activity closes.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_right);
    }


    public ClientDTO getClient() {
        return this.client;
    }

    public int getClientClass() {
        return this.clientClass;
    }


}

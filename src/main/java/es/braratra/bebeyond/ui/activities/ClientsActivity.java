/*
 * Hosts the clients list in a ClientsContainerFragment and also serves as a picker. When a
 * RequestClientEvent arrives on the Otto bus, it hands that client back to the caller and closes.
 * An optional "EXTRA_EDIT" boolean chooses the fragment's editing mode. A child result of
 * ClientsDetailContainerFragment.REFRESH_DATA tells the fragment to reload.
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
import es.braratra.bebeyond.ui.fragment.ClientsContainerFragment;
import es.braratra.bebeyond.ui.fragment.ClientsDetailContainerFragment;

public class ClientsActivity extends DrawerActivity {


    public static final String CLIENTS_FR = "CLIENTS_FR";
    private Boolean isEditing;
    /**
     * Hides Activity.RESULT_OK, which is -1, with the value 1. Callers must compare against
     * ClientsActivity.RESULT_OK.
     */
    public static final int RESULT_OK = 1;

    public static final String CLIENT_EXTRA = "CLIENT_EXTRA";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key's presence is tested with getSerializable, and the boolean is read only when it
        // is there. Otherwise isEditing is false.
        if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable("EXTRA_EDIT") != null) {
            this.isEditing = getIntent().getExtras().getBoolean("EXTRA_EDIT");
        } else {
            this.isEditing = false;
        }
        initData();

    }

    public void initData(){
        if (getSupportFragmentManager() != null) {
            final FragmentTransaction replaceTransaction = getSupportFragmentManager().beginTransaction();
            Fragment fr = getSupportFragmentManager().findFragmentByTag(CLIENTS_FR);
            if (fr == null) {
                // The editing mode is baked into the fragment only when it is first created.
                fr = ClientsContainerFragment.newInstance(this.isEditing);
            }
            if (fr != null) {
                replaceTransaction.replace(R.id.activity_container, fr, CLIENTS_FR);
                replaceTransaction.commit();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }



    /**
     * Returns the selected client under CLIENT_EXTRA with result code 1 and closes, so the caller
     * receives it in its onActivityResult.
     */
    @Subscribe
    public void onGetClient(RequestClientEvent requestClientEvent ){
        Intent intent = new  Intent();
        intent.putExtra(CLIENT_EXTRA, requestClientEvent.getClientDTO());
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REFRESH_DATA triggers a reload, whatever the requestCode. Example:
        // ClientDetailActivity returns that code after setRefresh(true) and back, so updateData
        // runs if the container still shows a ClientsContainerFragment.
        if (resultCode == ClientsDetailContainerFragment.REFRESH_DATA) {
            final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_container);
            if (fragment != null) {
                if (fragment instanceof ClientsContainerFragment) {
                    ((ClientsContainerFragment) fragment).updateData();
                }
            }
        }
    }




}

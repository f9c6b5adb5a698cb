/*
 * Shows one client's detail screen inside the drawer layout. onCreate reads the client and an
 * integer client class from the intent, then initData sets the toolbar title and places a
 * ClientsDetailContainerFragment in the container. The getters and setters expose the client and
 * the refresh flag to other code. On back, a true refresh flag makes the activity return
 * ClientsDetailContainerFragment.REFRESH_DATA, which ClientsActivity.onActivityResult answers by
 * reloading its list.
 */
package es.braratra.bebeyond.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.otto.Subscribe;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.ui.base.DrawerActivity;
import es.braratra.bebeyond.ui.fragment.ClientsDetailContainerFragment;

public class ClientDetailActivity extends DrawerActivity {

    /**
     * Same text as ClientEditActivity's tag. Each activity has its own fragment manager, so the
     * lookups do not collide.
     */
    public static final String CLIENT_FR_TAG = "EVENT_CREATE_FR_TAG";
    private ClientDTO client;

    public static final String CLIENT_EXTRA = "client_extra";
    private int clientClass;
    public static final String CLIENT_CLASS_EXTRA = "client_class_extra";
    /**
     * Boxed flag that becomes false at the end of onCreate. When true, onBackPressed sets the
     * REFRESH_DATA result before finishing.
     */
    private Boolean refresh;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The enter animation is requested before super.onCreate. finish applies the reverse pair,
        // so opening and closing mirror each other.
        overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out);

        super.onCreate(savedInstanceState);
        // A missing class extra gives 0, and a missing client extra leaves client null.
        this.clientClass = getIntent().getIntExtra(CLIENT_CLASS_EXTRA, 0);
        this.client = (ClientDTO) getIntent().getSerializableExtra(CLIENT_EXTRA);
        initData();
        // Assigned after initData, so every new instance starts with no pending refresh.
        this.refresh = false;
    }


    private void initData() {
        setToolbar(getString(R.string.clients));
        if (getSupportFragmentManager() != null) {
            final FragmentTransaction replaceTransaction = getSupportFragmentManager().beginTransaction();
            // Reuses a fragment already registered under the tag rather than always building a new
            // container fragment.
            Fragment fr = getSupportFragmentManager().findFragmentByTag(CLIENT_FR_TAG);
            if (fr == null) {
                fr = ClientsDetailContainerFragment.newInstance();
            }
            if (fr != null) {
                replaceTransaction.replace(R.id.activity_container, fr, CLIENT_FR_TAG);
                replaceTransaction.commit();
            }
        }
    }


    /**
     * The toolbar home button goes through onBackPressed, so the refresh result rules apply to it
     * as well.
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
     * The transition is set after super.finish, so any path that closes this screen uses the
     * fade-in, slide-out-right animation.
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

    /**
     * Otto bus subscriber that shows the event's error message in a dialog with a single OK
     * button.
     */
    @Subscribe
    public void onWsFailureEvent(WsFailureErrorEvent event) {

        new MaterialDialog.Builder(this).title(R.string.attention).content(event.getErrorMessage()).positiveText(R.string.ok).show();
    }

    public void setClient(ClientDTO client) {
        this.client= client;
    }


    /**
     * The refresh flag is consulted only when the container holds a
     * ClientsDetailContainerFragment. Example: setRefresh(true) followed by back gives
     * setResult(REFRESH_DATA), then finish; with the flag false, no result is set here.
     */
    @Override
    public void onBackPressed() {
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_container);
        if (fragment != null) {
            if (fragment instanceof ClientsDetailContainerFragment) {
                ((ClientsDetailContainerFragment) fragment).getRefreshList();
                if (this.refresh){
                    setResult(ClientsDetailContainerFragment.REFRESH_DATA);
                }

            }
        }
        finish();
    }

    public void setRefresh(Boolean refresh) {

        this.refresh = refresh;
    }
}

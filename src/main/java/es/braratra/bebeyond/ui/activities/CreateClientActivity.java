package es.braratra.bebeyond.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.otto.Subscribe;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.service.dto.ws.IndividualDTO;
import es.braratra.bebeyond.task.events.WsDismissDialogEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.ui.base.DrawerActivity;
import es.braratra.bebeyond.ui.fragment.CreateClientsContainerFragment;

/**
 * Hosts the client creation pager. Its public fields are shared by the container and its pages:
 * the client being built (createdClient, and the same object as createdBusiness or
 * createdIndividual) and the flags telling which sections were filled in.
 */
public class CreateClientActivity extends DrawerActivity {

    /**
     * Client class preselected on the basic data page: 1 business, 2 individual.
     */
    public static final String CLIENT_CLASS = "client_class";

    public ClientDTO createdClient;
    public BusinessDTO createdBusiness;
    public IndividualDTO createdIndividual;
    public boolean filledBasics;
    public boolean filledSeg;
    public boolean filledDelegation;
    public boolean filledContact;

    private int clientClass;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out);
        super.onCreate(savedInstanceState);
        this.clientClass = getIntent().getIntExtra(CLIENT_CLASS, 1);
        initData();
    }

    private void initData() {
        FragmentTransaction replaceTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fr = getSupportFragmentManager().findFragmentByTag(CreateClientsContainerFragment.FR_TAG);
        if (fr == null) {
            fr = CreateClientsContainerFragment.newInstance();
        }
        replaceTransaction.replace(R.id.activity_container, fr, CreateClientsContainerFragment.FR_TAG);
        replaceTransaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_right);
    }

    public int getClientClass() {
        return clientClass;
    }

    /**
     * A refused creation (or a failed look-up of a page) is shown here; the saving dialog of the
     * container is closed first.
     */
    @Subscribe
    public void onWsFailureEvent(WsFailureErrorEvent event) {
        bus.post(new WsDismissDialogEvent(""));
        new MaterialDialog.Builder(this).title(R.string.attention).content(event.getErrorMessage()).positiveText(R.string.ok).show();
    }
}

/*
 * Hosts a delegation editing screen. onCreate pulls a delegation and an optional client out of the
 * launching intent. initData then places a DelegationsEditFragment built from them into
 * activity_container under a fixed tag. If a fragment with that tag already exists it is reused
 * rather than rebuilt, so the intent values only shape a newly created fragment. The toolbar home
 * button goes back, and finish adds a fade-in, slide-out-right exit animation.
 */
package es.braratra.bebeyond.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.service.dto.ws.DelegationDTO;
import es.braratra.bebeyond.ui.base.DrawerActivity;
import es.braratra.bebeyond.ui.fragment.DelegationsEditFragment;

public class DelegationsEditActivity extends DrawerActivity {

    public final static String DELEGATION_PARAM = "DELEGATION_PARAM";
    public final static String CLIENT_PARAM = "CLIENT_PARAM";

    /**
     * Tag used both to look up an existing editing fragment and to register the one placed in the
     * container.
     */
    public final static String DELEGATION_DETAIL_FR_TAG = "DELEGATION_DETAIL_FR_TAG";

    private DelegationDTO delegationDTO;
    private ClientDTO clientDTO;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent extras must be present, since getExtras() is dereferenced without a check; a
        // missing delegation just yields null.
        delegationDTO = (DelegationDTO) getIntent().getExtras().getSerializable(DELEGATION_PARAM);

        // The client is optional and stays null when the caller passes none.
        if (getIntent().getExtras().getSerializable(CLIENT_PARAM) != null) {
            clientDTO = (ClientDTO) getIntent().getExtras().getSerializable(CLIENT_PARAM);
        }

        initData();
    }

    private void initData() {
        if (getSupportFragmentManager() != null) {
            //Iniciamos la transaccion
            final FragmentTransaction replaceTransaction = getSupportFragmentManager().beginTransaction();
            //recuperamos el fragment si existe
            Fragment fr = getSupportFragmentManager().findFragmentByTag(DelegationsEditActivity.DELEGATION_DETAIL_FR_TAG);
            //Si no existe, lo generamos
            if (fr == null) {
                fr = DelegationsEditFragment.newInstance(delegationDTO, clientDTO);
            }
            //Si tenemos un fragment lo mostramos
            if (fr != null) {
                // Replace rather than add, so the container holds only this one fragment.
                replaceTransaction.replace(R.id.activity_container, fr, DelegationsEditActivity.DELEGATION_DETAIL_FR_TAG);
                replaceTransaction.commit();
            }
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override public void finish() {
        super.finish();
        this.overridePendingTransition(R.anim.fade_in, R.anim.slide_out_right);
    }
}

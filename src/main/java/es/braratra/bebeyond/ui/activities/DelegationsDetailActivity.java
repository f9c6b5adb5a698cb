/*
 * onCreate reads the delegation and client extras, then initData places DelegationsDetailFragment
 * in activity_container, reusing the fragment already held under its tag. The refresh flag is set
 * through setRefresh and read only in onBackPressed. That method sets result 50 before finish(),
 * so the caller receives it.
 */
package es.braratra.bebeyond.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.service.dto.ws.DelegationDTO;
import es.braratra.bebeyond.ui.base.DrawerActivity;
import es.braratra.bebeyond.ui.fragment.DelegationsDetailFragment;

/**
 * Delegation detail screen (DELEGATION_PARAM, optional CLIENT_PARAM); when the delegation was
 * changed or deleted it answers the result code 50 that its callers start it with.
 */
public class DelegationsDetailActivity extends DrawerActivity {

    public static final String DELEGATION_DETAIL_FR_TAG = "DELEGATION_DETAIL_FR_TAG";
    public static final String DELEGATION_PARAM = "DELEGATION_PARAM";
    public static final String CLIENT_PARAM = "CLIENT_PARAM";

    private DelegationDTO delegation;
    private ClientDTO client;
    /**
     * Stays false until setRefresh changes it. Only its value at the moment back is pressed
     * matters.
     */
    private Boolean refresh = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null) {
            delegation = (DelegationDTO) getIntent().getExtras().getSerializable(DELEGATION_PARAM);
            // CLIENT_PARAM may be absent; getSerializable then yields null and the fragment is
            // built with a null client.
            client = (ClientDTO) getIntent().getExtras().getSerializable(CLIENT_PARAM);
        }
        initData();
    }

    private void initData() {
        final FragmentTransaction replaceTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fr = getSupportFragmentManager().findFragmentByTag(DELEGATION_DETAIL_FR_TAG);
        if (fr == null) {
            fr = DelegationsDetailFragment.newInstance(delegation, client);
        }
        replaceTransaction.replace(R.id.activity_container, fr, DELEGATION_DETAIL_FR_TAG);
        replaceTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        if (refresh) {
            // setResult has to come before finish() for the caller to see it. Without refresh the
            // result stays the default RESULT_CANCELED.
            setResult(50);
        }
        finish();
    }

    /**
     * Later calls overwrite earlier ones, so a true can be turned back to false before back is
     * pressed.
     */
    public void setRefresh(Boolean refresh) {
        this.refresh = refresh;
    }
}

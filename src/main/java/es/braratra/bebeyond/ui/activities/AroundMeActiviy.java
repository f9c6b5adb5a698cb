/*
 * Hosts the around-me map screen. onCreate reads an optional integer "MODE" extra and passes it to
 * initData, which places an AroundMeMapFragment in the activity container under the AROUND_FR tag.
 * If a fragment is already registered under that tag, it is put back instead of a new one being
 * built from mode.
 */
package es.braratra.bebeyond.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.ui.base.DrawerActivity;
import es.braratra.bebeyond.ui.fragment.AroundMeMapFragment;

public class AroundMeActiviy extends DrawerActivity {

    public static final String AROUND_FR = "around_fr";
    /**
     * Stays 0 when the launching intent has no extras or no "MODE" key.
     */
    private int mode = 0;



    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("MODE")) {
            this.mode = bundle.getInt("MODE");
        }

        initData(this.mode);
    }

    public void initData(final int mode) {
        if (getSupportFragmentManager() != null) {
            final FragmentTransaction replaceTransaction = getSupportFragmentManager().beginTransaction();
            // Looking up the tag first means a fragment the manager already holds is reused. Only
            // when nothing is registered is a new map fragment created for the current mode.
            Fragment fr = getSupportFragmentManager().findFragmentByTag(AROUND_FR);
            if (fr == null) {
                new AroundMeMapFragment();
                fr = AroundMeMapFragment.newInstance(mode);
            }
            if (fr != null) {
                replaceTransaction.replace(R.id.activity_container, fr, AROUND_FR);
                replaceTransaction.commit();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }



}

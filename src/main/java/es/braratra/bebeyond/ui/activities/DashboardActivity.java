/*
 * Shows DashboardFragment in R.id.activity_container under DASHBOARD_FR_TAG each time the activity
 * is created.
 */
package es.braratra.bebeyond.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.ui.base.DrawerActivity;
import es.braratra.bebeyond.ui.fragment.DashboardFragment;

/**
 * The app's home screen: the dashboard fragment inside the drawer.
 */
public class DashboardActivity extends DrawerActivity {

    /**
     * This tag is used both to find and to register the fragment, so both uses must stay equal.
     */
    public static final String DASHBOARD_FR_TAG = "DASHBOARD_FR_TAG";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        FragmentTransaction replaceTransaction = getSupportFragmentManager().beginTransaction();
        // Looking up the tag first keeps the instance the manager restored after recreation,
        // rather than replacing it with a new dashboard.
        Fragment fr = getSupportFragmentManager().findFragmentByTag(DASHBOARD_FR_TAG);
        if (fr == null) {
            fr = DashboardFragment.newInstance();
        }
        replaceTransaction.replace(R.id.activity_container, fr, DASHBOARD_FR_TAG);
        replaceTransaction.commit();
    }
}

/*
 * Hosts the user profile fragment inside a drawer screen and animates the way in and out: it
 * slides in from the right on creation and slides out to the right on finish. The toolbar Up
 * button is routed through onBackPressed.
 */
package es.braratra.bebeyond.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.ui.base.DrawerActivity;
import es.braratra.bebeyond.ui.fragment.UserProfileFragment;

public class UserActivity extends DrawerActivity {



    public static final String USER_FR_TAG = "USER_FR_TAG";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Entry animation: the screen slides in from the right while the previous one fades out.
        overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out);

        super.onCreate(savedInstanceState);
        initData();

    }


    private void initData() {
        if (getSupportFragmentManager() != null) {
            FragmentTransaction replaceTransaction = getSupportFragmentManager().beginTransaction();

            // A fragment restored under USER_FR_TAG is reused; otherwise newInstance supplies a
            // new one.
            Fragment fr = getSupportFragmentManager().findFragmentByTag(USER_FR_TAG);
            if (fr == null) {
                fr = new UserProfileFragment();
                fr = UserProfileFragment.newInstance();
            }

            if (fr != null) {
                replaceTransaction.replace(R.id.activity_container, fr, USER_FR_TAG);
                replaceTransaction.commit();
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean consumed;
        switch (menuItem.getItemId()) {
            // The Up arrow is handled like Back and reported as consumed, while other items go to
            // DrawerActivity.
            case android.R.id.home:
                onBackPressed();
                consumed = true;
                break;
            default:
                consumed = super.onOptionsItemSelected(menuItem);
                break;
        }
        return consumed;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }



    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the exit slide replaces the default closing animation.
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_right);

    }
}

/*
 * Hosts the event creation screen. onCreate first sets the entry animation and reads an optional
 * date from the intent. initData then titles the toolbar and places an EventCreateFragment in
 * activity_container under a fixed tag, seeded with that date when one was given. An existing
 * fragment with the tag is reused as it is, so the date only affects a newly built fragment.
 * finish plays a fade-in, slide-out-right exit animation.
 */
package es.braratra.bebeyond.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.ui.base.DrawerActivity;
import es.braratra.bebeyond.ui.fragment.EventCreateFragment;

import java.util.Date;

public class EventCreateActivity extends DrawerActivity {

    public static final String EVENT_CREATE_FR_TAG = "EVENT_CREATE_FR_TAG";

    public static final String DATE_PARAM = "DATE_PARAM";

    private Date currentDate;

    @Override protected void onCreate(Bundle savedInstanceState) {

        // Entry animation: this screen slides in from the right while the previous one fades out.
        overridePendingTransition(R.anim.slide_in_right, R.anim.fade_out);

        // Both the extras bundle and the date are optional, so a plain launch leaves currentDate
        // null.
        if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable(DATE_PARAM) != null) {
            currentDate = (Date) getIntent().getExtras().getSerializable(DATE_PARAM);
        }

        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {

        setToolbar(getString(R.string.client_edit));

        //Protección a NPE
        if (getSupportFragmentManager() != null) {
            //Iniciamos la transaccion
            final FragmentTransaction replaceTransaction = getSupportFragmentManager().beginTransaction();
            //recuperamos el fragment si existe
            Fragment fr = getSupportFragmentManager().findFragmentByTag(EventCreateActivity.EVENT_CREATE_FR_TAG);
            //Si no existe, lo generamos
            if (fr == null) {
                // A passed date seeds the new fragment; without one the no-argument factory is
                // used.
                if (currentDate != null) {
                    fr = EventCreateFragment.newInstance(currentDate);
                } else {
                    fr = EventCreateFragment.newInstance();
                }
            }
            //Si tenemos un fragment lo mostramos
            if (fr != null) {
                replaceTransaction.replace(R.id.activity_container, fr, EventCreateActivity.EVENT_CREATE_FR_TAG);
                replaceTransaction.commit();
            }
        }
    }

    /**
     * The toolbar home button acts like back and consumes the event by returning true; other items
     * go to DrawerActivity.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in actionbar clicked; go back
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

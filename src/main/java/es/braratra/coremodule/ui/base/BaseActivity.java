package es.braratra.coremodule.ui.base;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.squareup.otto.Bus;

import es.braratra.utils.UtilsApplication;

import javax.inject.Inject;

/**
 * Base of the app's activities: injects the activity from the application's object graph and
 * keeps it registered on the Bus while it is resumed.
 */
public class BaseActivity extends AppCompatActivity {

    @Inject
    protected Bus bus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((UtilsApplication) getApplication()).getObjectGraph().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        bus.register(this);
    }

    @Override
    protected void onPause() {
        bus.unregister(this);
        super.onPause();
    }

    /**
     * Callback for the fragments the activity hosts.
     */
    public void onFragmentInteraction(Uri uri) {
    }
}

/*
 * Entry screen that routes the user onward and then finishes itself. On each resume it registers
 * with the Otto bus and checks whether it was launched with a Call in the "call_extra" extra.
 * Without one, loadScreen sends a logged-in user to DashboardActivity and anyone else to
 * LoginActivity. With one, it starts a contact lookup for the call's phone number and waits for
 * the ContactsAvailableEvent handled by onContactFromCallEvent. Bus registration lasts only from
 * onResume to onPause, so that event is received only while this screen is in the foreground.
 */
package es.braratra.bebeyond.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import es.braratra.bebeyond.BeBeyondApplication;
import es.braratra.bebeyond.data.repository.ContactsDatasource;
import es.braratra.bebeyond.service.calls.Call;
import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.bebeyond.task.events.ContactsAvailableEvent;
import es.braratra.utils.PreferencesUtils;
import es.braratra.utils.SessionUser;

import java.util.ArrayList;

import javax.inject.Inject;

public class SplashActivity extends AppCompatActivity {

    public static final String KEY_WAS_PAUSED = "KEY_WAS_PAUSED";
    @Inject
    SessionUser sessionUser;
    @Inject
    PreferencesUtils preferencesUtils;
    @Inject
    Bus bus;
    @Inject
    ContactsDatasource contactsDatasource;

    Intent intent = null;
    private Call call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first: preferencesUtils, bus and contactsDatasource are all null
        // until this call returns.
        BeBeyondApplication.get(this).inject(this);
        preferencesUtils.setPreferences(KEY_WAS_PAUSED, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        bus.register(this);
        checkCalls();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    /**
     * It loads the main screen into the app. If no user is logged,
     * it redirects to the LoginActivity, if it is, to the DashboardActivity
     */
    private void loadScreen() {
        if (sessionUser.getUser(UserDTO.class) != null) {
            this.intent = new Intent(SplashActivity.this, DashboardActivity.class);
        } else {
            this.intent = new Intent(SplashActivity.this, LoginActivity.class);
        }
        // NEW_TASK combined with CLEAR_TASK empties the back stack, so pressing back on the new
        // screen does not return here.
        this.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(this.intent);
        finish();
    }

    private void checkCalls() {
        // Started with a call: look up the contacts matching the phone number
        if (getIntent() != null && getIntent().getSerializableExtra("call_extra") != null) {
            call = (Call) getIntent().getSerializableExtra("call_extra");
            // Nothing is returned here; routing resumes in onContactFromCallEvent once the lookup
            // result arrives as a bus event.
            contactsDatasource.getPaginatedFilteredContacts(1, 10, call.getPhoneNumber(), true);
        } else {
            loadScreen();
        }
    }

    @Subscribe
    public void onContactFromCallEvent(ContactsAvailableEvent event) {
        // With at least one match, TaskListActivity receives the original call plus the contacts
        // copied into an ArrayList so they can travel as a Serializable extra. With none, the
        // splash just closes without opening any screen.
        if (event.getContacts().size() > 0) {
            this.intent = new Intent(SplashActivity.this, TaskListActivity.class);
            this.intent.putExtra("call_extra", getIntent().getSerializableExtra("call_extra"));
            this.intent.putExtra("call_contacst", new ArrayList(event.getContacts()));
            startActivity(this.intent);
            finish();
        } else {
            finish();
        }
    }
}

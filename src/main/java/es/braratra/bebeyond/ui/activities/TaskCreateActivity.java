/*
 * Hosts the task-creation form in a single TaskCreateFragment and reacts to the outcome of saving
 * it. onCreate reads an optional LogDTO and its client, contact and delegation from the launch
 * extras, then initData places the fragment in R.id.activity_container with those values. Results
 * arrive as Otto events. A WsFailureErrorEvent closes the progress dialog and shows the error,
 * while a TaskCreateSuccessEvent shows a confirmation whose dismissal returns result code 50 to
 * the caller and closes the screen. Both dialogs share the materialDialog field, so at most one is
 * shown at a time.
 */
package es.braratra.bebeyond.ui.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.otto.Subscribe;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.service.dto.ws.ContactDTO;
import es.braratra.bebeyond.service.dto.ws.DelegationDTO;
import es.braratra.bebeyond.service.dto.ws.LogDTO;
import es.braratra.bebeyond.task.events.TaskCreateSuccessEvent;
import es.braratra.bebeyond.task.events.WsDismissDialogEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.ui.base.DrawerActivity;
import es.braratra.bebeyond.ui.fragment.TaskCreateFragment;

public class TaskCreateActivity extends DrawerActivity {


    public static final String LOG_PARAM = "LOG_PARAM";
    public static final String LOG_CLIENT_PARAM = "LOG_CLIENT_PARAM";
    public static final String LOG_CONTACT_PARAM = "LOG_CONTACT_PARAM";
    public static final String LOG_DELEGATION_PARAM = "LOG_DELEGATION_PARAM";
    public static final String TASK_CREATE_FR_TAG = "TASK_CREATE_FR_TAG";
    /**
     * Stays null, like the three related fields, when the activity is opened without LOG_PARAM.
     */
    private LogDTO log;
    /**
     * Holds whichever dialog either event handler showed last; it is checked before a new one is
     * shown.
     */
    private MaterialDialog materialDialog;
    private ClientDTO client;
    private DelegationDTO delegation;
    private ContactDTO contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The client, contact and delegation extras are read only when a LogDTO was passed, and
        // each of them may still be null on its own.
        if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable(LOG_PARAM) != null) {
            this.log = (LogDTO) getIntent().getExtras().getSerializable(LOG_PARAM);
            this.client = (ClientDTO) getIntent().getExtras().getSerializable(LOG_CLIENT_PARAM);
            this.contact = (ContactDTO) getIntent().getExtras().getSerializable(LOG_CONTACT_PARAM);
            this.delegation = (DelegationDTO) getIntent().getExtras().getSerializable(LOG_DELEGATION_PARAM);
        }
        initData();
    }

    /**
     * init the fragment TaskCreateFragment with all data needed.
     */
    private void initData() {
        if (getSupportFragmentManager() != null) {
            FragmentTransaction replaceTransaction = getSupportFragmentManager().beginTransaction();
            // After recreation the fragment manager may already hold the fragment under this tag;
            // reusing it keeps its state instead of building a blank form.
            Fragment fr = getSupportFragmentManager().findFragmentByTag(TASK_CREATE_FR_TAG);
            if (fr == null) {
                // Argument order is log, client, delegation, contact, which differs from the order
                // in which onCreate reads the extras.
                fr = TaskCreateFragment.newInstance(this.log, this.client, this.delegation, this.contact);
            }
            if (fr != null) {
                replaceTransaction.replace(R.id.activity_container, fr, TASK_CREATE_FR_TAG);
                replaceTransaction.commit();
            }
        }
    }


 /**********************************************************************************************/
    //---------------------------------------------------------------//
    //------------------- ACTION BAR METHODS ------------------------//
    //---------------------------------------------------------------//
    /**********************************************************************************************/

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        boolean optionSelected;

        switch (item.getItemId()) {

            // The action bar's up arrow behaves exactly like the back key.
            case android.R.id.home: {
                onBackPressed();
                optionSelected = true;
                break;
            }
            default: {
                // Every other item is left to the superclass's handling.
                optionSelected = super.onOptionsItemSelected(item);
            }
        }

        return optionSelected;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every close that goes through finish, including the one from the success dialog,
        // so each such exit plays the fade-in and slide-out-right animations.
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_right);
    }


  /**********************************************************************************************/
    //---------------------------------------------------------------------------------------------/
    //------------------------------ SUBSCRIBE EVENTS METHODS --------------------------------------//
    //---------------------------------------------------------------------------------------------/
    /**********************************************************************************************/

    @Subscribe
    public void onResultFailure(WsFailureErrorEvent wsFailureErrorEvent) {
        // dismiss progress dialog
        bus.post(new WsDismissDialogEvent(""));

        // A new dialog is shown only when none is on screen, so a burst of failures yields one
        // dialog. It also means an open success dialog suppresses the error message.
        if (materialDialog == null || !materialDialog.isShowing()) {
            materialDialog = new MaterialDialog.Builder(this).
                    title(R.string.attention).
                    negativeText(R.string.ok).
                    content(wsFailureErrorEvent.getErrorMessage()).build();
            materialDialog.show();
        }
    }

    /**
     * receive result and show dialog for close the activity.
     *
     * @param taskCreateSuccessEvent
     */
    @Subscribe
    public void onCreateTaskSuccess(TaskCreateSuccessEvent taskCreateSuccessEvent) {
        // If any dialog is already open, this event is dropped, so the screen neither shows the
        // confirmation nor finishes.
        if (materialDialog == null || !materialDialog.isShowing()) {
            materialDialog = new MaterialDialog.Builder(this).
                    title(R.string.information).
                    positiveText(R.string.ok).
                    content(R.string.task_create).dismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    dialogInterface.dismiss();
                    setResult(50);
                    finish();
                }
            }).build();
            materialDialog.show();
        }
    }

}

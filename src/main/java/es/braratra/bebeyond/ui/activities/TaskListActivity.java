/*
 * Shows the task list screen and, when it is started with a finished phone call, records that call
 * on the server as an activity log. onCreate places the task list fragment in the container, then
 * reads the call and its matching contacts from the intent. A single contact is used directly, and
 * several contacts are offered in a choice dialog. saveAction builds a LogDTO from the call and
 * the contact's first delegation and sends it through TaskService. On success it offers to open
 * TaskCreateActivity with that log, and a REFRESH result from that screen makes the task list
 * fragment reload.
 */
package es.braratra.bebeyond.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.common.base.Function;
import com.google.common.collect.Collections2;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.data.repository.ContactsDatasource;
import es.braratra.bebeyond.data.repository.TasksDatasource;
import es.braratra.bebeyond.service.calls.Call;
import es.braratra.bebeyond.service.dto.ResponseDTO;
import es.braratra.bebeyond.service.dto.ws.BusinessDTO;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.service.dto.ws.ContactDTO;
import es.braratra.bebeyond.service.dto.ws.DelegationDTO;
import es.braratra.bebeyond.service.dto.ws.IndividualDTO;
import es.braratra.bebeyond.service.dto.ws.LogDTO;
import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.bebeyond.service.restadapter.TaskService;
import es.braratra.bebeyond.ui.base.DrawerActivity;
import es.braratra.bebeyond.ui.fragment.TaskListFragment;
import es.braratra.utils.SessionUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TaskListActivity extends DrawerActivity {

    private MaterialDialog workingDialog;
    /**
     * Call read from the intent in checkCalls; saveAction reads its state, phone number and dates
     * from it.
     */
    private Call call;

    @Inject
    SessionUser sessionUser;

    @Inject
    TaskService taskService;

    @Inject
    TasksDatasource tasksDatasource;

    @Inject
    ContactsDatasource contactsDatasource;

    /**
     * Built in saveAction before the log request is sent and shown only from that request's
     * success callback.
     */
    private MaterialDialog createNewTaskDialog;

    private Boolean refresh;

    /**
     * Serves as the request code for TaskCreateActivity and as the result code that
     * onActivityResult expects before refreshing.
     */
    public static final int REFRESH = 50;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is placed before any call is processed, and checkCalls may then open
        // dialogs over it.
        initData();
        checkCalls();
        refresh = false;

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Tag under which the task list fragment is added, so the same instance can be found again
     * after the activity is recreated.
     */
    public static final String DIARY_FR = "DIARY_FR";

    public void initData() {
        if (getSupportFragmentManager() != null) {
            FragmentTransaction replaceTransaction = getSupportFragmentManager().beginTransaction();

            // A fragment the manager restored under the tag is reused instead of a fresh instance.
            Fragment fr = getSupportFragmentManager().findFragmentByTag(DIARY_FR);
            if (fr == null) {
                fr = TaskListFragment.newInstance();
            }

            if (fr != null) {
                replaceTransaction.replace(R.id.activity_container, fr, DIARY_FR);
                replaceTransaction.commit();
            }
        }

    }


    private void checkCalls() {
        workingDialog = null;
        // On a normal launch the extra is absent, call stays null and nothing is logged.
        call = (Call) getIntent().getSerializableExtra("call_extra");
        if (call != null) {
            // This non-cancelable progress dialog stays up until the log request returns or the
            // contact turns out to have no client.
            workingDialog = new MaterialDialog.Builder(this).title(R.string.registering_action).content(R.string.registering_content).progress(true, 0).cancelable(false).canceledOnTouchOutside(false).show();
            // With a call present the contacts extra must not be null, since onContactFromCall
            // calls size() on it.
            onContactFromCall((List<ContactDTO>) getIntent().getSerializableExtra("call_contacst"));
        }
    }

    /**
     * Saves the action for the contact, asking the user to choose one if there is more than one
     *
     * @param contactDTOs contacts matching the call
     */
    public void onContactFromCall(final List<ContactDTO> contactDTOs) {

        // One contact is saved at once, and an empty list leads to no save and no dialog.
        if (contactDTOs.size() == 1) {
            ContactDTO contactDTO = contactDTOs.get(0);
            saveAction(contactDTO);

        } else if (contactDTOs.size() > 1) {
            // Each contact becomes one line of the choice dialog in list order, so a selected
            // index maps straight back into contactDTOs.
            ArrayList<CharSequence> chars = new ArrayList<>(Collections2.transform(contactDTOs, new Function<ContactDTO, CharSequence>() {

                @Override
                public CharSequence apply(ContactDTO input) {
                    String nombreEmpresa = null;
                    // The label uses only the first delegation's client, which is the same client
                    // that saveAction logs.
                    ClientDTO client = input.getDelegations() != null && !input.getDelegations().isEmpty() ? input.getDelegations().get(0).getClient() : null;
                    if (client instanceof BusinessDTO) {
                        nombreEmpresa = ((BusinessDTO) client).getSocialReason();
                    }

                    if ((nombreEmpresa == null || nombreEmpresa.isEmpty()) && client instanceof IndividualDTO) {
                        // Reached for an individual client; a business whose reason is blank
                        // keeps the blank reason.
                        IndividualDTO individualDTO = (IndividualDTO) client;
                        nombreEmpresa = individualDTO.getName() + ("".equals(individualDTO.getFirstSurname()) || individualDTO.getFirstSurname() == null ? "" : " " + individualDTO.getFirstSurname());
                    }


                    // For example, name "Ana", surname "Ruiz" and reason "Bakery" give "Ana Ruiz\n
                    // - Bakery". A null or empty surname drops both the space and the surname, and
                    // a null reason drops the second line.
                    CharSequence charSequence = input.getName() + ("".equals(input.getFirstSurname()) || input.getFirstSurname() == null ? "" : " " + input.getFirstSurname()) + (nombreEmpresa == null ? "" : "\n - " + nombreEmpresa);
                    return charSequence;
                }
            }));

            new MaterialDialog.Builder(this).title(R.string.choose_contact_c).content(R.string.choose_activity_contact).cancelable(false).canceledOnTouchOutside(false).items(chars.toArray(new CharSequence[]{})).itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                @Override
                public boolean onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                    // Index i is valid for contactDTOs because chars kept the list's order.
                    saveAction(contactDTOs.get(i));
                    return false;
                }
            }).show();
        }
    }

    // First checks the contact's first delegation has a client
    // From there, save log
    // Without a client no actions are possible.
    private void saveAction(final ContactDTO contactDTO) {
        if (contactDTO.getDelegations() != null && !contactDTO.getDelegations().isEmpty() && contactDTO.getDelegations().get(0).getClient() != null) {
            ClientDTO client = contactDTO.getDelegations().get(0).getClient();
            final LogDTO logDTO = new LogDTO();
            // The user id is left unset when there is no session user.
            if (sessionUser != null && sessionUser.getUser(UserDTO.class) != null) {
                logDTO.setUserId(sessionUser.getUser(UserDTO.class).getId());
            }

            logDTO.setClient(client);
            // Reads call, which checkCalls sets before it hands the contacts to onContactFromCall.
            logDTO.setActivityType(call.getState());
            logDTO.setContactId(contactDTO.getId());
            logDTO.setDelegationId(contactDTO.getDelegations().get(0).getId());
            logDTO.setDestinationPhone(call.getPhoneNumber());
            // The start time is copied only when present, while the finish time is copied as it
            // is, null included.
            if (call.getStartedDate() != null) {
                logDTO.setStartDateTime(call.getStartedDate());
            }

            logDTO.setFinalDateTime(call.getFinishedDate());

            createNewTaskDialog = new MaterialDialog.Builder(this).title(R.string.activity_registered).content(R.string.create_task_for_activity).positiveText(R.string.ok).negativeText(R.string.cancel).cancelable(false).canceledOnTouchOutside(false).callback(new MaterialDialog.ButtonCallback() {

                @Override
                public void onPositive(MaterialDialog dialog) {
                    Intent intent = new Intent(TaskListActivity.this, TaskCreateActivity.class);
                    intent.putExtra("LOG_PARAM", logDTO);
                    intent.putExtra("LOG_CLIENT_PARAM", contactDTO.getDelegations().get(0).getClient());
                    intent.putExtra("LOG_CONTACT_PARAM", contactDTO);
                    intent.putExtra("LOG_DELEGATION_PARAM", (Serializable) contactDTO.getDelegations().get(0));
                    // onActivityResult reloads the list only if TaskCreateActivity also returns
                    // REFRESH as its result code.
                    startActivityForResult(intent, REFRESH);
                    super.onPositive(dialog);
                }

                @Override
                public void onNegative(MaterialDialog dialog) {
                    super.onNegative(dialog);
                    // Declining to create a task closes this screen.
                    finish();

                }
            }).build();

            // The create-task dialog is built above but only shown once the server accepts the
            // log, so the log id set here travels inside logDTO to TaskCreateActivity.
            // Once sent, the call is dropped from the intent, so a recreated screen does not log
            // it again.
            getIntent().removeExtra("call_extra");
            taskService.createLog(logDTO, new Callback<ResponseDTO<LogDTO>>() {
                @Override
                public void success(ResponseDTO<LogDTO> logDTOResponseDTO, Response response) {
                    // The server-assigned id is written into the same logDTO that onPositive later
                    // puts in the intent.
                    logDTO.setId(logDTOResponseDTO.getResponse().getId());
                    if (workingDialog != null && workingDialog.isShowing()) {
                        workingDialog.dismiss();
                    }
                    if (createNewTaskDialog != null) {
                        createNewTaskDialog.show();
                        createNewTaskDialog.setCanceledOnTouchOutside(false);
                        createNewTaskDialog.setCancelable(false);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // On failure only the progress dialog closes, and the create-task dialog is
                    // not shown.
                    workingDialog.dismiss();
                }
            });

        } else {
            // No delegation with a client means nothing is sent, so only the progress dialog is
            // closed here.
            if (workingDialog != null && workingDialog.isShowing()) {
                workingDialog.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("", "");
        // Both codes must equal REFRESH, so any other result, cancel included, leaves the list as
        // it is.
        if (requestCode == REFRESH && resultCode == REFRESH) {

            // The fragment is looked up by container id; anything other than a TaskListFragment
            // there is ignored.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_container);
            if (fragment != null && fragment instanceof TaskListFragment) {
                ((TaskListFragment) fragment).onRefresh();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

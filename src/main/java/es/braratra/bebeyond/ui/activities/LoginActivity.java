/*
 * Login screen that validates the email and password fields, queues background jobs and reacts to
 * their results through bus events. A tap on the login button runs the Validator. On success a
 * LoginJob is queued, and LoginCorrectEvent either opens the next screen or shows a consent
 * dialog. A consent choice stores the user in userDTOSelected and queues a ConsentimentJob, and
 * onLoginCorrectConsentiment reads that stored user back. The swipe layout's spinner is the single
 * loading indicator: every queued job shows it and every result or error event hides it. A version
 * check and a permission request run on resume only after onStop has set the KEY_WAS_PAUSED flag.
 */
package es.braratra.bebeyond.ui.activities;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.path.android.jobqueue.JobManager;
import com.rey.material.app.SimpleDialog;
import com.squareup.otto.Subscribe;

import es.braratra.bebeyond.BeBeyondApplication;
import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.calls.Call;
import es.braratra.bebeyond.service.dto.ws.CheckVersionDTO;
import es.braratra.bebeyond.service.dto.ws.ResponseVersionDTO;
import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.bebeyond.task.events.CheckAppVersionEvent;
import es.braratra.bebeyond.task.events.LoginCorrectConsentiment;
import es.braratra.bebeyond.task.events.LoginCorrectEvent;
import es.braratra.bebeyond.task.events.LoginRecordarClaveCorrectEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.task.jobs.CheckAppVersionJob;
import es.braratra.bebeyond.task.jobs.ConsentimentJob;
import es.braratra.bebeyond.task.jobs.LoginJob;
import es.braratra.bebeyond.task.jobs.LoginRecordarClaveJob;
import es.braratra.bebeyond.ui.util.Utils;
import es.braratra.bebeyond.ui.util.preference.ValidationUtils;
import es.braratra.coremodule.task.events.GenericErrorEvent;
import es.braratra.coremodule.ui.base.BaseActivity;
import es.braratra.utils.PreferencesUtils;
import es.braratra.utils.ScreenUtils;
import es.braratra.utils.SessionUser;

import java.util.List;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity implements Validator.ValidationListener {

    AlertDialog.Builder builder;
    /**
     * Set by registrarConsentimiento just before the consent job is queued, and read in
     * onLoginCorrectConsentiment when the result comes back. It stays null if no consent choice
     * was made.
     */
    private UserDTO userDTOSelected;
    @Inject
    JobManager jobManager;

    /**
     * Overwritten both by onValidationSucceeded and by onValidationEmail. The forgot-password job
     * reads it right after onValidationEmail fills it.
     */
    private String mail;

    @NotEmpty(message = "Email vacío") @InjectView (R.id.et_email)
    EditText etEmail;

    private String pass;

    @NotEmpty(message = "Contraseña vacía") @InjectView (R.id.et_pass)
    EditText etPass;

    @Inject
    ScreenUtils screenUtils;

    @InjectView (R.id.iv_background)
    ImageView ivBackground;

    @InjectView(R.id.imageView)
    ImageView imageView;

    @Inject
    PreferencesUtils preferencesUtils;
    private MaterialDialog versionDialog;
    private SimpleDialog forceUploadVersionDialog;

    @Inject
    CheckAppVersionJob checkAppVersionJob;

    @InjectView (R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;

    private Validator validator;

    private MaterialDialog dialogLogin;

    private MaterialDialog dialogConsentimiento;

    @Inject
    LoginRecordarClaveJob loginRecordarClaveJob;

    @Inject
    SessionUser sessionUser;

    @Override
    protected void onResume() {
        super.onResume();
        // The stored flag gates a one-off run: onStop sets it when the app goes to the background,
        // and it is set back to false here once the version job is queued.
        Boolean wasPaused = preferencesUtils.getPreferences("KEY_WAS_PAUSED", Boolean.class);
        if (wasPaused) {
            try {
                // The version code is sent as a decimal string, so versionCode 42 becomes "42".
                checkAppVersionJob.init(new CheckVersionDTO("" + getPackageManager().getPackageInfo(getPackageName(), 0).versionCode));
                // check version app
                jobManager.addJobInBackground(checkAppVersionJob);
                preferencesUtils.setPreferences("KEY_WAS_PAUSED", false);

                // Runtime permission checks exist only from API 23. Just two permissions are
                // tested, but if either one is missing, all seven are requested together under
                // request code 1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this,
                            Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.CALL_PHONE,
                                        Manifest.permission.READ_PHONE_STATE,
                                        Manifest.permission.PROCESS_OUTGOING_CALLS,
                                        Manifest.permission.CALL_PRIVILEGED,
                                        Manifest.permission.READ_CALL_LOG,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                1);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // If the package lookup throws, nothing is queued and the flag stays true, so the
                // next onResume tries the check again.
                e.printStackTrace();
            }
        }
    }

    /*
     * called when activity hides
     */
    @Override
    protected void onStop() {
        // The flag is set only when the helper reports the application going to the background,
        // not on every stop of this activity.
        if (ValidationUtils.isApplicationBroughtToBackground(this)) {
            preferencesUtils.setPreferences("KEY_WAS_PAUSED", true);
        }
        super.onStop();
    }

    @Subscribe
    public void onLoginRecordarClaveCorrectEvent(LoginRecordarClaveCorrectEvent loginRecordarClaveCorrectEvent) {
        dismissLoading();

        // The dialog content is just the email carried by the event, with a single button that
        // closes it.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .content(loginRecordarClaveCorrectEvent.getEmail())
                .negativeColor(Color.RED)
                .negativeText(getString(R.string.ok))
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).build();
        dialog.show();
    }

    @Subscribe
    public void onCheckVersionSuccess(final CheckAppVersionEvent checkAppVersionEvent) {
        if (checkAppVersionEvent != null && checkAppVersionEvent.getResponseVersionDTO() != null) {
            final ResponseVersionDTO responseVersion = checkAppVersionEvent.getResponseVersionDTO();
            // Action 1 shows an optional update dialog that can be cancelled. Action 2 shows a
            // dialog that cannot be dismissed and whose only button opens the update page. Any
            // other value shows nothing.
            switch (responseVersion.getAction()) {
                case 1:
                    // A new dialog is built only when none exists or the last one is no longer
                    // showing, so repeated version events do not stack dialogs.
                    if (versionDialog == null || (versionDialog != null && !versionDialog.isShowing())) {
                        // OPTIONAL UPDATE
                        versionDialog = new MaterialDialog.Builder(this)
                                .title(R.string.attention)
                                .neutralText(R.string.cancel)
                                .positiveText(R.string.ok)
                                .content(responseVersion.getMessage())
                                .callback(new MaterialDialog.ButtonCallback() {
                                    @Override
                                    public void onPositive(MaterialDialog dialog) {
                                        super.onPositive(dialog);
                                        goGPlay(responseVersion.getUrl());
                                    }

                                    @Override
                                    public void onNeutral(MaterialDialog dialog) {
                                        super.onNeutral(dialog);
                                    }
                                })
                                .build();
                        versionDialog.show();
                    }
                    break;
                case 2:
                    // Same guard as the optional case. With cancelable(false) the back key does
                    // not close this dialog.
                    if (forceUploadVersionDialog == null || (forceUploadVersionDialog != null && !forceUploadVersionDialog.isShowing())) {
                        forceUploadVersionDialog = new SimpleDialog(LoginActivity.this);
                        forceUploadVersionDialog.message(responseVersion.getMessage())
                                .title(R.string.attention)
                                .titleColor(getResources().getColor(R.color.app_blue))
                                .cancelable(false)
                                .positiveAction(R.string.ok)
                                .positiveActionClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        goGPlay(responseVersion.getUrl());
                                    }
                                })
                                .show();
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Opens the address stored in R.string.url_apk with an ACTION_VIEW intent. The url argument
     * only picks between the two branches, and only the second one catches
     * ActivityNotFoundException when no app can open the address.
     */
    public void goGPlay(String url) {
        if (url != null) {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_apk)));
            startActivity(intent);
        } else {
            final String appPackageName = this.getPackageName();
            try {
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse(getString(R.string.url_apk)));
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                Log.e("UpdateVersion", "Fail");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        // Has to follow setContentView, because it looks the views up in the inflated layout. The
        // Validator below also needs these fields filled before validate runs.
        ButterKnife.inject(this);

        // Validación
        validator = new Validator(this);
        // Validation results come back to this activity through onValidationSucceeded or
        // onValidationFailed.
        validator.setValidationListener(this);

        swipeRefreshLayout.setColorSchemeResources(R.color.app_blue);
        // The pull gesture is turned off, so the layout serves only as a spinner driven by
        // showLoading and dismissLoading.
        swipeRefreshLayout.setEnabled(false);

        // When the package name equals this one value, the logo is swapped for an alternative
        // launcher image.
        if (getPackageName().equals("web.link.crmbeyond.latam")) {
            imageView.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.launcher_latam));
        }
        imageAnimation();

    }

    @OnClick(R.id.loggin_button)
    public void onLogin() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closes the soft keyboard through the password field's window token before validation
        // starts.
        imm.hideSoftInputFromWindow(etPass.getWindowToken(), 0);
        validator.validate();
    }

    @OnClick(R.id.privacity_link)
    public void onPrivacity() {
        Uri uri = Uri.parse("https://app.example/politica-privacidad");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @OnClick(R.id.forgetPassword)
    public void onForgotPassword() {
        // onValidationEmail fills mail as a side effect, and the job below reads it.
        if (onValidationEmail()) {
            // The single injected job instance is re-initialised and queued again on each tap.
            loginRecordarClaveJob.init(mail);
            jobManager.addJobInBackground(loginRecordarClaveJob);
            showLoading();
        }
    }

    private void imageAnimation() {
        // Slides the background left from 0 to minus 95 dp, converted to pixels by screenUtils,
        // over 1000 ms after a 500 ms delay, slowing toward the end.
        ObjectAnimator anim = ObjectAnimator.ofFloat(ivBackground, "translationX", 0, -screenUtils.convertDpToPixel(95f));
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(1000);
        anim.setStartDelay(500);
        anim.start();
    }

    @Override
    public void onValidationSucceeded() {
        // The Validator has only checked that the fields are non-empty, so the email format is
        // checked here before anything is queued.
        mail = etEmail.getText().toString();

        if (!Utils.isValidEmail(mail)) {

            MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .content(getString(R.string.email_incorrect))
                    .negativeColor(Color.RED)
                    .negativeText(getString(R.string.revise))
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    }).build();
            dialog.show();
        } else {
            pass = etPass.getText().toString();

            // A LoginJob is fetched from the object graph on every login attempt. The
            // forgot-password flow instead reuses one injected job.
            LoginJob job = BeBeyondApplication.get(this).getObjectGraph().get(LoginJob.class);
            job.init(mail, pass);
            jobManager.addJobInBackground(job);
            showLoading();

        }
    }

    /**
     * Returns true when the email field holds a valid address. Otherwise it shows the same error
     * dialog as a failed login and returns false.
     */
    public Boolean onValidationEmail() {

        mail = etEmail.getText().toString();

        if (!Utils.isValidEmail(mail)) {

            MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .content(getString(R.string.email_incorrect))
                    .negativeColor(Color.RED)
                    .negativeText(getString(R.string.revise))
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    }).build();
            dialog.show();
            return false;

        }

        return true;


    }

    @Override
    public void onValidationFailed(final List<ValidationError> errors) {

        // The messages are joined with CRLF, so two empty fields give a two-line text. When the
        // dialog is dismissed, focus moves to the view of the first error.
        String message = errors.get(0).getCollatedErrorMessage(this);

        if (errors.size() > 0) {
            for (int i = 1; i < errors.size(); i++) {
                message += "\r\n" + errors.get(i).getCollatedErrorMessage(this);
            }
        }

        dialogLogin = new MaterialDialog.Builder(this)
                .title(R.string.attention)
                .negativeText(R.string.revise)
                .content(message)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        errors.get(0).getView().requestFocus();
                    }
                })
                .build();
        dialogLogin.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Subscribe
    public void onLoginResultCorrect(final LoginCorrectEvent loginCorrectEvent) {
        dismissLoading();
        // The session user is cleared and an empty UserDTO is handed to Call before branching, so
        // the consent path has no logged-in user until consent is confirmed.
        sessionUser.setUser(null);
        Call.setUserDTO(this, new UserDTO());

        // With no consent object, or a consent flag that is false, the user is stored and the next
        // screen opens at once. A flag that is true shows the consent dialog instead.
        if (loginCorrectEvent.getUserDTO().getLibConsentimiento() == null) {

            // The locale is forced from the user data before the next screen starts.
            Utils.forceLocale(this, loginCorrectEvent.getUserDTO());
            sessionUser.setUser(loginCorrectEvent.getUserDTO());
            Call.setUserDTO(this, loginCorrectEvent.getUserDTO());
            Intent intent = new Intent(this, DashboardActivity.class);
            // When this activity was started with a "call_extra" extra, TaskListActivity opens
            // instead of the dashboard and receives both extras.
            if (getIntent() != null && getIntent().getSerializableExtra("call_extra") != null) {
                intent = new Intent(this, TaskListActivity.class);
                intent.putExtra("call_extra", getIntent().getSerializableExtra("call_extra"));
                intent.putExtra("call_contacst", getIntent().getSerializableExtra("call_contacst"));
            }
            startActivity(intent);
            finish();

        } else {

            if (!loginCorrectEvent.getUserDTO().getLibConsentimiento().getConsentimiento()) {
                Utils.forceLocale(this, loginCorrectEvent.getUserDTO());
                sessionUser.setUser(loginCorrectEvent.getUserDTO());
                Call.setUserDTO(this, loginCorrectEvent.getUserDTO());
                Intent intent = new Intent(this, DashboardActivity.class);
                if (getIntent() != null && getIntent().getSerializableExtra("call_extra") != null) {
                    intent = new Intent(this, TaskListActivity.class);
                    intent.putExtra("call_extra", getIntent().getSerializableExtra("call_extra"));
                    intent.putExtra("call_contacst", getIntent().getSerializableExtra("call_contacst"));
                }
                startActivity(intent);
                finish();
            } else {

                View alertDialogView = LayoutInflater.from(this).inflate(R.layout.activity_consentimiento, null);
                WebView myWebView = (WebView) alertDialogView.findViewById(R.id.webview);
                // The consent body from the user data is loaded into the WebView as HTML encoded
                // in UTF-8.
                myWebView.loadData(loginCorrectEvent.getUserDTO().getLibConsentimiento().getCuerpo(), "text/html", "utf-8");
                ImageView ivCancel = (ImageView) alertDialogView.findViewById(R.id.ivCancel);
                builder = new AlertDialog.Builder(this);
                builder.setView(alertDialogView)
                        .setCancelable(false)
                        .setPositiveButton(R.string.deny, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                registrarConsentimiento(loginCorrectEvent.getUserDTO(), false);
                                showLoading();
                            }
                        })
                        .setNegativeButton(R.string.aceptar, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                registrarConsentimiento(loginCorrectEvent.getUserDTO(), true);
                                showLoading();
                            }
                        });

                final AlertDialog builderDialog = builder.show();

                // The close icon only dismisses the dialog. No choice is registered and the
                // session stays cleared, so the user remains on the login screen.
                ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builderDialog.dismiss();
                    }
                });


            }

        }


    }

    @Subscribe
    public void onLoginCorrectConsentiment(LoginCorrectConsentiment loginCorrectConsentiment) {

        // Only a true consent result stores userDTOSelected and navigates. A false or null result
        // just hides the spinner.
        if (loginCorrectConsentiment.getConsentimiento() != null) {
            if (loginCorrectConsentiment.getConsentimiento()) {

                sessionUser.setUser(userDTOSelected);
                Utils.forceLocale(this, userDTOSelected);
                Call.setUserDTO(this, userDTOSelected);

                Intent intent = new Intent(this, DashboardActivity.class);
                if (getIntent() != null && getIntent().getSerializableExtra("call_extra") != null) {
                    intent = new Intent(this, TaskListActivity.class);
                    intent.putExtra("call_extra", getIntent().getSerializableExtra("call_extra"));
                    intent.putExtra("call_contacst", getIntent().getSerializableExtra("call_contacst"));
                }
                startActivity(intent);
                finish();

            }
        }

        dismissLoading();

    }

    private void registrarConsentimiento(UserDTO userDTO, Boolean isConsentimiento) {

        userDTOSelected = userDTO;

        ConsentimentJob consentimentJob = BeBeyondApplication.get(this).getObjectGraph().get(ConsentimentJob.class);
        // The consent id is narrowed to an int and sent together with the user's choice.
        consentimentJob.init(userDTO.getLibConsentimiento().getId().intValue(), isConsentimiento);
        jobManager.addJobInBackground(consentimentJob);

    }

    @Override
    public void onRequestPermissionsResult
            (int requestCode, String permissions[], int[] grantResults) {
        // Request code 1 matches the permission request made in onResume.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {

                }
                return;
            }
        }
    }

    @Subscribe
    public void onLoginResultFailure(WsFailureErrorEvent wsFailureErrorEvent) {
        dismissLoading();
        // Reuses the dialogLogin field and shows the error message carried by the failure event.
        dialogLogin = new MaterialDialog.Builder(this)
                .title(R.string.attention)
                .negativeText(R.string.ok)
                .content(wsFailureErrorEvent.getErrorMessage())
                .build();
        dialogLogin.show();
    }

    @Subscribe
    public void onGenericErrorReceive(GenericErrorEvent errorEvent) {
        // Any generic error only hides the spinner, with no message shown here.
        dismissLoading();
    }

    private void showLoading() {
        // Shows the refresh spinner, which is the screen's only progress indicator.
        swipeRefreshLayout.setRefreshing(true);
    }

    private void dismissLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

}

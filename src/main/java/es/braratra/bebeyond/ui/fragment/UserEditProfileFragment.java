/*
 * Lets the session user change their avatar and password by queuing background jobs and reacting
 * to the events those jobs post. An avatar change starts from a click on the image or its button
 * and goes through CameraUtils' chooser. The picture comes back in onActivityResult and is sent in
 * a UserUpdateAvatarJob. A password change starts with the Saripaar validator checking the two
 * annotated fields, and on success a UserUpdatePassJob carries both passwords. The outcome arrives
 * through the @Subscribe methods: a success refreshes the avatar or clears the fields, and a
 * WsFailureErrorEvent opens a dialog.
 */
package es.braratra.bebeyond.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.path.android.jobqueue.JobManager;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import es.braratra.bebeyond.BeBeyondApplication;
import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.dto.ws.AvatarDTO;
import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.bebeyond.task.events.UserUpdateAvatarEvent;
import es.braratra.bebeyond.task.events.UserUpdatePassEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.task.jobs.UserUpdateAvatarJob;
import es.braratra.bebeyond.task.jobs.UserUpdatePassJob;
import es.braratra.bebeyond.ui.base.DrawerActivity;
import es.braratra.bebeyond.ui.util.preference.PicassoUtil;
import es.braratra.utils.CameraUtils;
import es.braratra.utils.SessionUser;

import java.util.List;

import javax.inject.Inject;

/**
 * Edits the session user's profile: a new avatar from the camera or the gallery, and a new
 * password, which the server accepts only with the current one.
 */
public class UserEditProfileFragment extends BaseFragment implements Validator.ValidationListener {

    /**
     * Gives the user that each update job sends, read again at the start of every update.
     */
    @Inject
    SessionUser sessionUser;

    /**
     * Runs the update jobs; addJobInBackground queues them without blocking the UI thread.
     */
    @Inject
    JobManager jobManager;

    /**
     * Opens the camera or gallery chooser, remembers the uri of the last photo taken and turns a
     * picture's uri into Base64.
     */
    @Inject
    CameraUtils cameraUtils;

    ImageView ivAvatar;

    /**
     * An empty field fails validation with this message, which onValidationFailed then shows.
     */
    @NotEmpty(message = "Contraseña actual vacía")
    EditText etCurrentPass;

    @NotEmpty(message = "Contraseña nueva vacía")
    EditText etNewPass;

    /**
     * Created in onCreateView, after the annotated EditTexts are found, because validate() reads
     * them.
     */
    private Validator validator;

    Picasso picasso;

    @Override
    public int getLayout() {
        return R.layout.fragment_edit_profile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set up here so it is ready before onCreateView calls showAvatar.
        picasso = PicassoUtil.providePicasso(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ivAvatar = (ImageView) view.findViewById(R.id.iv_edit_avatar);
        etCurrentPass = (EditText) view.findViewById(R.id.et_current_pass);
        etNewPass = (EditText) view.findViewById(R.id.et_new_pass);

        // The validator inspects this fragment's @NotEmpty fields and reports to
        // onValidationSucceeded or onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);

        // One listener is shared by the image and the button, so both open the same chooser; the
        // picked picture then arrives in onActivityResult.
        View.OnClickListener changeAvatar = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraUtils.displayChooser(UserEditProfileFragment.this);
            }
        };
        ivAvatar.setOnClickListener(changeAvatar);
        view.findViewById(R.id.btn_change_avatar).setOnClickListener(changeAvatar);
        view.findViewById(R.id.btn_change_pass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validator.validate();
            }
        });

        // Only a DrawerActivity host has its toolbar title set; any other host keeps its own.
        if (getActivity() instanceof DrawerActivity) {
            ((DrawerActivity) getActivity()).setToolbar(getString(R.string.edit_profile));
        }
        // Shows the stored avatar at once; a successful update later replaces it through
        // onUpdateAvatar.
        showAvatar(sessionUser.getUser(UserDTO.class));
        return view;
    }

    private void showAvatar(UserDTO user) {
        // Falls back to the placeholder when the user, the avatar or its url is null, or when the
        // url is empty.
        if (user != null && user.getAvatar() != null && user.getAvatar().getUrl() != null
                && !user.getAvatar().getUrl().equals("")) {
            // Spaces are escaped by hand, so "a b.png" loads as "a%20b.png"; every other character
            // passes unchanged. Both branches crop to 480 by 240.
            picasso.load(user.getAvatar().getUrl().replace(" ", "%20"))
                    .placeholder(R.drawable.placeholder_avatar)
                    .resize(480, 240).centerCrop().into(ivAvatar);
        } else {
            picasso.load(R.drawable.placeholder_avatar).resize(480, 240).centerCrop().into(ivAvatar);
        }
    }

    /**
     * The picture comes back from the camera (written to CameraUtils' last file) or from the
     * gallery (the picked uri), and is sent as the avatar's Base64.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick stops here, so no job is queued.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // For a capture, the uri is the one CameraUtils kept when it started the camera. A gallery
        // pick carries its uri in data, and a null data is skipped.
        if (requestCode == CameraUtils.REQUEST_IMAGE_CAPTURE) {
            updateAvatar(cameraUtils.getLastPhotoUri());
        } else if (requestCode == CameraUtils.SELECT_PICTURE && data != null) {
            updateAvatar(data.getData());
        }
    }

    /**
     * Sends the session user with its avatar replaced by the picture's Base64. The reply comes
     * back in onUpdateAvatar or onUpdateFailure.
     */
    private void updateAvatar(Uri uri) {
        UserDTO user = sessionUser.getUser(UserDTO.class);
        AvatarDTO avatar = new AvatarDTO();
        avatar.setBase64(cameraUtils.getBase64(uri));
        user.setAvatar(avatar);
        // Cleared so the request carries no birth date; the password update does the same.
        user.setBornDate(null);

        // The job is taken from the application's object graph so its dependencies are injected
        // before init hands it the user.
        UserUpdateAvatarJob job = BeBeyondApplication.get(getActivity()).getObjectGraph().get(UserUpdateAvatarJob.class);
        job.init(user);
        jobManager.addJobInBackground(job);
    }

    /**
     * Runs only when both fields are non-empty. The current password goes in pass and the new one
     * in newPass, and the reply comes back in onUpdatePass or onUpdateFailure.
     */
    @Override
    public void onValidationSucceeded() {
        UserDTO user = sessionUser.getUser(UserDTO.class);
        user.setPass(etCurrentPass.getText().toString());
        user.setNewPass(etNewPass.getText().toString());
        user.setBornDate(null);

        UserUpdatePassJob job = BeBeyondApplication.get(getActivity()).getObjectGraph().get(UserUpdatePassJob.class);
        job.init(user);
        jobManager.addJobInBackground(job);
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Joins every message with CRLF into one dialog; for example, two empty fields give their
        // two messages on two lines.
        String message = errors.get(0).getCollatedErrorMessage(getActivity());
        for (int i = 1; i < errors.size(); i++) {
            message += "\r\n" + errors.get(i).getCollatedErrorMessage(getActivity());
        }
        new MaterialDialog.Builder(getActivity())
                .title(R.string.attention)
                .negativeText(R.string.revise)
                .content(message)
                .show();
    }

    /**
     * The drawer stores the returned user in the session; here the new avatar is shown.
     */
    @Subscribe
    public void onUpdateAvatar(UserUpdateAvatarEvent event) {
        // Shows the avatar of the user the event carries, not the session's copy.
        showAvatar(event.getUserDTO());
        Toast.makeText(getActivity(), R.string.avatar_updated, Toast.LENGTH_SHORT).show();
    }

    @Subscribe
    public void onUpdatePass(UserUpdatePassEvent event) {
        // Both fields are cleared, so another change needs both passwords typed again.
        etCurrentPass.setText("");
        etNewPass.setText("");
        Toast.makeText(getActivity(), R.string.pass_updated, Toast.LENGTH_SHORT).show();
    }

    /**
     * Has no filter: any WsFailureErrorEvent that reaches this subscriber opens a dialog,
     * whichever request failed.
     */
    @Subscribe
    public void onUpdateFailure(WsFailureErrorEvent event) {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.attention)
                .negativeText(R.string.ok)
                .content(event.getErrorMessage())
                .show();
    }
}

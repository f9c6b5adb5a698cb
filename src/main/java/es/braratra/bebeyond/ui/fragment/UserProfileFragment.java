/*
 * Shows the signed-in user's profile screen. On each resume it reads the user from the injected
 * session, fills in the name, birth date and mail, and loads the avatar with Picasso. It also
 * passes the same user to any navigation drawer fragment present. The options menu either swaps in
 * the edit-profile fragment, keeping this screen on the back stack, or logs out by clearing the
 * stored user and restarting at the login screen as a fresh task. The injected session and the
 * bound views must be in place before onResume, since initView reads both.
 */
package es.braratra.bebeyond.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.squareup.picasso.Picasso;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.calls.Call;
import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.bebeyond.ui.activities.LoginActivity;
import es.braratra.bebeyond.ui.base.DrawerActivity;
import es.braratra.bebeyond.ui.base.NavigationDrawerFragment;
import es.braratra.bebeyond.ui.util.preference.PicassoUtil;
import es.braratra.utils.SessionUser;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class UserProfileFragment extends BaseFragment {

    /**
     * Tag under which the edit fragment is added, so it can be found again through the fragment
     * manager.
     */
    public static final String USER_EDIT_PROFILE_FR_TAG = "USER_EDIT_PROFILE_FR_TAG";

    @Inject
    SessionUser sessionUser;

    @InjectView(R.id.tv_user_name)
    TextView tvUserName;

    @InjectView(R.id.iv_user_avatar)
    ImageView ivUser;

    @InjectView(R.id.tv_user_date)
    TextView tvUserDate;

    @InjectView(R.id.tv_user_mail)
    TextView tvUserMail;

    /**
     * Reloaded from the session on every initView call; onResume reads it only after that call, so
     * the order there matters.
     */
    private UserDTO userDTO;

    private SimpleDateFormat dateFormat;

    Picasso picasso;

    @Override
    public int getLayout() {
        return R.layout.fragment_profile;
    }

    public static UserProfileFragment newInstance() {
        UserProfileFragment fragment = new UserProfileFragment();

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fixed day/month/year pattern with a Spanish locale, independent of the device locale;
        // created once and reused on every resume.
        dateFormat = new SimpleDateFormat("dd/MM/yyyy", new Locale("es", "ES"));

        // Picasso instance from PicassoUtil, kept for the avatar loads in onResume.
        picasso = PicassoUtil.providePicasso(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must run first: it reloads userDTO from the session, which the drawer update and avatar
        // load below both use.
        initView();

        // Scans every fragment the activity holds; the list can contain null slots, hence the null
        // check, and each NavigationDrawerFragment gets the current user.
        List<Fragment> fragmentList = getActivity().getSupportFragmentManager().getFragments();

        for (int i = 0 ; i<fragmentList.size(); i++) {
            if (fragmentList.get(i) != null && fragmentList.get(i) instanceof NavigationDrawerFragment) {
                ((NavigationDrawerFragment) fragmentList.get(i)).setAvatar(userDTO);
            }
        }

        // A non-empty URL is loaded with every space encoded as %20, so a name "a b.png" becomes
        // "a%20b.png". A missing user, a missing avatar or an empty URL loads the background
        // placeholder instead, and both cases are cropped to 480x240.
        if (userDTO != null && userDTO.getAvatar() != null) {
            if (userDTO.getAvatar().getUrl() != null && !userDTO.getAvatar().getUrl().equals("")) {
                picasso.load(userDTO.getAvatar().getUrl().replace(" ", "%20"))
                        .placeholder(R.drawable.placeholder_avatar)
                        .resize(480, 240)
                        .centerCrop()
                        .into(ivUser);
            } else {
                picasso.load(R.drawable.placeholder_background)
                        .resize(480, 240)
                        .centerCrop()
                        .into(ivUser);
            }
        } else {
            picasso.load(R.drawable.placeholder_background)
                    .resize(480, 240)
                    .centerCrop()
                    .into(ivUser);
        }
    }

    public void initView() {
        initializeToolbar(getString(R.string.my_profile));
        userDTO = sessionUser.getUser(UserDTO.class);

        if (userDTO != null) {

            // The name is written only when both surnames and the name are present, as "Surname1
            // Surname2, Name"; otherwise the view keeps its previous text.
            if (userDTO.getSurname1() != null && userDTO.getSurname2() != null && userDTO.getName() != null) {
                tvUserName.setText(userDTO.getSurname1() + " " + userDTO.getSurname2() + ", " + userDTO.getName());
            }

            // Same avatar choice as in onResume, but through Picasso.with and without URL
            // rewriting; onResume then loads into the same view again.
            if (userDTO.getAvatar() != null) {
                if (userDTO.getAvatar().getUrl() != null && !userDTO.getAvatar().getUrl().equals("")) {
                    Picasso.with(getActivity()).load(userDTO.getAvatar().getUrl())
                            .placeholder(R.drawable.placeholder_avatar)
                            .resize(480, 240)
                            .centerCrop()
                            .into(ivUser);
                } else {
                    Picasso.with(getActivity()).load(R.drawable.placeholder_background)
                            .resize(480, 240)
                            .centerCrop()
                            .into(ivUser);
                }
            } else {
                Picasso.with(getActivity()).load(R.drawable.placeholder_background)
                        .resize(480, 240)
                        .centerCrop()
                        .into(ivUser);
            }

            if (userDTO.getBornDate() != null) {
                tvUserDate.setText(dateFormat.format(userDTO.getBornDate()));
            }

            if (userDTO.getMail() != null) {
                tvUserMail.setText(userDTO.getMail());
            }
        }
    }

    /**
     * Sets the title only when the host is a DrawerActivity; any other host keeps its toolbar
     * unchanged.
     */
    public void initializeToolbar(String title) {
        if (getActivity() instanceof DrawerActivity) {
            DrawerActivity drawerActivity = (DrawerActivity) getActivity();
            drawerActivity.setToolbar(
                    title
            );
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_user_logout, menu);
        menu.findItem(R.id.item_user_logout);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_user_edit:

                UserEditProfileFragment nextFrag = new UserEditProfileFragment();

                // Replaces whatever is in the activity container and adds the transaction to the
                // back stack, so Back returns to this profile.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.activity_container, nextFrag, USER_EDIT_PROFILE_FR_TAG)
                        .addToBackStack(null)
                        .commit();

                break;
            case R.id.item_user_logout:
                closeSession();
                break;
        }
        // Both handled items still fall through to the superclass, and its return value is passed
        // on.
        return super.onOptionsItemSelected(item);
    }

    private void closeSession() {

        // Clears the session user and stores an empty UserDTO through Call. Login then starts with
        // CLEAR_TASK and NEW_TASK so no earlier activity stays on the stack, and finishing the
        // host ends this screen too.
        sessionUser.setUser(null);
        Call.setUserDTO(getActivity(), new UserDTO());

        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        getActivity().finish();
    }
}

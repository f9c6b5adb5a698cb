/*
 * Shows the session user's name, avatar and client logo, a three-column grid set up from that
 * user, and a button for today's events. initView wires the grid and asks EventsDatasource for
 * today's event count. The answer returns as an EventsCountEvents on the Otto bus, and when it is
 * positive the empty-state button flips out and the count button flips in. onResume reloads both
 * avatars on every return to the screen. The two buttons open the diary or the event-creation
 * screen.
 */
package es.braratra.bebeyond.ui.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pkmmte.view.CircularImageView;
import com.rey.material.widget.Button;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.data.repository.EventsDatasource;
import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.bebeyond.task.events.EventsCountEvents;
import es.braratra.bebeyond.ui.activities.DiaryActivity;
import es.braratra.bebeyond.ui.activities.EventCreateActivity;
import es.braratra.bebeyond.ui.adapters.DashboardAdapter;
import es.braratra.bebeyond.ui.base.DrawerActivity;
import es.braratra.bebeyond.ui.util.preference.PicassoUtil;
import es.braratra.utils.SessionUser;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.inject.Inject;

public class DashboardFragment extends BaseFragment {

    @Inject
    EventsDatasource eventsDatasource;

    @InjectView(R.id.civ_user_avatar)
    CircularImageView ivUser;

    @InjectView(R.id.iv_client_bussiness_avatar)
    ImageView ivBussinessAvatar;

    @InjectView(R.id.tv_user_name)
    TextView tvUserName;

    @InjectView(R.id.events_not_btn)
    Button eventsNotBtn;

    @InjectView(R.id.events_not_empty_btn)
    Button eventsNotEmptyBtn;

    @InjectView(R.id.rv_events)
    RecyclerView rvEvents;

    @Inject
    SessionUser sessionUser;

    /**
     * Created in onCreate, which runs before onCreateView, so initView can format dates with it:
     * two-digit day and month, four-digit year, separated by slashes.
     */
    DateFormat dateFormat;
    /**
     * Built by PicassoUtil in onCreate and used only by refreshAvatar.
     */
    Picasso picasso;

    public static DashboardFragment newInstance() {
        DashboardFragment fragment = new DashboardFragment();
        return fragment;
    }

    public DashboardFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initView();
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        picasso = PicassoUtil.providePicasso(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading in onResume rather than only at view creation picks up avatar changes made while
        // another screen was on top.
        refreshAvatar();
    }

    private void refreshAvatar() {
        // With no session user nothing is loaded, and both image views keep their current content.
        UserDTO user = sessionUser.getUser(UserDTO.class);
        if (user != null) {
            if (user.getAvatar() != null) {
                if (user.getAvatar().getUrl() != null && !user.getAvatar().getUrl().equals("")) {
                    // Spaces are encoded as %20 so the string parses as a URL. resize takes
                    // pixels, so the user avatar is decoded at 80x80 px on every screen density,
                    // with centerCrop filling the frame.
                    picasso.load(user.getAvatar().getUrl().replace(" ", "%20"))
                            .placeholder(R.drawable.placeholder_avatar)
                            .resize(80, 80).centerCrop()
                            .into(ivUser);
                } else {
                    // An empty avatar URL falls back to the placeholder, at the same size and crop
                    // as a real avatar.
                    picasso.load(R.drawable.placeholder_avatar).resize(80, 80).centerCrop().into(ivUser);
                }
            } else {
                // A missing avatar object falls back to the placeholder in the same way.
                picasso.load(R.drawable.placeholder_avatar).resize(80, 80).centerCrop().into(ivUser);
            }

            //CLIENT AVATAR
            if (user.getClientAvatar() != null && !"".equals(user.getClientAvatar())) {
                // 80 dp converted to pixels, e.g. density 2.0 gives 160 px; centerInside keeps the
                // whole logo visible instead of cropping it.
                int sizeInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        80,
                        getResources().getDisplayMetrics());
                picasso.load(user.getClientAvatar().replace(" ", "%20"))
                        .resize(sizeInPixels, sizeInPixels).centerInside().into(ivBussinessAvatar);
            }

        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_dashboard;
    }


    public void initView() {
        initializeToolbar();

        // Three columns scrolling vertically, not reversed.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        rvEvents.setLayoutManager(layoutManager);

        RecyclerView.Adapter dashboardAdapter = new DashboardAdapter(getActivity());
        rvEvents.setAdapter(dashboardAdapter);

        // The user drives both the name label and the grid; the grid's setUp and refresh are
        // skipped when no one is logged in.
        UserDTO user = sessionUser.getUser(UserDTO.class);

        if (user != null) {
            if (user.getName() != null && user.getSurname1() != null) {
                // Runs only when name and surname1 are both non-null; the surname is appended
                // after a space only if non-empty, e.g. name "A", surname "" → "A", surname "B" →
                // "A B".
                tvUserName.setText(user.getName() + ((user.getSurname1() != null && !"".equals(user.getSurname1())) ? " " + user.getSurname1() : ""));
            }
            ((DashboardAdapter) dashboardAdapter).setUp(user);
            dashboardAdapter.notifyDataSetChanged();
        }

        Calendar cal = Calendar.getInstance();
        // The same formatted day is sent as both bounds, so the count covers today only. The
        // result arrives later through onEventsCountEvents.
        eventsDatasource.countEvents(dateFormat.format(cal.getTime()), dateFormat.format(cal.getTime()));
    }


    public void initializeToolbar() {

        if (getActivity() instanceof DrawerActivity) {

            DrawerActivity drawerActivity = (DrawerActivity) getActivity();
            // The title is a fixed literal rather than a string resource.
            drawerActivity.setToolbar("Dashboard");
        }

    }

    @OnClick(R.id.events_not_btn)
    public void onEventsClicked() {
        Intent toDiaryIntent = new Intent(getActivity(), DiaryActivity.class);
        startActivity(toDiaryIntent);
    }

    @OnClick(R.id.events_not_empty_btn)
    public void onEmptyEventsClicked() {
        Intent createEventIntent = new Intent(getActivity(), EventCreateActivity.class);
        startActivity(createEventIntent);
    }

    @Subscribe
    public void onEventsCountEvents(EventsCountEvents eventsCount) {
        final int count = eventsCount.getCountEvents().intValue();
        if (count > 0) {
            // Starts edge-on (rotated 90° on X), so the count button is invisible until the
            // flip-in animation turns it flat.
            eventsNotBtn.setRotationX(90);
            // count is passed twice: the first picks the plural form, the second is formatted into
            // the text.
            eventsNotBtn.setText(getResources().getQuantityString(R.plurals.events_today, count, count));

            // Declared final so the listener below can start it once the empty-state button has
            // finished rotating away.
            final ObjectAnimator animationVisible = ObjectAnimator.ofFloat(eventsNotBtn, "rotationX", 90f, 0f);
            animationVisible.setDuration(900);
            animationVisible.setInterpolator(new DecelerateInterpolator());

            // Rotates 0° to 90° over 900 ms, speeding up, so the old button turns edge-on before
            // the swap.
            ObjectAnimator animationGone = ObjectAnimator.ofFloat(eventsNotEmptyBtn, "rotationX", 0f, 90f);
            animationGone.setDuration(900);
            animationGone.setInterpolator(new AccelerateInterpolator());
            animationGone.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Visibility is swapped only at the end, then the count button rotates 90° to
                    // 0° while slowing down, which reads as a single card flip.
                    eventsNotEmptyBtn.setVisibility(View.GONE);
                    eventsNotBtn.setVisibility(View.VISIBLE);
                    animationVisible.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animationGone.start();
        }
    }

}

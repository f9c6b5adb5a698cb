/*
 * Shows the side navigation menu with a header for the logged-in user and a list of destinations.
 * onAttach injects dependencies and takes the host activity as the callback target, and onCreate
 * registers on the bus and restores the selected row. onCreateView then builds the header and the
 * list from the session user. The host must call setUp to attach the DrawerLayout and toggle. A
 * tapped item is stored and the drawer closed, and the toggle's onDrawerClosed passes the item to
 * the callbacks. Logout clears the session and restarts at the login screen.
 */
package es.braratra.bebeyond.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pkmmte.view.CircularImageView;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import es.braratra.bebeyond.BeBeyondApplication;
import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.calls.Call;
import es.braratra.bebeyond.service.dto.ws.MenuDTO;
import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.bebeyond.task.events.UserUpdateAvatarEvent;
import es.braratra.bebeyond.ui.activities.AroundMeActiviy;
import es.braratra.bebeyond.ui.activities.ClientsActivity;
import es.braratra.bebeyond.ui.activities.ContactsListActivity;
import es.braratra.bebeyond.ui.activities.DashboardActivity;
import es.braratra.bebeyond.ui.activities.DiaryActivity;
import es.braratra.bebeyond.ui.activities.LoginActivity;
import es.braratra.bebeyond.ui.activities.TaskListActivity;
import es.braratra.bebeyond.ui.activities.UserActivity;
import es.braratra.bebeyond.ui.adapters.base.NavDrawerAdapter;
import es.braratra.bebeyond.ui.util.preference.PicassoUtil;
import es.braratra.coremodule.ui.model.base.DrawerItem;
import es.braratra.utils.PreferencesUtils;
import es.braratra.utils.SessionUser;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Fragment that represents the navigation drawer(APP's navigation menu)
 * **/
public class NavigationDrawerFragment extends Fragment {

	//region PICASSO
	Picasso picasso;
	//endregion

	//region INJECTS

	@Inject
	public Bus bus;
	//endregion

	//region VIEWS
	UserDTO userDTO;
	/**
	 * Filled by ButterKnife.inject in onCreateView, so these are null before the view exists.
	 */
	@InjectView(R.id.civ_user_avatar)
	CircularImageView ivUser;
	@InjectView(R.id.iv_business_avatar) ImageView ivBusiness;
	@InjectView(R.id.tv_user_name)
	TextView tvUserName;

	@InjectView(R.id.drawer_list)
	ListView mDrawerListView;
	@InjectView(R.id.iv_bg)
	ImageView ivBg;
	//endregion

	//region Fields del Fragment
	private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";
	private static final String TIPO_CONTENIDO_KEY = "TIPO_CONTENIDO_KEY";

	NavDrawerAdapter mDrawerAdapter;


	/**
	 * Taken from the host activity in onAttach and cleared in onDetach. Null checks elsewhere stop
	 * navigation while the fragment is detached.
	 */
	private NavigationDrawerCallbacks mCallbacks;


	/**
	 * These three are set only in setUp. isDrawerOpen, selectItem and onClickUser check for null,
	 * but onClickCancel and onConfigurationChanged assume setUp has already run.
	 */
	private ActionBarDrawerToggle mDrawerToggle;
	private DrawerLayout mDrawerLayout;
	private View mFragmentContainerView;

	/**
	 * Restored in onCreate, updated by selectItem and saved in onSaveInstanceState; onCreateView
	 * uses it to re-check the list row.
	 */
	private int mCurrentSelectedPosition = 0;
	private boolean mFromSavedInstanceState;
	/**
	 * Makes onAttach inject only on its first call; later attaches keep the fields already set.
	 */
	private boolean mFistAttach = true;
	//endregion

	//region INJECTS
	@Inject
	SessionUser sessionUser;
	@Inject
	PreferencesUtils preferencesUtils;
	//endregion

	private LinearLayout mDrawerView;

	private DrawerItem lastItemSelected;
	/**
	 * Pending choice, set by selectItem and delivered then cleared by the toggle's onDrawerClosed.
	 */
	private DrawerItem itemSelected;

	/**CICLO DE VIDA*/

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		// bus is already set here because onAttach runs before onCreate. onDestroy removes this
		// registration.
		bus.register(this);

		picasso = PicassoUtil.providePicasso(getActivity());

		if (savedInstanceState != null) {
			mCurrentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
			mFromSavedInstanceState = true;
		}

		// Injects the fields a second time through the application's object graph.
		BeBeyondApplication.get(getActivity()).getObjectGraph().inject(this);

		((BeBeyondApplication) getActivity().getApplication()).invalidateStaticData();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Re-reading the user on resume shows an avatar that the bus handler stored in the session
		// while the fragment was away.
		userDTO = sessionUser.getUser(UserDTO.class);
		setAvatar(userDTO);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	int color = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,Bundle savedInstanceState) {
		//region VIEW
		mDrawerView = (LinearLayout) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
		//endregion
		final List<DrawerItem> navDrawerItems;

		//region INJECT VIEW
		ButterKnife.inject(this, mDrawerView);
		// With no session user, userDTO keeps its earlier value (null on a new fragment), and
		// getDrawerItems then builds only the fixed entries.
		if (sessionUser.getUser(UserDTO.class) != null) {
			userDTO = sessionUser.getUser(UserDTO.class);

			if (userDTO.getClientAvatar() != null && !userDTO.getClientAvatar().equals("")) {
				// Converts 80 dp to pixels, for example 120 px at density 1.5. The int cast
				// truncates any fraction.
				int px = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
				// Only spaces are escaped before loading; other characters in the URL pass through
				// unchanged.
				picasso.load(userDTO.getClientAvatar().replace(" ","%20")).resize(px,px).centerInside().into(ivBusiness);
			}

			// The label is set only when both name parts exist; otherwise it keeps the layout's
			// text.
			if (userDTO.getName() != null && userDTO.getSurname1() != null) {
				tvUserName.setText(userDTO.getName() + " " + userDTO.getSurname1());
			}

			setAvatar(userDTO);
		}

		// The list is final so the click listener can look up the tapped item by position.
		navDrawerItems = getDrawerItems(userDTO);

		NavDrawerAdapter mDrawerAdapter = new NavDrawerAdapter(getActivity(), navDrawerItems);

		mDrawerListView.setAdapter(mDrawerAdapter);
		mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Compared by content with the logout label.
				if (getString(R.string.logout).equals(navDrawerItems.get(position).getLabel())) {
					closeSession();
				} else
					selectItem(navDrawerItems.get(position), position);
			}
		});
		mDrawerListView.setItemChecked(mCurrentSelectedPosition, true);
		//endregion
		return mDrawerView;
	}

	/**
	 * Entries always run Dashboard, then one per recognised menu id in the user's order, then
	 * Check-in, Around me and Logout. For example, menus [50, 10] give Dashboard, Tasks, Clients,
	 * Check-in, Around me, Logout. Ids not listed below are skipped, and a repeated id adds its
	 * entry twice.
	 */
	private List<DrawerItem> getDrawerItems(UserDTO userDTO) {
		List<DrawerItem> items = new ArrayList<>();

		items.add(new DrawerItem(getString(R.string.dashboard),
				getResources().getDrawable(R.drawable.dashboard_icon),
				new Intent(getActivity(), DashboardActivity.class)));

		if (userDTO != null) {
			for (MenuDTO menu : userDTO.getMenus()) {
				// Only the menus the user has access to are added
				switch (menu.getId()) {
					case 10:
						items.add(new DrawerItem(getString(R.string.clients),
								getResources().getDrawable(R.drawable.menu_clientes),
								new Intent(getActivity(), ClientsActivity.class)));
						break;
					case 216:
						items.add(new DrawerItem(getString(R.string.diary),
								getResources().getDrawable(R.drawable.menu_agenda),
								new Intent(getActivity(), DiaryActivity.class)));
						break;
					case 268:
						items.add(new DrawerItem(getString(R.string.contacts),
								getResources().getDrawable(R.drawable.menu_contactos),
								new Intent(getActivity(), ContactsListActivity.class)));
						break;
					case 50:
						items.add(new DrawerItem(getString(R.string.task),
								getResources().getDrawable(R.drawable.menu_tareas),
								new Intent(getActivity(), TaskListActivity.class)));
						break;
				}
			}
		}

		Intent checkinIntent = new Intent(getActivity(), AroundMeActiviy.class);
		// Check-in and Around me open the same activity and differ only by this MODE extra, 0 here
		// and 1 below.
		checkinIntent.putExtra("MODE", 0);
		items.add(new DrawerItem(getString(R.string.checkin),
				getResources().getDrawable(R.drawable.menu_checkin),
				checkinIntent));

		Intent closeToMeIntent = new Intent(getActivity(), AroundMeActiviy.class);
		closeToMeIntent.putExtra("MODE", 1);
		items.add(new DrawerItem(getString(R.string.around),
				getResources().getDrawable(R.drawable.menu_cercademi),
				closeToMeIntent));

		// Logout has no intent; the click listener spots it by label and calls closeSession
		// instead.
		items.add(new DrawerItem(getString(R.string.logout),
				getResources().getDrawable(R.drawable.menu_logout),
				null));

		return items;
	}

	/**
	 * Three outcomes. A non-empty avatar URL loads into the 80x80 header image (with placeholder)
	 * and the 300x100 background. No user or no avatar shows the placeholder. An avatar with a
	 * null or empty URL loads nothing, so both views keep their previous images. These sizes are
	 * pixels, not dp.
	 */
	public void setAvatar(UserDTO user) {
		if (user != null) {

			if (user.getAvatar() != null) {

				if (user.getAvatar().getUrl() != null
						&& !user.getAvatar().getUrl().equals("")) {

					picasso.load(user.getAvatar().getUrl().replace(" ", "%20"))
							.placeholder(R.drawable.placeholder_avatar)
							.resize(80, 80).centerCrop().into(ivUser);

					picasso.load(user.getAvatar().getUrl().replace(" ", "%20"))
							.resize(300, 100).centerCrop().into(ivBg);
				}
			} else {
				picasso.load(R.drawable.placeholder_avatar).resize(80, 80)
						.centerCrop().into(ivUser);
			}
		} else {
			picasso.load(R.drawable.placeholder_avatar).resize(80, 80)
					.centerCrop().into(ivUser);
		}
	}

	private void closeSession() {
		sessionUser.setUser(null);

		// Stores an empty UserDTO through Call instead of leaving the previous user there.
		Call.setUserDTO(getActivity(), new UserDTO());

		Intent intent = new Intent(getActivity(), LoginActivity.class);
		// NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return to the logged-in
		// screens.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		this.startActivity(intent);
		getActivity().finish();
	}

	@OnClick(R.id.ll_user) public void onClickUser(){
		if (mDrawerLayout != null) {
			mDrawerLayout.closeDrawer(mFragmentContainerView);
		}

		// Opens the profile only while attached and not already on UserActivity, which avoids
		// restarting the screen that is showing.
		if (mCallbacks != null && !(getActivity() instanceof UserActivity)) {
			Intent userIntent = new Intent(getActivity(), UserActivity.class);
			userIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(userIntent);
			getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.fade_out);
		}
	}

	@OnClick(R.id.iv_cancel) public void onClickCancel(){
		mDrawerLayout.closeDrawer(mFragmentContainerView);
	}

	public boolean isDrawerOpen() {
		return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
	}

	/**
	 * Users of this fragment must call this method to set up the navigation
	 * drawer interactions.
	 *
	 * @param fragmentId
	 *            The android:id of this fragment in its activity's layout.
	 * @param drawerLayout
	 *            The DrawerLayout containing this fragment's UI.
	 */
	public void setUp(int fragmentId, DrawerLayout drawerLayout,
                      Toolbar toolbar) {
		// The container is looked up in the activity, so fragmentId must be this fragment's id in
		// the activity layout.
		mFragmentContainerView = getActivity().findViewById(fragmentId);
		mDrawerLayout = drawerLayout;
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				Gravity.START);

		mDrawerToggle = new ActionBarDrawerToggle(getActivity(),
				mDrawerLayout, toolbar, R.string.drawer_open,
				R.string.drawer_close) {

			// Navigation is deferred until the drawer has finished closing; the choice is cleared
			// once delivered, so a later close without a choice opens nothing.
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);

				// Delivery waits until the drawer has fully closed, and clearing itemSelected
				// keeps a later plain close from navigating again.
				if (mCallbacks != null && itemSelected != null) {
					mCallbacks.onNavigationDrawerItemSelected(itemSelected);
					itemSelected = null;
					((BeBeyondApplication) getActivity().getApplication()).invalidateStaticData();
				}
			}

			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);

				((BeBeyondApplication) getActivity().getApplication()).invalidateStaticData();
			}
		};

		// Defer code dependent on restoration of previous instance state.
		mDrawerLayout.post(new Runnable() {
			@Override
			public void run() {
				// Posted so syncState runs after the DrawerLayout has restored whether it was
				// open.
				mDrawerToggle.syncState();
			}
		});

		// The drawer indicator shows only in these six top-level screens; every other host gets it
		// turned off.
		if (!(getActivity() instanceof DashboardActivity)
				&& !(getActivity() instanceof ClientsActivity)
				&& !(getActivity() instanceof TaskListActivity)
				&& !(getActivity() instanceof DiaryActivity)
				&& !(getActivity() instanceof ContactsListActivity)
				&& !(getActivity() instanceof AroundMeActiviy)
				) {
			mDrawerToggle.setDrawerIndicatorEnabled(false);
		} else {
			mDrawerToggle.setDrawerIndicatorEnabled(true);
		}

		// Without this listener the toggle's onDrawerClosed would never fire, and chosen items
		// would never be delivered.
		mDrawerLayout.setDrawerListener(mDrawerToggle);
	}

	private void selectItem(DrawerItem navDrawerItem, Integer position) {
		mCurrentSelectedPosition = position;
		if (mDrawerListView != null) {
			mDrawerListView.setItemChecked(position, true);
		}
		if (mDrawerLayout != null) {
			// The choice is stored only when a drawer exists; without setUp a tap just checks the
			// row.
			itemSelected = navDrawerItem;
			mDrawerLayout.closeDrawer(mFragmentContainerView);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		if (mFistAttach) {
			BeBeyondApplication.get(getActivity()).inject(this);
			mFistAttach = false;
		}

		try {
			// The rethrown exception carries a message saying the activity must implement the
			// interface.
			mCallbacks = (NavigationDrawerCallbacks) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(
					"Activity must implement NavigationDrawerCallbacks.");
		}
	}

	@Override
	public void onDestroy() {
		// Matches the bus registration made in onCreate.
		bus.unregister(this);
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mCallbacks = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forward the new configuration the drawer toggle component.
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Subscribe
	public void onUpdateAvatarCorrect(UserUpdateAvatarEvent userUpdateAvatarEvent) {
		// Events without a user are ignored. Otherwise only the session is updated, and the header
		// picks up the change on the next onResume.
		if (userUpdateAvatarEvent.getUserDTO() != null)
			sessionUser.setUser(userUpdateAvatarEvent.getUserDTO());
	}

	/**
	 * Lets a DrawerActivity replace the callback target; the next onAttach sets it back to the
	 * attached activity.
	 */
	public void setNavigationCallbacks(DrawerActivity navigationCallbacks) {
		mCallbacks = navigationCallbacks;
	}

	/**
	 * Callbacks interface that all activities using this fragment must
	 * implement.
	 */
	public interface NavigationDrawerCallbacks {
		void onNavigationDrawerItemSelected(DrawerItem item);
	}
}

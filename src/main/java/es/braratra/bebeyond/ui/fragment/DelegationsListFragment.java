/*
 * Shows a client's delegations in a RecyclerView, with a search box, a create action and a map
 * action in the options menu. Every reload follows the same path: a new DelegationsListAdapter is
 * built with the current query and editing flag and set on the list, and the fragment is marked as
 * refreshing and loading. onDelegationsAvailableEvent later appends the delegations from the
 * event to the current adapter's rows and ends the loading state. The query, adapter, isEditing
 * and onclickSearchView fields are shared between the lifecycle callbacks and the search
 * listeners, so a resume, a collapse or a typed query each rebuild the list with the right filter.
 */
package es.braratra.bebeyond.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.squareup.otto.Subscribe;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.task.events.DelegationsAvailableEvent;
import es.braratra.bebeyond.ui.activities.DelegationsCreateActivity;
import es.braratra.bebeyond.ui.adapters.DelegationsListAdapter;
import es.braratra.bebeyond.ui.base.DrawerActivity;
import es.braratra.bebeyond.ui.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class DelegationsListFragment extends DataFragment {

    public static final String CLIENT_DELEGATIONS_MAP_FR_TAG = "CLIENT_DELEGATIONS_MAP_FR_TAG";
    public static final String DELEGATION_CREATE_FR_TAG = "DELEGATION_CREATE_FR_TAG";
    /**
     * Bundle and Intent extra key for the ClientDTO; DelegationsMapFragment reads the client under
     * the same key, and the create activity receives it under this key too.
     */
    public static final String CLIENT_PARAM = "CLIENT_PARAM";
    public static final String CLIENT_ID_PARAM = "CLIENT_ID_PARAM";
    public static final String CONTACT_PARAM = "CONTACT_PARAM";
    /**
     * Key for the editing flag; newInstance writes it only when both a client and a non-null flag
     * are given.
     */
    public static final String EXTRA_EDIT = "EXTRA_EDIT";

    /**
     * Bound by DelegationsListFragment$$ViewInjector, which assigns the field directly, so it
     * can't be private.
     */
    @InjectView(R.id.rc_delegations) RecyclerView mRecyclerView;
    private ClientDTO client;
    /**
     * Replaced on every reload rather than cleared; the map action and the event handler always
     * use whichever adapter is current.
     */
    private DelegationsListAdapter adapter;
    /**
     * Current search text: an empty string while the search box is open but empty, null once it is
     * collapsed, and reused by onRefresh.
     */
    private String query;

    private SearchView mSearchView;
    private Timer searchTimer;

    /**
     * True in selection mode, where the create and map menu items are hidden and the toolbar shows
     * the select title.
     */
    private Boolean isEditing;

    /**
     * Set when a text change of three or more characters has scheduled a timed search, so the
     * submit that follows doesn't start a second load for the same text.
     */
    Boolean onclickSearchView = false;



    /**
     * Both values are optional: with a null client the arguments stay empty, so onCreate leaves
     * client null and sets isEditing to false.
     */
    public static DelegationsListFragment newInstance(ClientDTO param1, Boolean isEditing) {
        DelegationsListFragment fragment = new DelegationsListFragment();
        Bundle args = new Bundle();
        if(param1 != null){
            args.putSerializable(CLIENT_PARAM, param1);
            if(isEditing != null){
                args.putBoolean(EXTRA_EDIT,isEditing);
            }

        }
        fragment.setArguments(args);
        return fragment;
    }

    public DelegationsListFragment() {

    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            client = (ClientDTO) getArguments().getSerializable(CLIENT_PARAM);
            // getBoolean returns false when the key is missing, so isEditing ends up true only if
            // true was stored.
            if(getArguments().getBoolean(EXTRA_EDIT)){
                isEditing = getArguments().getBoolean(EXTRA_EDIT);
            }
            else {
                isEditing = false;
            }
        }
    }

    /**
     * Normally rebuilds the list with the text still in the search box, if the menu exists, so a
     * filter typed before leaving is kept. When the inherited returnDetailDelegation flag is set,
     * the current adapter is kept and only the loading state restarts; the flag is then cleared,
     * so the next resume rebuilds again.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(!returnDetailDelegation){


            String queryMinLength = null;
            if (mSearchView != null && mSearchView.getQuery() != null) {
                queryMinLength = mSearchView.getQuery().toString();
            }
            adapter = new DelegationsListAdapter(getActivity(), this, queryMinLength, isEditing);
            mRecyclerView.setAdapter(adapter);

            setRefreshing();
            setLoading(true);

        }
        //Refresh delegations
        else {
            setRefreshing();
            setLoading(true);
            returnDetailDelegation = false;

        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        initView();

        // isEditing is unboxed here, so this relies on onCreate having set it from the arguments.
        if(isEditing)
            initializeToolbar(getString(R.string.delegation_select));
        else
            initializeToolbar(getString(R.string.delegation_list));

        return view;
    }


    @Override public int getLayout() {
        return R.layout.fragment_clients_delegation_list;
    }


    private void initView() {

        // Vertical list with default item animations and a divider drawable between rows.
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(
                new DividerItemDecoration(ContextCompat.getDrawable(getActivity(), R.drawable.divider)));

    }

    /**
     * Sets the title only when the host is a DrawerActivity; other hosts keep their own toolbar.
     */
    private void initializeToolbar(String title) {
        if (getActivity() instanceof DrawerActivity) {
            DrawerActivity d = (DrawerActivity) getActivity();
            d.setToolbar(title);
        }
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.menu_delegation_list, menu);
        MenuItem miSearch = menu.findItem(R.id.item_delegation_search);
        MenuItem miCreate = menu.findItem(R.id.item_delegation_create);
        MenuItem miMap = menu.findItem(R.id.item_delegation_map);

        // In selection mode only the search item stays visible.
        if(isEditing){
            miCreate.setVisible(false);
            miMap.setVisible(false);
        }

        // Kept in a field so onResume can read the typed text back.
        mSearchView = (SearchView) MenuItemCompat.getActionView(miSearch);

        // Opening the search box starts an empty query; closing it reloads the full list with a
        // null query, which drops any filter.
        MenuItemCompat.setOnActionExpandListener(miSearch, new MenuItemCompat.OnActionExpandListener() {
            @Override public boolean onMenuItemActionExpand(MenuItem item) {
                query = "";
                return true;
            }

            @Override public boolean onMenuItemActionCollapse(MenuItem item) {
                adapter = new DelegationsListAdapter(getActivity(), DelegationsListFragment.this, null, isEditing);
                query = null;
                mRecyclerView.setAdapter(adapter);
                setRefreshing();
                setLoading(true);
                return true;
            }
        });

        // COLLAPSE_ACTION_VIEW lets the search item expand and collapse, and that is what fires
        // the expand listener above.
        MenuItemCompat.setShowAsAction(miSearch, MenuItem.SHOW_AS_ACTION_IF_ROOM
                | MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        MenuItemCompat.setActionView(miSearch, mSearchView);


        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {



            // Debounce timer: each qualifying keystroke cancels the pending search and schedules a
            // new one. A cancelled Timer can't take new tasks, so a fresh one is created each
            // time.
            private final long DELAY = 1000; // in ms

            // Runs the search at once only when the last text change scheduled no timed search,
            // for example when a two-letter query is submitted; with three or more letters the
            // timer does the load. Returning false leaves the SearchView's default submit handling
            // in place.
            @Override public boolean onQueryTextSubmit(String query) {

                if(!onclickSearchView) {

                    adapter = new DelegationsListAdapter(getActivity(), DelegationsListFragment.this, query, isEditing);
                    mRecyclerView.setAdapter(adapter);

                    setRefreshing();
                    setLoading(true);
                }

                onclickSearchView = false;
                return false;
            }

            @Override public boolean onQueryTextChange(final String newText) {
                DelegationsListFragment.this.query = newText;


                // Shorter text clears the flag, so a submit right after deleting down to two
                // letters searches immediately.
                onclickSearchView = false;

                // Example: typing "mad" and then quickly "madr" schedules a search for "mad",
                // cancels it and schedules one for "madr"; only "madr" reloads, one second after
                // the last keystroke. One- and two-letter text never starts a timed search.
                if (searchTimer != null) {
                    searchTimer.cancel();
                }
                if(newText.length()>=3) {
                    onclickSearchView = true;
                    searchTimer = new java.util.Timer();
                    searchTimer.schedule(new TimerTask() {
                               @Override
                               public void run() {

                                   // The TimerTask runs on the timer's background thread, so the
                                   // adapter swap is posted to the UI thread.
                                   final Activity activity = getActivity();
                                   if (activity == null) {
                                       return;
                                   }
                                   activity.runOnUiThread(new Runnable() {
                                       @Override
                                       public void run() {
                                           if (getActivity() == null) {
                                               return;
                                           }
                                           adapter = new DelegationsListAdapter(getActivity(), DelegationsListFragment.this, newText, isEditing);
                                           mRecyclerView.setAdapter(adapter);

                                           setRefreshing();
                                           setLoading(true);
                                       }
                                   });
                               }
                           },
                            DELAY
                    );



                }
                return false;
            }
        });



        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_delegation_create: //crear delegacion
                Intent activityCreateDelegation = new Intent(getActivity(), DelegationsCreateActivity.class);
                activityCreateDelegation.putExtra(CLIENT_PARAM, client);
                // Started for a result with request code 50, carrying the current client.
                startActivityForResult(activityCreateDelegation, 50);

                break;
            case R.id.item_delegation_map: //delegaciones en map
                // Hands the current adapter's rows to the map; the raw ArrayList cast requires
                // getDataSet to return an ArrayList.
                DelegationsMapFragment clientsDelegationsMapFragment =
                        DelegationsMapFragment.newInstance((ArrayList) adapter.getDataSet(), client);

                // Added to the back stack so Back, or the map's list item, returns to this list.
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.activity_container, clientsDelegationsMapFragment,
                                CLIENT_DELEGATIONS_MAP_FR_TAG)
                        .addToBackStack(null)
                        .commit();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        if (searchTimer != null) {
            searchTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Rebuilds the adapter with the stored query, so a refresh keeps the current filter, or shows
     * the full list when query is null after a collapse.
     */
    @Override public void onRefresh() {

        adapter = new DelegationsListAdapter(getActivity(), this, query, isEditing);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Requires client to be set, that is, the fragment was created with a non-null ClientDTO.
     */
    public Long getClientId() {
        return client.getId();
    }

    /**
     * Otto calls this when a DelegationsAvailableEvent is posted. The event's delegations (the next
     * page) are appended to the current adapter's rows, and the refresh and loading indicators are
     * cleared. Delegations asked for another search text are dropped.
     */
    @Subscribe
    public void onDelegationsAvailableEvent(DelegationsAvailableEvent delegationsAvailableEvent) {
        // Results asked for a search that the list has since left are dropped.
        if (!adapter.asksFor(delegationsAvailableEvent.getQuery())) {
            return;
        }
        adapter.addData(delegationsAvailableEvent.getDelegations());
        adapter.notifyDataSetChanged();
        stopRefreshing();
        setLoading(false);
    }
}

/*
 * Shows a paged list of clients with sticky headers, narrowed by a typed search or by one chosen
 * client state or segment, and reloads it by replacing the ClientsListAdapter whenever the query
 * or filter changes. The search text, the filter ids and two flags live in fields shared by the
 * menu callbacks, the search listeners and onRefresh, so each new adapter is built from whatever
 * they hold at that moment. Client pages, the state and segment lists and failures arrive through
 * the @Subscribe methods, and the state and segment lists must have arrived before their filter
 * submenus can be filled. A timer delays searches off the UI thread and posts the reload back to
 * it.
 */
package es.braratra.bebeyond.ui.fragment;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.otto.Subscribe;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.dto.ws.ClientStateSistemDTO;
import es.braratra.bebeyond.service.dto.ws.SegmentDTO;
import es.braratra.bebeyond.task.events.ClientStateSystemAvailableEvent;
import es.braratra.bebeyond.task.events.ClientsAvailableEvent;
import es.braratra.bebeyond.task.events.SegmentsAvailableEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.ui.activities.CreateClientActivity;
import es.braratra.bebeyond.ui.adapters.ClientsListAdapter;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ClientsBusinessFragment extends DataFragment {

    /**
     * Argument key written by newInstance(Integer); the value is stored in the arguments and is
     * not read in this class.
     */
    public static final String CONTACT_PARAM = "CONTACT_PARAM";
    /**
     * Menu item ids for the two filter submenus and the empty-segment entry; onOptionsItemSelected
     * tests them before the state and segment ids, so a state or segment whose id equals one of
     * them takes these branches instead.
     */
    public static final int FILTER_CLIENT_STATE = 69974569;
    public static final int FILTER_CLIENT_SEGMENT = 69987413;
    public static final int FILTER_CLIENT_SEGMENT_EMPTY = 6666666;
    @InjectView(R.id.lv_clients)
    public StickyListHeadersListView lvClients;
    @InjectView(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * True while a search of three or more characters is scheduled, so onQueryTextSubmit skips its
     * own reload for the same text.
     */
    Boolean onclickSearchView = false;
    MenuItem item;
    private ClientsListAdapter adapter;
    private SearchView mSearchView;
    private Timer searchTimer;
    private MaterialDialog materialDialog;
    private String query;
    private Boolean isEditing;
    private Integer editContact;
    private List<SegmentDTO> listSegments = null;
    private List<ClientStateSistemDTO> listClientStateSystem = null;
    /**
     * Tell which list the next chosen submenu id is matched against: at most one is true; it is
     * set when the state or segment submenu is filled and cleared once a filter is applied.
     */
    private boolean filterState = false;
    private boolean filterSegments = false;
    /**
     * Filters passed to every new adapter; each filter choice and each search clears the others,
     * so at most one of them is set at a time.
     */
    Integer idStateClient = null;
    Integer idSegment = null;
    Boolean segmentEmpty = null;
    /**
     * Kept so initView can detach the previous listener; onResume calls initView on every resume,
     * and without the removal listeners would pile up on the view tree.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    /**
     * Build a new instance of ClientsBusinessFragment
     *
     * @param isEditing Whether the list is shown to select a client.
     * @return A new instance of ClientsBusinessFragment.
     */
    public static ClientsBusinessFragment newInstance(Boolean isEditing) {

        ClientsBusinessFragment fragment = new ClientsBusinessFragment();

        // With isEditing false no arguments are set, and onCreate falls back to false.
        if(isEditing){
            Bundle args = new Bundle();
            args.putBoolean(ClientsContainerFragment.EXTRA_EDIT, isEditing);
            fragment.setArguments(args);
        }

        return fragment;
    }

    public static ClientsBusinessFragment newInstance(Integer editContact){
        ClientsBusinessFragment fragment = new ClientsBusinessFragment();

        Bundle bundle = new Bundle();

        bundle.putInt(CONTACT_PARAM,editContact);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getBoolean defaults to false, so arguments without EXTRA_EDIT, such as those from
        // newInstance(Integer), also give false.
        if(getArguments()!=null)
            isEditing = getArguments().getBoolean(ClientsContainerFragment.EXTRA_EDIT);
        else
            isEditing = false;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, keeping the text currently in the search view; before the
        // options menu exists mSearchView is null and the list loads without a query.
        String query = mSearchView != null && mSearchView.getQuery() != null ? mSearchView.getQuery().toString() : null;
        initView(query);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_clients_business;
    }

    private void initView(String query) {

        // Each reload builds a new adapter from the query and the shared filter fields, discarding
        // the rows the old adapter held.
        adapter = new ClientsListAdapter(getActivity(), 1,this, query, isEditing,idStateClient,idSegment,segmentEmpty,true);
        lvClients.setAdapter(adapter);
        setRefreshing();
        setLoading(true);

		/* Enable swipe-to-refresh only when the list is scrolled to the top */
        if (scrollChangedListener != null)
            lvClients.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        // When the list has no child view, getListChildAt(0) is null and the previous enabled
        // state of the swipe layout is kept.
        lvClients.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {

            @Override
            public void onScrollChanged() {
                View v = lvClients.getListChildAt(0);
                if (v != null) {
                    swipeRefreshLayout.setEnabled(v.getTop() == 0);
                }
            }
        });

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps items from an earlier inflation from being duplicated when the menu
        // is rebuilt.
        menu.clear();
        inflater.inflate(R.menu.menu_clients, menu);

        item = menu.findItem(R.id.item_clients_search);
        MenuItem createItem = menu.findItem(R.id.item_create_client);
        // The two added entries are themselves empty submenus; onOptionsItemSelected fills each
        // one when it is chosen, from the latest state or segment list.
        SubMenu subMenuFilterClients = menu.addSubMenu(R.string.mode);
        subMenuFilterClients.addSubMenu(0,FILTER_CLIENT_STATE,0,R.string.client_filter_state);
        subMenuFilterClients.addSubMenu(0,FILTER_CLIENT_SEGMENT,0,R.string.client_filter_segments);

        mSearchView = (SearchView) MenuItemCompat.getActionView(item);
        mSearchView.setIconifiedByDefault(true);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

        // Method when user click on search view icon
        MenuItemCompat.setOnActionExpandListener(item,new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Opening search drops any state or segment filter, including segmentEmpty.
                query = "";
                filterState = false;
                filterSegments = false;
                idStateClient = null;
                idSegment = null;
                segmentEmpty = null;
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing drops the query and reloads with the filters still held; these are
                // null after an expand unless a filter was chosen while the search was open, in
                // which case it is kept here.
                query = null;
                adapter = new ClientsListAdapter(getActivity(),1, ClientsBusinessFragment.this, null, isEditing,idStateClient,idSegment,segmentEmpty,true);
                lvClients.setAdapter(adapter);
                setRefreshing();
                return true;
            }
        });

        MenuItemCompat.setActionView(item, mSearchView);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            // A search runs one second after the last change that leaves three or more characters.
            private final long DELAY = 1000; // in ms

            @Override
            public boolean onQueryTextSubmit(String query) {
                // When a delayed search is already pending for the typed text, submit does not
                // load again; with fewer characters, for example two, it searches at once and
                // without filters.
                if(!onclickSearchView){
                    adapter = new ClientsListAdapter(getActivity(), 1,ClientsBusinessFragment.this, query, isEditing,null,null,null,true);
                    lvClients.setAdapter(adapter);
                    setRefreshing();
                }

                onclickSearchView = false;
                // Returning false leaves SearchView's default submit handling in place.
                return false;
            }
            @Override
            public boolean onQueryTextChange(final String newText) {
                onclickSearchView = false;

                query=newText;
                // Searches run only from three characters; shorter text just updates the query
                // used by onRefresh.
                // Cancelling the old timer drops the pending search, so only the last text
                // within the delay is searched.
                if (searchTimer != null) {
                    searchTimer.cancel();
                }
                if (newText.length() >= 3) {
                    filterState = false;
                    filterSegments = false;
                    idStateClient = null;
                    idSegment = null;
                    segmentEmpty = null;
                    onclickSearchView = true;
                    // A cancelled Timer cannot schedule again, so every search gets a new one.
                    searchTimer = new Timer();
                    searchTimer.schedule(new TimerTask() {
                                       @Override
                                       public void run() {
                                           // The task runs on the timer's thread; if the fragment
                                           // has been detached meanwhile, there is no activity and
                                           // the search is dropped.
                                           final Activity activity = getActivity();
                                           if (activity == null)
                                               return;
                                           activity.runOnUiThread(new Runnable() {
                                               @Override
                                               public void run() {
                                                   // Checked again because the fragment can be detached
                                                   // between posting and running on the UI thread.
                                                   if (getActivity() == null)
                                                       return;
                                                   // newText is the captured final parameter, so the
                                                   // search uses the text that scheduled it.
                                                   adapter = new ClientsListAdapter(getActivity(), 1, ClientsBusinessFragment.this, newText, isEditing,null,null,null,true);
                                                   lvClients.setAdapter(adapter);
                                                   setRefreshing();
                                               }
                                           });
                                       }
                                   }, DELAY
                    );
                }
                return false;
            }

        });

        // In selection mode the create-client item is hidden.
        if(isEditing)
            createItem.setVisible(false);
        super.onCreateOptionsMenu(menu,  inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_create_client) {
            Intent intent = new Intent(getActivity(), CreateClientActivity.class);
            intent.putExtra("client_class",1);
            // Started from the activity, so the result with REFRESH_DATA goes to the activity's
            // onActivityResult rather than to this fragment.
            getActivity().startActivityForResult(intent, ClientsDetailContainerFragment.REFRESH_DATA);
        } else if(item.getItemId() == FILTER_CLIENT_STATE){

            // The submenu is rebuilt from listClientStateSystem each time it opens; until that
            // list has arrived, it stays empty and the flags are left unchanged.
            item.getSubMenu().clear();
            if(listClientStateSystem != null){
                for(ClientStateSistemDTO clientStateSistemDTO : listClientStateSystem) {
                    item.getSubMenu().addSubMenu(0,clientStateSistemDTO.getId(),0,clientStateSistemDTO.getName());
                }

                filterSegments = false;
                filterState = true;
            }

        } else if(item.getItemId() == FILTER_CLIENT_SEGMENT){
            item.getSubMenu().clear();
            if(listSegments != null){
                // The empty-segment entry comes first, above the segments from the latest
                // SegmentsAvailableEvent.
                item.getSubMenu().addSubMenu(0,FILTER_CLIENT_SEGMENT_EMPTY,0,R.string.client_filter_segments_empty);
                for(SegmentDTO segmentDTO : listSegments) {
                    item.getSubMenu().addSubMenu(0,segmentDTO.getId(),0,segmentDTO.getName());
                }
                filterSegments = true;
                filterState = false;
            }

        } else if (item.getItemId() == FILTER_CLIENT_SEGMENT_EMPTY){
            filterSegments = false;
            filterState = false;
            idSegment = null;
            idStateClient = null;
            segmentEmpty = true;
            adapter = new ClientsListAdapter(getActivity(),1, ClientsBusinessFragment.this, null, isEditing,null,null,segmentEmpty,true);
            lvClients.setAdapter(adapter);
            setRefreshing();
        }else if(item.getItemId() != 0 && filterSegments == true && filterState == false){
            boolean found = false;
            for(SegmentDTO segmentDTO : listSegments) {
                if(segmentDTO.getId() == item.getItemId()){
                    idSegment = segmentDTO.getId();
                    found = true;
                    break;

                }
            }
            if(!found)
                return super.onOptionsItemSelected(item);

            filterSegments = false;
            filterState = false;
            idStateClient = null;
            segmentEmpty = null;
            adapter = new ClientsListAdapter(getActivity(),1, ClientsBusinessFragment.this, null, isEditing,idStateClient,idSegment,null,true);
            lvClients.setAdapter(adapter);
            setRefreshing();

        } else if(item.getItemId() != 0 && filterState == true && filterSegments == false){
            boolean found = false;
            for(ClientStateSistemDTO clientStateSistemDTO : listClientStateSystem) {
                if(clientStateSistemDTO.getId() == item.getItemId()){
                    idStateClient = clientStateSistemDTO.getId();
                    found = true;
                    break;
                }
            }
            if(!found)
                return super.onOptionsItemSelected(item);

            idSegment = null;
            filterSegments = false;
            filterState = false;
            segmentEmpty = null;
            adapter = new ClientsListAdapter(getActivity(),1, ClientsBusinessFragment.this, null, isEditing,idStateClient,idSegment,null,true);
            lvClients.setAdapter(adapter);
            setRefreshing();
        }
        // Handled cases also reach the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }



    @Override
    public void onDestroy() {
        // Cancels a pending search so that its task cannot reload the list after the fragment is
        // destroyed.
        if (searchTimer != null) {
            searchTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Swipe refresh rebuilds the adapter from the current query and filters; unlike the other
        // reloads, it does not call setRefreshing.
        adapter = new ClientsListAdapter(getActivity(), 1,this, query, isEditing,idStateClient,idSegment,segmentEmpty,true);
        lvClients.setAdapter(adapter);
    }

    @Subscribe
    public void onClientsAvailableEvent(ClientsAvailableEvent event) {
        // Results asked for a search that the list has since left are dropped.
        if (!adapter.asksFor(event.getQuery())) {
            return;
        }
        // An empty first page shows the empty text and leaves the adapter untouched; a later empty
        // page only hides that text. Pages with clients are appended to the adapter's data.
        if (adapter.getmCurrentPage() == 1 && event.getClients().size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            adapter.addData(event.getClients());
            adapter.notifyDataSetChanged();
        }
        stopRefreshing();
        setLoading(false);
        // A filter chosen while the search view was open closes it once results arrive, and the
        // collapse listener then reloads with that filter and no query.
        if(item != null) {
            if(item.isActionViewExpanded() && (idSegment != null || idStateClient != null))
                item.collapseActionView();
        }
    }

    @Subscribe
    public void onResultFailure(WsFailureErrorEvent wsFailureErrorEvent) {
        // Any failure shows the event's error message and ends the refresh and loading indicators,
        // whichever request failed.
        materialDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.attention)
                .negativeText(R.string.ok)
                .content(wsFailureErrorEvent.getErrorMessage())
                .build();
        materialDialog.show();
        stopRefreshing();
        setLoading(false);
    }

    @Subscribe
    public void onSegmentsAvailableEvent(SegmentsAvailableEvent event) {
        // An empty segment list is ignored, so the earlier segments stay available.
        if(!event.getSegmentDTOs().isEmpty())
            listSegments =  event.getSegmentDTOs();
    }

    @Subscribe
    public void onClientStateSystemAvailableEvent(ClientStateSystemAvailableEvent event) {
        // Only null is ignored here; an empty state list replaces the previous one and leaves the
        // state submenu empty.
        if(event.getClientStateSystem() != null)
            listClientStateSystem =  event.getClientStateSystem();
    }

    /**
     * Redraws the current rows without reloading; does nothing before the first adapter exists.
     */
    public void updateData(){
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }

    }
}

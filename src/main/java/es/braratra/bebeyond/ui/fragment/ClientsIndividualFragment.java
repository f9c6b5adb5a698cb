/*
 * Shows a paged list of individual clients that can be narrowed by a typed search, by one client
 * state, by one segment or by clients with no segment. It reloads by replacing the list adapter
 * whenever the criteria change. The current criteria live in query, idStateClient, idSegment and
 * segmentEmpty, and every reload path (resume, pull-to-refresh, search, submenu choice, search
 * collapse) builds a new ClientsListAdapter from them. Results arrive as bus events: client pages
 * are appended to whichever adapter is current, while segment and state lists are cached to fill
 * the filter submenus on demand. Choosing a filter takes two menu selections: opening the state or
 * segment entry fills its submenu and arms filterState or filterSegments, and the next item chosen
 * is read as the id to filter on.
 */
package es.braratra.bebeyond.ui.fragment;

import android.app.Activity;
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
import es.braratra.bebeyond.task.events.ClientsIndividualAvailableEvent;
import es.braratra.bebeyond.task.events.SegmentsAvailableEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.ui.activities.CreateClientActivity;
import es.braratra.bebeyond.ui.adapters.ClientsListAdapter;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ClientsIndividualFragment extends DataFragment {
    /**
     * Menu item ids for the two filter entries and the "no segment" entry; they share the id space
     * with the state and segment ids that onOptionsItemSelected uses as submenu item ids.
     */
    public static final int FILTER_CLIENT_STATE = 69974569;
    public static final int FILTER_CLIENT_SEGMENT = 69987413;
    public static final int FILTER_CLIENT_SEGMENT_EMPTY = 6666666;
    @InjectView(R.id.lv_clients)
    public StickyListHeadersListView lvClients;
    @InjectView(R.id.tv_empty)
    TextView tvEmpty;
    MenuItem item;
    /**
     * True while a debounced search from typing is pending, so onQueryTextSubmit skips its own
     * reload; every text change resets it to false first, and so does every submit.
     */
    Boolean onclickSearchView = false;
    private ClientsListAdapter adapter;
    private Boolean isEditing;
    private SearchView mSearchView;
    /**
     * Last search text: an empty string while the search view is expanded and null after it
     * collapses; onRefresh reloads with it.
     */
    private String query;
    private List<SegmentDTO> listSegments = null;
    private List<ClientStateSistemDTO> listClientStateSystem = null;
    private MaterialDialog materialDialog;
    private Timer searchTimer;
    /**
     * Records which filter submenu was opened last; while one is true, the next unrecognised
     * non-zero menu id is taken as a segment or state id.
     */
    private boolean filterState = false;
    private boolean filterSegments = false;
    /**
     * Active filters, where null means the filter is not applied; the selection handlers keep at
     * most one of them set at a time.
     */
    Integer idStateClient = null;
    Integer idSegment = null;
    Boolean segmentEmpty = null;

    /**
     * EXTRA_EDIT is stored only when editing, so a fragment made with false has no arguments and
     * onCreate falls back to false.
     */
    public static ClientsIndividualFragment newInstance(Boolean isEditing) {

        ClientsIndividualFragment f = new ClientsIndividualFragment();

        if (isEditing) {
            Bundle b = new Bundle();
            b.putBoolean("EXTRA_EDIT", isEditing);
            f.setArguments(b);
        }

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isEditing = getArguments().getBoolean("EXTRA_EDIT");
        } else {
            isEditing = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String query = null;
        if (mSearchView != null && mSearchView.getQuery() != null) {
            query = mSearchView.getQuery().toString();
        }
        // Rebuilds from the search view's current text rather than the query field, keeping
        // whatever filters are active.
        adapter = new ClientsListAdapter(getActivity(), 2, this, query, isEditing, idStateClient, idSegment, segmentEmpty, true);
        lvClients.setAdapter(adapter);
        setRefreshing();
        setLoading(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);


        // lvClients must already be bound when super.onCreateView returns, since it is
        // dereferenced straight away.
        lvClients.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

            @Override
            public void onScrollChanged() {
                View view = lvClients.getListChildAt(0);
                if (view != null) {
                    // pull-to-refresh only when the list is scrolled to the top
                    swipeRefreshLayout.setEnabled(view.getTop() == 0);
                }

            }
        });

        return v;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_clients_individual;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps repeated menu creation from stacking duplicate items and submenus.
        menu.clear();
        inflater.inflate(R.menu.menu_clients, menu);
        item = menu.findItem(R.id.item_clients_search);
        MenuItem createItem = menu.findItem(R.id.item_create_client);
        mSearchView = (SearchView) MenuItemCompat.getActionView(item);

        // Both filter entries start empty; onOptionsItemSelected fills their submenus from the
        // cached lists each time they are opened.
        SubMenu submenu = menu.addSubMenu(R.string.mode);

        submenu.addSubMenu(Menu.NONE, FILTER_CLIENT_STATE, Menu.NONE, R.string.client_filter_state);
        submenu.addSubMenu(Menu.NONE, FILTER_CLIENT_SEGMENT, Menu.NONE, R.string.client_filter_segments);

        MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                // Expanding search drops the state and segment filters, including segmentEmpty.
                query = "";
                filterState = false;
                filterSegments = false;
                idStateClient = null;
                idSegment = null;
                segmentEmpty = null;
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                // Collapsing reloads with no search text but with whatever filters are set. This
                // is how a filter chosen during a search takes effect after
                // onClientsAvailableEvent collapses the view.
                query = null;
                adapter = new ClientsListAdapter(getActivity(), 2, ClientsIndividualFragment.this, null, isEditing, idStateClient, idSegment, segmentEmpty, true);
                lvClients.setAdapter(adapter);
                setRefreshing();
                return true;
            }
        });
        MenuItemCompat.setActionView(item, mSearchView);

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            private final long DELAY = 1500;

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Typing 3 or more characters has already scheduled a reload and set
                // onclickSearchView, so submitting then does nothing extra. For a shorter text
                // such as "ab", submit reloads at once, and it always searches with all filters
                // null.
                if (!onclickSearchView) {

                    adapter = new ClientsListAdapter(getActivity(), 2, ClientsIndividualFragment.this, s, isEditing, null, null, null, true);
                    lvClients.setAdapter(adapter);
                    setRefreshing();
                }
                onclickSearchView = false;
                // Returning false leaves the search view's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                query = newText;
                onclickSearchView = false;

                // Debounce: each change of 3 or more characters cancels the pending timer and
                // schedules a new one. Typing "abc" then "abcd" within 1500 ms therefore loads
                // only "abcd", 1500 ms after the last key. A new Timer is created because a
                // cancelled Timer cannot schedule again.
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
                    searchTimer = new Timer();
                    searchTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {

                            // The TimerTask runs on the timer's background thread, so the adapter
                            // and list are replaced on the UI thread.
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

                                    adapter = new ClientsListAdapter(getActivity(), 2, ClientsIndividualFragment.this, newText, isEditing, null, null, null, true);
                                    lvClients.setAdapter(adapter);
                                    setRefreshing();
                                }
                            });
                        }
                    }, DELAY);
                }
                return false;
            }
        });
        // In editing mode the create-client action is hidden.
        if (isEditing) {
            createItem.setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_create_client) {
            Intent intent = new Intent(getActivity(), CreateClientActivity.class);
            // Passes the same class value 2 that every ClientsListAdapter here is built with.
            intent.putExtra("client_class", 2);
            startActivity(intent);
        } else if (item.getItemId() == FILTER_CLIENT_STATE) {
            // clean the previous submenu
            item.getSubMenu().clear();
            // Each state's own id becomes its submenu item id, which the filterState branch below
            // matches on. If the states have not arrived yet, the submenu stays empty and neither
            // flag changes.
            if (listClientStateSystem != null) {
                for (ClientStateSistemDTO clientStateSistemDTO : listClientStateSystem) {
                    item.getSubMenu().addSubMenu(Menu.NONE, clientStateSistemDTO.getId(), Menu.NONE, clientStateSistemDTO.getName());
                }
                filterSegments = false;
                filterState = true;
            }
        } else if (item.getItemId() == FILTER_CLIENT_SEGMENT) {
            // clean the previous submenu
            item.getSubMenu().clear();
            if (listSegments != null) {
                // The "no segment" entry always comes first, ahead of the segments.
                item.getSubMenu().addSubMenu(Menu.NONE, FILTER_CLIENT_SEGMENT_EMPTY, Menu.NONE, R.string.client_filter_segments_empty);
                for (SegmentDTO segmentDTO : listSegments) {
                    item.getSubMenu().addSubMenu(Menu.NONE, segmentDTO.getId(), Menu.NONE, segmentDTO.getName());
                }
                filterSegments = true;
                filterState = false;

            }
        } else if (item.getItemId() == FILTER_CLIENT_SEGMENT_EMPTY) {
            // This branch is checked before the generic ones, so the "no segment" id is never read
            // as a segment id. It clears the other filters and reloads without search text.
            filterSegments = false;
            filterState = false;
            idSegment = null;
            idStateClient = null;
            segmentEmpty = true;
            adapter = new ClientsListAdapter(getActivity(), 2, ClientsIndividualFragment.this, null, isEditing, null, null, segmentEmpty, true);
            lvClients.setAdapter(adapter);
            setRefreshing();
        } else if (item.getItemId() != Menu.NONE && filterSegments == true && filterState == false) {
            boolean found = false;
            for (SegmentDTO segmentDTO : listSegments) {
                if (segmentDTO.getId() == item.getItemId()) {
                    idSegment = segmentDTO.getId();
                    found = true;
                    break;
                }
            }
            if (!found) {
                return super.onOptionsItemSelected(item);
            }
            // Disarming both flags stops later unrelated menu ids from being treated as filter
            // choices, and the other filters are cleared so only the segment applies.
            filterSegments = false;
            filterState = false;
            idStateClient = null;
            segmentEmpty = null;
            adapter = new ClientsListAdapter(getActivity(), 2, ClientsIndividualFragment.this, null, isEditing, idStateClient, idSegment, null, true);
            lvClients.setAdapter(adapter);
            setRefreshing();
        } else if (item.getItemId() != Menu.NONE && filterState == true && filterSegments == false) {
            // Same lookup, this time for a state id after the state submenu was opened; the reload
            // drops the search text and both segment filters.
            boolean found = false;
            for (ClientStateSistemDTO clientStateSistemDTO : listClientStateSystem) {
                if (clientStateSistemDTO.getId() == item.getItemId()) {
                    idStateClient = clientStateSistemDTO.getId();
                    found = true;
                    break;
                }
            }
            if (!found) {
                return super.onOptionsItemSelected(item);
            }
            idSegment = null;
            filterSegments = false;
            filterState = false;
            segmentEmpty = null;
            adapter = new ClientsListAdapter(getActivity(), 2, ClientsIndividualFragment.this, null, isEditing, idStateClient, idSegment, null, true);
            lvClients.setAdapter(adapter);
            setRefreshing();
        }
        // Always passes on to super, including for the filter items handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        if (searchTimer != null) {
            searchTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh keeps both the search text and the filters, unlike submit and typing,
        // which search with no filters.
        adapter = new ClientsListAdapter(getActivity(), 2, ClientsIndividualFragment.this, query, isEditing, idStateClient, idSegment, segmentEmpty, true);
        lvClients.setAdapter(adapter);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onClientsAvailableEvent(ClientsIndividualAvailableEvent event) {
        // Results asked for a search that the list has since left are dropped.
        if (!adapter.asksFor(event.getQuery())) {
            return;
        }
        // An empty first page shows the empty view, while an empty later page just hides it
        // because earlier pages are still listed. For example, page 1 with 0 clients shows
        // tv_empty, and page 3 with 0 clients appends nothing.
        if (adapter.getmCurrentPage() == 1 && event.getClients().size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            adapter.addData(event.getClients());
            adapter.notifyDataSetChanged();
        }
        stopRefreshing();
        setLoading(false);

        // If a state or segment filter was chosen while the search view was open, collapsing the
        // view fires onMenuItemActionCollapse, which reloads with the filter and without the
        // search text.
        if (item != null && item.isActionViewExpanded()) {
            if (idSegment != null || idStateClient != null) {
                item.collapseActionView();
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onSegmentsAvailableEvent(SegmentsAvailableEvent event) {
        // An empty list is ignored, so a previously cached segment list stays; the state list
        // below is replaced by any non-null value, even an empty one.
        if (!event.getSegmentDTOs().isEmpty()) {
            listSegments = event.getSegmentDTOs();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onClientStateSystemAvailableEvent(ClientStateSystemAvailableEvent event) {
        if (event.getClientStateSystem() != null) {

            listClientStateSystem = event.getClientStateSystem();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onResultFailure(WsFailureErrorEvent wsFailureErrorEvent) {
        // A new dialog is built for each failure, showing the message with a single OK button.
        materialDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.attention)
                .negativeText(R.string.ok)
                .content(wsFailureErrorEvent.getErrorMessage())
                .build();
        materialDialog.show();
    }
}

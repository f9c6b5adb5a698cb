/*
 * Lists contacts, optionally for one client and one delegation, with a delayed text search and
 * pull-to-refresh. It reloads by replacing the ContactsListAdapter whenever the search text
 * changes. Arguments set the client, which drives the toolbar title and is passed to contact
 * creation, and the delegation id, which goes to every adapter and decides whether creation is
 * offered. Contact pages come back through the event bus and are appended to whichever adapter is
 * current, while failures show a dialog. The list's own scroll callback keeps pull-to-refresh
 * enabled only at the very top.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.otto.Subscribe;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.dto.ws.ClientDTO;
import es.braratra.bebeyond.task.events.ContactsAvailableEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.ui.activities.CreateContactActivity;
import es.braratra.bebeyond.ui.adapters.ContactsListAdapter;
import es.braratra.bebeyond.ui.base.DrawerActivity;

import java.util.Timer;
import java.util.TimerTask;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ContactsListFragment extends DataFragment implements AbsListView.OnScrollListener {

    public static final String CLIENT_PARAM = "CLIENT_PARAM";
    public static final String CLIENT_CONTACT_CREATE_FR_TAG = "CLIENT_CONTACT_CREATE_FR_TAG";

    @InjectView(R.id.tv_empty)
    TextView tvEmpty;
    @InjectView(R.id.lv_contacts)
    public StickyListHeadersListView lvContacts;

    Boolean onclickSearchView = false;

    private ContactsListAdapter adapter;
    private ClientDTO client;
    private MaterialDialog materialDialog;
    private SearchView mSearchView;
    private String query;
    private Integer delegationId;
    private Timer searchTimer;

    /**
     * Arguments are always set, even when empty, so onCreate always reads them; without a
     * delegation the key is simply absent.
     */
    public static ContactsListFragment newInstance(ClientDTO param, Integer delegation) {
        ContactsListFragment f = new ContactsListFragment();

        Bundle b = new Bundle();
        if (param != null) {
            b.putSerializable(CLIENT_PARAM, param);
        }

        if (delegation != null) {
            b.putInt("DELEGATION_ID", delegation);
        }
        f.setArguments(b);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            client = (ClientDTO) getArguments().getSerializable(CLIENT_PARAM);
            // getInt yields 0 when DELEGATION_ID was not stored, so a fragment made without a
            // delegation holds 0 here, not null.
            delegationId = getArguments().getInt("DELEGATION_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound here, before initView uses lvContacts; onDestroyView undoes the binding.
        ButterKnife.inject(this, v);
        initView();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume from the search view's current text.
        String query = null;
        if (mSearchView != null && mSearchView.getQuery() != null) {
            query = mSearchView.getQuery().toString();
        }
        adapter = new ContactsListAdapter(getActivity(), ContactsListFragment.this, query, delegationId);
        lvContacts.setAdapter(adapter);
        setRefreshing();
        setLoading(true);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_contacts_list;
    }

    public void initView() {
        initializeToolbar();
        lvContacts.setOnScrollListener(this);
    }

    /**
     * The title is chosen as follows: a client plus a delegation id gives choose_contact, a client
     * alone gives contact_list, and no client gives contacts. Nothing happens unless the host is a
     * DrawerActivity.
     */
    public void initializeToolbar() {
        if (getActivity() instanceof DrawerActivity) {
            DrawerActivity drawerActivity = (DrawerActivity) getActivity();

            if (getClient() != null) {
                if (delegationId != null && delegationId != 0) {
                    drawerActivity.setToolbar(getString(R.string.choose_contact));
                } else {
                    drawerActivity.setToolbar(getString(R.string.contact_list));
                }
            } else {
                drawerActivity.setToolbar(getString(R.string.contacts));
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_clients_list, menu);
        MenuItem item = menu.findItem(R.id.item_clients_search);
        MenuItem itemCreate = menu.findItem(R.id.item_clients_create);

        // Creating a contact is offered only when delegationId is 0, that is, when no delegation
        // was passed.
        if (delegationId != 0) {
            itemCreate.setVisible(false);
        }

        mSearchView = (SearchView) MenuItemCompat.getActionView(item);
        MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                query = "";
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                query = null;
                adapter = new ContactsListAdapter(getActivity(), ContactsListFragment.this, null, delegationId);
                lvContacts.setAdapter(adapter);
                return true;
            }
        });

        // COLLAPSE_ACTION_VIEW makes the search view expand and collapse with the item, which
        // drives the expand listener above.
        MenuItemCompat.setShowAsAction(item,
                MenuItemCompat.SHOW_AS_ACTION_IF_ROOM
                        | MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

        MenuItemCompat.setActionView(item, mSearchView);

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            private final long DELAY = 1000;

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Typing 3 or more characters has already scheduled a search and set
                // onclickSearchView, so submit only reloads for shorter text such as "ab".
                if (!onclickSearchView) {
                    adapter = new ContactsListAdapter(getActivity(), ContactsListFragment.this, s, delegationId);
                    lvContacts.setAdapter(adapter);
                }
                onclickSearchView = false;
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                query = newText;
                onclickSearchView = false;
                // Each change of 3 or more characters restarts a 1000 ms timer, so typing "abc"
                // then "abcd" quickly loads only "abcd". A fresh Timer is needed because a
                // cancelled one rejects new tasks.
                if (searchTimer != null) {
                    searchTimer.cancel();
                }
                if (newText.length() >= 3) {
                    onclickSearchView = true;
                    searchTimer = new Timer();
                    searchTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // The task runs on the timer thread, so the adapter swap is posted to
                            // the UI thread.
                            final Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (lvContacts == null || getActivity() == null) {
                                        return;
                                    }
                                    adapter = new ContactsListAdapter(getActivity(), ContactsListFragment.this, newText, delegationId);
                                    lvContacts.setAdapter(adapter);
                                }
                            });
                        }
                    }, DELAY);
                }
                return false;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_clients_create:
                Intent createContactIntent = new Intent(getActivity(), CreateContactActivity.class);
                // The client is attached only when this fragment was created for one.
                if (client != null) {
                    createContactIntent.putExtra(CLIENT_PARAM, client);
                }
                startActivity(createContactIntent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public ClientDTO getClient() {
        return client;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with the last search text, which is null once search has
        // collapsed.
        adapter = new ContactsListAdapter(getActivity(), ContactsListFragment.this, query, delegationId);
        lvContacts.setAdapter(adapter);
    }

    @Subscribe
    public void onContactsAvailableEvent(ContactsAvailableEvent contactsAvailableEvent) {
        // Results asked for a search that the list has since left are dropped.
        if (!adapter.asksFor(contactsAvailableEvent.getQuery())) {
            return;
        }
        // Only an empty first page shows the empty view; an empty later page keeps the loaded
        // contacts and hides it.
        if (adapter.getmCurrentPage() == 1 && contactsAvailableEvent.getContacts().size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            adapter.addData(contactsAvailableEvent.getContacts());
            adapter.notifyDataSetChanged();
        }
        stopRefreshing();
        setLoading(false);
    }

    @Subscribe
    public void onResultFailure(WsFailureErrorEvent wsFailureErrorEvent) {
        // The refresh spinner and loading state are ended so a failure does not leave the list
        // looking busy.
        stopRefreshing();
        setLoading(false);
        materialDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.attention)
                .negativeText(R.string.ok)
                .content(wsFailureErrorEvent.getErrorMessage())
                .build();
        materialDialog.show();
        stopRefreshing();
        setLoading(false);
    }


    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // getChildAt(0) is the first visible row, not necessarily position 0, so both checks are
        // needed: a later row can also sit with its top at 0.
        boolean enable = false;
        if (lvContacts != null && lvContacts.getChildCount() > 0) {
            // check if the first item of the list is visible
            boolean firstItemVisible = lvContacts.getFirstVisiblePosition() == 0;
            // check if the top of the first item is visible
            boolean topOfFirstItemVisible = lvContacts.getChildAt(0).getTop() == 0;
            // enabling or disabling the refresh layout
            enable = firstItemVisible && topOfFirstItemVisible;
        }
        swipeRefreshLayout.setEnabled(enable);
    }

    @Override
    public void onDestroyView() {
        if (searchTimer != null) {
            searchTimer.cancel();
            searchTimer = null;
        }
        super.onDestroyView();
        // Drops the view references so the fragment does not keep its views after they are
        // destroyed.
        ButterKnife.reset(this);
    }
}

/*
 * Shows the user's task list with three filter tabs, a switch between two list modes and a delayed
 * search box, and reloads the list whenever any of these change. Every reload replaces the list
 * adapter with a new TasksListAdapter built from the shared fields query, mode and filterType, and
 * most reloads also turn on the refresh and loading indicators. Results arrive through the Otto
 * subscriber onTaskAvailableEvent, which appends them to whichever adapter is current at that
 * moment. Server errors arrive at onResultFailure. initView must run before the first adapter is
 * created, and the list is refreshed when an activity result carries code 50.
 */
package es.braratra.bebeyond.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.otto.Subscribe;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.task.events.TasksAvailableEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.ui.activities.TaskCreateActivity;
import es.braratra.bebeyond.ui.adapters.TasksListAdapter;
import es.braratra.bebeyond.ui.base.DrawerActivity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Fragment con la lista de tareas y el uso de search
 */
public class TaskListFragment extends DataFragment {

    /**
     * Current search text. It is null while the search view is collapsed, empty right after the
     * view expands, and otherwise the last text typed. Tab changes and onRefresh pass it to every
     * adapter they rebuild.
     */
    private String query;

    @InjectView(R.id.lv_contacts)
    public ListView lvTask;

    @InjectView(R.id.task_tabs)
    TabLayout tabLayout;

    @InjectView(R.id.tv_empty)
    TextView tvEmpty;

    private MaterialDialog materialDialog;
    private TasksListAdapter adapter;
    private SearchView mSearchView;
    private Timer searchTimer;
    /**
     * List mode, either 1 or 2, switched from the options menu. onCreateView sets it back to 2
     * every time the view is created.
     */
    private Integer mode = 2;
    /**
     * Tab filter, from 1 to 3, equal to the selected tab position plus one. Unlike mode, it keeps
     * its value when the view is recreated.
     */
    private Integer filterType = 1;
    /**
     * True while a delayed search for three or more characters is scheduled, so that a submit does
     * not also start an immediate search for the same text.
     */
    Boolean onclickSearchView = false;


    public static TaskListFragment newInstance() {
        TaskListFragment taskListFragment = new TaskListFragment();
        return taskListFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // This runs before the adapter exists, so the tab listener's null check stops a tab
        // selection from reloading the list at this point.
        initView();


        mode = 2;
        adapter = new TasksListAdapter(getActivity(), this, null, mode, filterType);
        lvTask.setAdapter(adapter);

        // Swipe-to-refresh is allowed only while the first visible row sits flush with the top of
        // the list. Pulling down in the middle of the list therefore scrolls instead of
        // refreshing. When no rows are shown, the setting is left as it was.
        lvTask.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                View firstChild = lvTask.getChildAt(0);
                if (firstChild != null) {
                    swipeRefreshLayout.setEnabled(firstChild.getTop() == 0);
                }
            }
        });

        setRefreshing();
        setLoading(true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_task_list;
    }




    /*
    * INIT VIEW
    * **************************************************************************************************************/

    public void initView() {
        initializeToolbar();
        tabLayout.addTab(tabLayout.newTab().setText(R.string.actuales));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.pendientes));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.futuras));
        tabLayout.getTabAt(filterType - 1).select();


        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions 0, 1 and 2 map to filters 1, 2 and 3. For example, the third tab
                // gives filterType 3.
                filterType = tab.getPosition() + 1;
                if (adapter != null) {
                    // The current search text is kept, so switching tabs applies the same query
                    // inside the new tab.
                    adapter = new TasksListAdapter(getActivity(), TaskListFragment.this, TaskListFragment.this.query, mode, filterType);
                    lvTask.setAdapter(adapter);
                    setRefreshing();
                    setLoading(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    public void initializeToolbar() {
        if (getActivity() instanceof DrawerActivity) {
            DrawerActivity drawerActivity = (DrawerActivity) getActivity();
            drawerActivity.setToolbar(getString(R.string.task));
        }
    }



    /******************************************** END INITVIEW *******************************************************/

    /*
    * SEARCHVIEW
    * **************************************************************************************************************/
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_task_list, menu);
        MenuItem menuItem = menu.findItem(R.id.item_search);
        mSearchView = (SearchView) MenuItemCompat.getActionView(menuItem);

        MenuItemCompat.setOnActionExpandListener(menuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                query = "";
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing the search view drops the search and reloads the full list for the
                // current mode and tab.
                query = null;
                adapter = new TasksListAdapter(getActivity(), TaskListFragment.this, null, mode, filterType);
                lvTask.setAdapter(adapter);
                return true;
            }
        });
        // Shows the search icon in the toolbar when there is room, and folds the search field back
        // into the icon when it collapses.
        MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

        MenuItemCompat.setActionView(menuItem, mSearchView);


        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            private final long DELAY = 1000;

            @Override
            public boolean onQueryTextSubmit(String query) {
                // If a delayed search is already pending, the submit only clears the flag.
                // Otherwise it searches for the submitted text at once.
                if (!onclickSearchView) {
                    adapter = new TasksListAdapter(getActivity(), TaskListFragment.this, query, mode, filterType);
                    lvTask.setAdapter(adapter);
                }

                onclickSearchView = false;
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                TaskListFragment.this.query = newText;
                onclickSearchView = false;
                // Text shorter than three characters updates query, cancels any pending search and
                // starts no search. From
                // three characters on, each keystroke cancels the pending timer and schedules a
                // new one. For example, typing "abcd" quickly runs a single search for "abcd", one
                // second after the last key.
                if (searchTimer != null) {
                    searchTimer.cancel();
                }
                if (newText.length() >= 3) {
                    onclickSearchView = true;
                    // A cancelled java.util.Timer cannot schedule new tasks, so a fresh Timer is
                    // created each time.
                    searchTimer = new Timer();
                    searchTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask code runs on the timer's background thread, so the adapter
                            // swap is posted to the UI thread.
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
                                    adapter = new TasksListAdapter(getActivity(), TaskListFragment.this, newText, mode, filterType);
                                    lvTask.setAdapter(adapter);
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
            case R.id.mode1:
                // Only a real change of mode reloads the list; choosing the mode already active
                // does nothing. The reload is built without any search text.
                if (mode == 2) {
                    mode = 1;
                    adapter = new TasksListAdapter(getActivity(), this, null, mode, filterType);
                    lvTask.setAdapter(adapter);
                    setRefreshing();
                    setLoading(true);
                }

                break;

            case R.id.mode2:
                if (mode == 1) {
                    mode = 2;
                    adapter = new TasksListAdapter(getActivity(), this, null, mode, filterType);
                    lvTask.setAdapter(adapter);
                    setRefreshing();
                    setLoading(true);
                }

                break;

            case R.id.item_create:
                Intent i = new Intent(getActivity(), TaskCreateActivity.class);
                // Starts task creation through the host activity, with request code 50.
                getActivity().startActivityForResult(i, 50);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /******************************************** END SEARCHVIEW *******************************************************/

    /*
    * IMPLEMENTS INTERFACES
    * **************************************************************************************************************/

    @Override
    public void onDestroy() {
        if (searchTimer != null) {
            searchTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Interface para actualizar la lista
     */
    @Override
    public void onRefresh() {
        // Rebuilds the list from the current search text, mode and tab, in the same way for either
        // mode.
        setLoading(true);
        if (mode == 1) {
            adapter = new TasksListAdapter(this.getActivity(), this, query, mode, filterType);
        } else {
            adapter = new TasksListAdapter(this.getActivity(), this, query, mode, filterType);
        }
        lvTask.setAdapter(adapter);
    }

    /******************************************** END IMPLEMENTS INTERFACES *******************************************************/

    /*
    * ON EVENTS
    * **************************************************************************************************************/

    /**
     * Nos ha llegado la lista de tareas
     */
    @Subscribe
    public void onTaskAvailableEvent(TasksAvailableEvent taskAvailableEvent) {
        // Tasks asked for a tab, mode or search that the list has since left are dropped.
        if (!adapter.asksFor(taskAvailableEvent)) {
            return;
        }
        // The empty-state message appears only when the first page comes back with no tasks. Any
        // other result hides the message and appends the tasks, so an empty later page leaves the
        // rows already shown in place.
        if (adapter.getmCurrentPage() == 1 && taskAvailableEvent.getTasks().size() == 0) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            adapter.addData(taskAvailableEvent.getTasks());
            adapter.notifyDataSetChanged();
        }
        // The indicators are cleared in both cases.
        stopRefreshing();
        setLoading(false);
    }

    /**
     * Ha ocurrido un error en el servidor
     */
    @Subscribe
    public void onResultFailure(WsFailureErrorEvent errorEvent) {
        stopRefreshing();
        setLoading(false);
        // Shows the server's error message in a dialog with a single dismiss button.
        materialDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.attention)
                .negativeText(R.string.ok)
                .content(errorEvent.getErrorMessage())
                .build();
        materialDialog.show();
    }

    /**
     * Al crear una tarea volver a actualizar la lista
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on the result code, not the request code: the list refreshes only when the
        // result code is 50.
        if (resultCode == 50) {
            onRefresh();
        }
    }
/******************************************** END ON EVENTS *******************************************************/

}

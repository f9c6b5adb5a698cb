/*
 * Shows one task in a three-page ViewPager with a custom tab strip made of three LinearLayouts,
 * and offers edit and delete from the options menu. The task comes in as a serialized argument, is
 * read in onCreate, and initView builds the pager adapter and the delete dialog from it. initView
 * runs again after an edit result, so the pages show the returned task. The delete request goes
 * through TasksDatasource, and its outcome comes back as bus events handled by the @Subscribe
 * methods, which end the loading state and show a dialog. The static
 * TasksListAdapter.listPlantillaTarea list carries template values to and from the edit flow.
 */
package es.braratra.bebeyond.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.otto.Subscribe;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.data.repository.TasksDatasource;
import es.braratra.bebeyond.service.dto.ws.TaskDTO;
import es.braratra.bebeyond.task.events.TaskDeleteSuccessEvent;
import es.braratra.bebeyond.task.events.TasktEditSuccessEvent;
import es.braratra.bebeyond.task.events.WsFailureErrorEvent;
import es.braratra.bebeyond.ui.activities.TaskDetailActivity;
import es.braratra.bebeyond.ui.activities.TaskModifyActivity;
import es.braratra.bebeyond.ui.adapters.TaskDetailAdapterAdapter;
import es.braratra.bebeyond.ui.adapters.TasksListAdapter;
import es.braratra.bebeyond.ui.base.DrawerActivity;

import javax.inject.Inject;

public class TaskDetailContainerFragment extends DataFragment {

    /**
     * Key used both for the fragment argument and for the extra sent to TaskModifyActivity.
     */
    public static final String TASK_PARAM = "TASK_PARAM";

    /**
     * Set in onAttach by a plain cast, so a host that is not an AppCompatActivity throws
     * ClassCastException there.
     */
    private AppCompatActivity context;

    @InjectView(R.id.task_pager)
    ViewPager pager;
    @InjectView(R.id.iv_detail)
    ImageView ivDetail;
    @InjectView(R.id.tv_detail)
    TextView tvDetail;
    @InjectView(R.id.ll_detail)
    LinearLayout llDetail;
    @InjectView(R.id.iv_template)
    ImageView ivTemplate;
    @InjectView(R.id.tv_template)
    TextView tvTemplate;
    @InjectView(R.id.ll_template)
    LinearLayout llTemplate;
    @InjectView(R.id.iv_doc)
    ImageView ivDoc;
    @InjectView(R.id.tv_doc)
    TextView tvDoc;
    @InjectView(R.id.ll_doc)
    LinearLayout llDoc;
    @InjectView(R.id.ll_tab)
    LinearLayout llTab;

    /**
     * Filled by the member injector; deleteTask on it starts the deletion whose result arrives as
     * an event.
     */
    @Inject
    TasksDatasource tasksDatasource;

    /**
     * Rebuilt on every initView call and shown from the delete menu item.
     */
    private MaterialDialog dialogDelete;
    /**
     * Holds whichever result dialog was shown last; each event replaces the reference.
     */
    private MaterialDialog materialDialog;

    /**
     * Stays null when no arguments were set, yet initView, edit and delete all dereference it.
     */
    private TaskDTO task;

    private TaskDetailAdapterAdapter adapter;

    private ViewPager.OnPageChangeListener pageChangeListener;


    /**
     * Stores the task as a Serializable argument so it is available again in onCreate after the
     * fragment is recreated.
     */
    public static TaskDetailContainerFragment newInstance(TaskDTO task) {
        TaskDetailContainerFragment fragment = new TaskDetailContainerFragment();
        Bundle args = new Bundle();
        args.putSerializable(TASK_PARAM, task);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The value under TASK_PARAM is cast without a check, so it must be a TaskDTO or null.
            task = (TaskDTO) getArguments().get(TASK_PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass inflates getLayout(); initView uses the bound views, so it must come
        // after this call.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        initView();

        return view;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_task_detail_container;
    }

    public void initView() {
        // Pull-to-refresh is switched off here, which is why onRefresh does nothing.
        swipeRefreshLayout.setEnabled(false);
        initializeToolbar(getString(R.string.task_detail));

        // A new adapter is built from the current task on each call, so calling initView again
        // rebuilds the pages for an updated task.
        adapter = new TaskDetailAdapterAdapter(getChildFragmentManager(), getActivity(), task);
        pager.setAdapter(adapter);
        // A limit of 2 keeps both other pages alive, so all three stay in memory while switching.
        pager.setOffscreenPageLimit(2);

        // Swipes and tab taps both end in onPageSelected, which restyles the tab strip for the new
        // page.
        if (pageChangeListener != null) {
            pager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                onTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);

        pager.setCurrentItem(0, true);

        // Delete is the negative button and cancel the neutral one, so only onNegative starts the
        // deletion.
        dialogDelete = new MaterialDialog.Builder(getActivity())
                .title(R.string.task_delete)
                .content(R.string.task_delete_message)
                .negativeText(R.string.delete)
                .neutralText(R.string.cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        // Loading is shown before the request; both onDeleteTaskSuccess and
                        // onResultFailure turn it off again.
                        setRefreshing();
                        setLoading(true);

                        // A null id throws NullPointerException here, after the loading state has
                        // already been set.
                        tasksDatasource.deleteTask(task.getId().intValue());
                    }
                })
                .build();
    }

    //Listener en modo onPageChanged
    private void onTabSelected(int position) {
        // Called from onPageSelected, so the pager is normally already on this position.
        pager.setCurrentItem(position);
        // The selected tab gets a white background and dark grey text, the others light grey and
        // grey; positions outside 0 to 2 leave the strip unchanged.
        switch (position) {
            case 0:
                viewTabDatos();
                break;
            case 1:
                llDetail.setBackgroundColor(getResources().getColor(R.color.light_grey));
                tvDetail.setTextColor(getResources().getColor(R.color.grey));
                ivDetail.setImageResource(R.drawable.cliente_datos_off);

                llTemplate.setBackgroundColor(getResources().getColor(R.color.white));
                tvTemplate.setTextColor(getResources().getColor(R.color.dark_grey));
                ivTemplate.setImageResource(R.drawable.cliente_form);

                llDoc.setBackgroundColor(getResources().getColor(R.color.light_grey));
                tvDoc.setTextColor(getResources().getColor(R.color.grey));
                ivDoc.setImageResource(R.drawable.cliente_form_off);
                break;
            // Page 2 highlights the doc tab, which takes the cliente_form icon.
            case 2:
                llDetail.setBackgroundColor(getResources().getColor(R.color.light_grey));
                tvDetail.setTextColor(getResources().getColor(R.color.grey));
                ivDetail.setImageResource(R.drawable.cliente_datos_off);

                llTemplate.setBackgroundColor(getResources().getColor(R.color.light_grey));
                tvTemplate.setTextColor(getResources().getColor(R.color.grey));
                ivTemplate.setImageResource(R.drawable.cliente_form_off);

                llDoc.setBackgroundColor(getResources().getColor(R.color.white));
                tvDoc.setTextColor(getResources().getColor(R.color.dark_grey));
                ivDoc.setImageResource(R.drawable.cliente_form);
                break;
        }
    }

    /**
     * Styling for page 0, also called directly after an edit to put the strip back on the first
     * tab.
     */
    private void viewTabDatos() {
        llDetail.setBackgroundColor(getResources().getColor(R.color.white));
        tvDetail.setTextColor(getResources().getColor(R.color.dark_grey));
        ivDetail.setImageResource(R.drawable.cliente_datos);

        llTemplate.setBackgroundColor(getResources().getColor(R.color.light_grey));
        tvTemplate.setTextColor(getResources().getColor(R.color.grey));
        ivTemplate.setImageResource(R.drawable.cliente_form_off);

        llDoc.setBackgroundColor(getResources().getColor(R.color.light_grey));
        tvDoc.setTextColor(getResources().getColor(R.color.grey));
        ivDoc.setImageResource(R.drawable.cliente_form_off);
    }

    /**
     * Wired to the three tab layouts by the view injector; each tap scrolls the pager with
     * animation, and the page listener then restyles the strip.
     */
    @OnClick({R.id.ll_detail, R.id.ll_template, R.id.ll_doc})
    void onTabClick(View view) {
        switch (view.getId()) {
            case R.id.ll_detail:
                // Tapping the tab of the page already shown does nothing.
                if (pager.getCurrentItem() != 0) {
                    pager.setCurrentItem(0, true);
                }
                break;
            case R.id.ll_template:
                if (pager.getCurrentItem() != 1) {
                    pager.setCurrentItem(1, true);
                }
                break;
            case R.id.ll_doc:
                if (pager.getCurrentItem() != 2) {
                    pager.setCurrentItem(2, true);
                }
                break;
        }
    }

    /**
     * The title is set only when the host is a DrawerActivity; with any other host nothing
     * happens.
     */
    public void initializeToolbar(String title) {
        if (context instanceof DrawerActivity) {
            DrawerActivity drawerActivity = ((DrawerActivity) context);
            drawerActivity.setToolbar(title);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Stored before super.onAttach so later steps such as initializeToolbar can use it.
        context = (AppCompatActivity) activity;
        super.onAttach(activity);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_detail, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_edit:
                Intent intent = new Intent(getActivity(), TaskModifyActivity.class);
                // A task that carries template values has them removed before it is sent;
                // otherwise the shared static list is reset to null instead.
                if (task.getTaskFieldTemplateValues() != null && !task.getTaskFieldTemplateValues().isEmpty()) {
                    task.setTaskFieldTemplateValues(null);
                } else {
                    TasksListAdapter.listPlantillaTarea = null;
                }

                intent.putExtra(TASK_PARAM, task);
                // onActivityResult reacts to result code 50 with a DATA extra.
                startActivityForResult(intent, 50);
                break;
            case R.id.item_delete:
                dialogDelete.show();
                break;
        }
        // Handled items also fall through to super, so the return value always comes from the
        // superclass.
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onDeleteTaskSuccess(TaskDeleteSuccessEvent taskDeleteSuccessEvent) {
        stopRefreshing();
        setLoading(false);

        materialDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.information)
                .content(R.string.task_deleted)
                .positiveText(R.string.ok)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        ((TaskDetailActivity) getActivity()).setRefresh(true);
                        getActivity().onBackPressed();
                        dialog.dismiss();
                    }
                })
                .build();

        materialDialog.show();
    }

    @Subscribe
    public void onResultFailure(WsFailureErrorEvent wsFailureErrorEvent) {
        stopRefreshing();
        setLoading(false);

        materialDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.attention)
                .negativeText(R.string.ok)
                .content(wsFailureErrorEvent.getErrorMessage())
                .build();

        materialDialog.show();
    }

    @Subscribe
    public void onEditTemplateSuccessEvent(TasktEditSuccessEvent event) {
        ((TaskDetailActivity) getActivity()).setRefresh(true);
    }

    @Override
    public void onRefresh() {
        //deshabilitado
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 50 with a non-null DATA extra replaces the task; any other result
        // leaves the screen unchanged.
        if (resultCode == 50 && data != null && data.getExtras() != null && data.getExtras().containsKey("DATA")) {
            TaskDTO taskDTO = (TaskDTO) data.getExtras().getSerializable("DATA");
            if (taskDTO != null) {
                task = taskDTO;
                // Template values left in the shared static list by the edit flow are attached to
                // the returned task only when the list is non-empty.
                if (TasksListAdapter.listPlantillaTarea != null && !TasksListAdapter.listPlantillaTarea.isEmpty()) {
                    task.setTaskFieldTemplateValues(TasksListAdapter.listPlantillaTarea);
                }

                // Rebuilds the pager and the delete dialog for the new task, then styles the strip
                // for the first tab.
                initView();
                viewTabDatos();

                // The task's template values are cleared once the pages have been rebuilt.
                task.setTaskFieldTemplateValues(null);

                //Refresh al realizar una edicion
                if (getActivity() != null && getActivity() instanceof TaskDetailActivity) {
                    ((TaskDetailActivity) getActivity()).setRefresh(true);
                }
            }
        }
    }

}

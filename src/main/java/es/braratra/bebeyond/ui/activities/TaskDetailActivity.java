/*
 * Shows one TaskDTO, passed in the TASK_PARAM extra, inside a TaskDetailContainerFragment. Before
 * the fragment is created, the task's field-template values are replaced with the list held
 * statically by TasksListAdapter, when that list is non-empty. Saved state is discarded on every
 * save. Leaving by the back key or the up arrow reports result code 50.
 */
package es.braratra.bebeyond.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.dto.ws.TaskDTO;
import es.braratra.bebeyond.ui.adapters.TasksListAdapter;
import es.braratra.bebeyond.ui.base.DrawerActivity;
import es.braratra.bebeyond.ui.fragment.TaskDetailContainerFragment;

public class TaskDetailActivity extends DrawerActivity {


    public static final String TASK_PARAM = "TASK_PARAM";

    public static final String TASK_DETAIL_FR_TAG = "TASK_DETAIL_FR_TAG";
    private TaskDTO task;
    private Boolean refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a task extra, no fragment is added and refresh stays null.
        if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable(TASK_PARAM) != null) {
            this.task = (TaskDTO) getIntent().getExtras().getSerializable(TASK_PARAM);
            // The static list from TasksListAdapter overrides whatever template values the task
            // arrived with; a null or empty list leaves them untouched.
            if (TasksListAdapter.listPlantillaTarea != null && !TasksListAdapter.listPlantillaTarea.isEmpty()) {
                this.task.setTaskFieldTemplateValues(TasksListAdapter.listPlantillaTarea);
            }
            initData();
            refresh = false;
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle onSaveInstanceState) {
        super.onSaveInstanceState(onSaveInstanceState);
        // Clearing the bundle after super drops the fragment state super just stored. On
        // recreation, no fragment is restored under TASK_DETAIL_FR_TAG, so initData builds a fresh
        // one from the intent's task.
        if (onSaveInstanceState != null) onSaveInstanceState.clear();
    }

    private void initData() {
        if (getSupportFragmentManager() != null) {
            FragmentTransaction replaceTransaction = getSupportFragmentManager().beginTransaction();
            Fragment fr = getSupportFragmentManager().findFragmentByTag(TASK_DETAIL_FR_TAG);
            if (fr == null) {
                fr = TaskDetailContainerFragment.newInstance(task);
            }
            if (fr != null) {
                replaceTransaction.replace(R.id.activity_container, fr, TASK_DETAIL_FR_TAG);
                replaceTransaction.commit();
            }
        }
    }


     /**********************************************************************************************/
    //---------------------------------------------------------------//
    //------------------- ACTION BAR METHODS ------------------------//
    //---------------------------------------------------------------//
    /**********************************************************************************************/

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        boolean optionSelected;

        switch (item.getItemId()) {

            case android.R.id.home: {
                // Routed through this class's onBackPressed, so the up arrow also sets result code
                // 50.
                onBackPressed();
                optionSelected = true;
                break;
            }
            default: {
                optionSelected = super.onOptionsItemSelected(item);
            }
        }

        return optionSelected;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; this method alone sets result 50, finishes and sets
        // the closing animation.
        setResult(50);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_right);
    }

    /**
     * Returns null when the activity started without TASK_PARAM, since refresh is set to false
     * only in that branch of onCreate.
     */
    public Boolean getRefresh() {
        return refresh;
    }

    public void setRefresh(Boolean refresh) {
        this.refresh = refresh;
    }
}

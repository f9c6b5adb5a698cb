/*
 * onCreate reads the task, then initData places TaskModifyFragment in activity_container, reusing
 * the one already held under its tag. The toolbar's home button goes back instead of opening the
 * drawer. Closes that go through finish() play the fade-in and slide-out-right exit animation.
 */
package es.braratra.bebeyond.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import es.braratra.bebeyond.R;
import es.braratra.bebeyond.service.dto.ws.TaskDTO;
import es.braratra.bebeyond.ui.base.DrawerActivity;
import es.braratra.bebeyond.ui.fragment.TaskModifyFragment;

/**
 * Hosts TaskModifyFragment for the task passed in the TASK_PARAM extra. The fragment shows its own
 * result dialogs and returns result code 50 with the modified task under "DATA".
 */
public class TaskModifyActivity extends DrawerActivity {

    public static final String TASK_PARAM = "TASK_PARAM";
    public static final String TASK_MODIFY_FR_TAG = "TASK_MODIFY_FR_TAG";

    private TaskDTO task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the delegation screens, the extras are read without a null check, so the starting
        // intent must carry TASK_PARAM.
        task = (TaskDTO) getIntent().getExtras().getSerializable(TASK_PARAM);
        initData();
    }

    private void initData() {
        FragmentTransaction replaceTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fr = getSupportFragmentManager().findFragmentByTag(TASK_MODIFY_FR_TAG);
        if (fr == null) {
            fr = TaskModifyFragment.newInstance(task);
        }
        replaceTransaction.replace(R.id.activity_container, fr, TASK_MODIFY_FR_TAG);
        replaceTransaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Overrides DrawerActivity, where home opens the drawer; here home acts as the back
        // button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        // overridePendingTransition is called right after finish() so that this screen's exit uses
        // these animations instead of the default one.
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_right);
    }
}

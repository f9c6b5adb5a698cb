package es.braratra.bebeyond;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import butterknife.internal.DebouncingOnClickListener;

import es.braratra.bebeyond.data.repository.ContactsCloudDatasource;
import es.braratra.bebeyond.service.dto.ws.ContactDTO;
import es.braratra.bebeyond.service.dto.ws.TaskDTO;
import es.braratra.bebeyond.task.events.ContactsAvailableEvent;
import es.braratra.bebeyond.task.events.TaskCreateSuccessEvent;
import es.braratra.bebeyond.task.jobs.GetTaskByIdCloudJob;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the task screens' tests share: the seeded tasks and contacts as the app reads them, and
 * the dialogs the screens open.
 */
public abstract class TaskTestCase extends AppTestCase {

    /**
     * ButterKnife's click listeners ignore every tap until the main looper has run the runnable the
     * last tap posted; a test that ended right after a tap leaves them ignoring taps.
     */
    @Before
    public void acceptTaps() throws Exception {
        java.lang.reflect.Field again = DebouncingOnClickListener.class.getDeclaredField("ENABLE_AGAIN");
        again.setAccessible(true);
        ((Runnable) again.get(null)).run();
    }

    /** Taps the view as a user does, one tap at a time. */
    protected void tap(View view) {
        view.performClick();
        idle();
    }

    /** A seeded task as the app reads it (GetTaskByIdCloudJob answers with TaskCreateSuccessEvent). */
    protected TaskDTO task(int id) {
        GetTaskByIdCloudJob job = get(GetTaskByIdCloudJob.class);
        job.init(id);
        return run(job, TaskCreateSuccessEvent.class).getTaskDTO();
    }

    /** The seeded contacts with that phone, as the call lookup finds them. */
    protected List<ContactDTO> contactsWithPhone(String phone) {
        get(ContactsCloudDatasource.class).getPaginatedFilteredContacts(1, 10, phone, true);
        return await(ContactsAvailableEvent.class).getContacts();
    }

    protected void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected MaterialDialog latestDialog() {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return (MaterialDialog) dialog;
    }

    /** The text of the latest dialog while it shows, else "". */
    protected String shownDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof MaterialDialog && dialog.isShowing() && ((MaterialDialog) dialog).getContentView() != null
                ? String.valueOf(((MaterialDialog) dialog).getContentView().getText()) : "";
    }

    /** Taps the view, then picks the item with that text in the list dialog it opens. */
    protected void pick(View field, String item) {
        tap(field);
        MaterialDialog dialog = latestDialog();
        ListView items = dialog.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            View row = items.getAdapter().getView(i, null, items);
            TextView title = (TextView) row.findViewById(R.id.tv_titulo);
            String text = title != null ? title.getText().toString() : String.valueOf(items.getAdapter().getItem(i));
            if (item.equals(text)) {
                items.performItemClick(row, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("No item " + item + " in the dialog");
    }

    /** Picks a day in the date dialog the form opened, then a time in the time dialog it chains. */
    protected void pickDateTime(FragmentActivity activity, Calendar when) {
        pickDate(activity, when.getTimeInMillis());
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    protected static <T extends Fragment> T child(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            if (f != null && f.getChildFragmentManager().getFragments() != null) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(child)) {
                        return type.cast(child);
                    }
                }
            }
        }
        return null;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}

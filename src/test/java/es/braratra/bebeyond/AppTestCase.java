package es.braratra.bebeyond;

import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.path.android.jobqueue.Job;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.widget.DatePicker;
import com.path.android.jobqueue.JobManager;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import es.braratra.bebeyond.service.dto.ws.UserDTO;
import es.braratra.bebeyond.task.events.LoginCorrectEvent;
import es.braratra.bebeyond.task.jobs.LoginJob;
import es.braratra.utils.SessionUser;

import dagger.Module;
import dagger.internal.ModuleAdapter;

import javax.inject.Inject;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.server.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the REST server stand-in on a loopback port, with the
 * program's own object graph, JobManager and Bus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    public static final String MAIL = "ana.garcia@example.com";
    public static final String PASS = "demo1234";

    protected StubServer server;
    /** The program's Bus and JobManager. */
    protected final Graph graph = new Graph();
    protected BeBeyondApplication app;
    /** Every event posted on the Bus since the test began, in order. */
    protected final List<Object> events = new CopyOnWriteArrayList<>();

    private final Object recorder = new Object() {
        @Subscribe
        public void on(Object event) {
            events.add(event);
        }
    };

    @Before
    public void startApp() throws Exception {
        server = StubServer.start();
        System.setProperty("bebeyond.endpoint", server.url());
        app = (BeBeyondApplication) RuntimeEnvironment.getApplication();
        app.getObjectGraph().plus(new TestModule()).inject(graph);
        graph.bus.register(recorder);
    }

    @After
    public void stopServer() {
        // Runs what the test left posted, such as ButterKnife re-enabling clicks.
        shadowOf(Looper.getMainLooper()).idle();
        closeJobQueue();
        server.stop();
    }

    /**
     * Stops the JobManager and closes its SQLite job queue, which the library never closes, so that
     * no connection outlives the test's data directory and is closed later by a finalizer.
     */
    private void closeJobQueue() {
        graph.jobManager.stop();
        Object sqliteQueue = ReflectionHelpers.getField(ReflectionHelpers.getField(graph.jobManager, "persistentJobQueue"), "delegate");
        ((SQLiteOpenHelper) ReflectionHelpers.getField(sqliteQueue, "dbOpenHelper")).close();
    }

    /** An object of the program's graph. */
    protected <T> T get(Class<T> type) {
        return app.getObjectGraph().get(type);
    }

    public static class Graph {
        @Inject public Bus bus;
        @Inject public JobManager jobManager;
    }

    /** Lets the tests read the program's singletons. */
    @Module(injects = Graph.class, complete = false, library = true)
    static class TestModule {
    }

    public static final class TestModule$$ModuleAdapter extends ModuleAdapter<TestModule> {
        public TestModule$$ModuleAdapter() {
            super(TestModule.class, new String[]{"members/es.braratra.bebeyond.AppTestCase$Graph"}, new Class<?>[0],
                    false, new Class<?>[0], false, true);
        }

        @Override
        public TestModule newModule() {
            return new TestModule();
        }
    }

    /** Queues the job on the program's JobManager and waits for the first event of the given type. */
    protected <T> T run(Job job, Class<T> eventType) {
        graph.jobManager.addJobInBackground(job);
        return await(eventType);
    }

    /** Runs the main looper until an event of the type has been posted (10 s at most). */
    protected <T> T await(Class<T> eventType) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object event : events) {
                if (eventType.isInstance(event)) {
                    events.remove(event);
                    return eventType.cast(event);
                }
            }
            sleep();
        }
        fail("No " + eventType.getSimpleName() + " came; events: " + events);
        return null;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected void idleUntil(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.holds()) {
                    return;
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            sleep();
        }
        fail("Timed out; events: " + events);
    }

    /** The date dialog that the screen opened last. */
    private DatePickerDialog dateDialog(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dialog = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.rey.material.app.DialogFragment) {
                dialog = (DatePickerDialog) ((com.rey.material.app.DialogFragment) f).getDialog();
            }
        }
        assertNotNull(dialog);
        return dialog;
    }

    /** Picks the day in the date dialog that the screen opened and accepts it. */
    protected void pickDate(FragmentActivity activity, long when) {
        DatePickerDialog dialog = dateDialog(activity);
        dialog.date(when);
        dialog.findViewById(com.rey.material.app.Dialog.ACTION_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the calendar of the date dialog that the screen opened has a page for this month; closes it. */
    protected boolean offersThisMonth(FragmentActivity activity) {
        DatePickerDialog dialog = dateDialog(activity);
        DatePicker picker = find(dialog.getWindow().getDecorView(), DatePicker.class);
        Calendar now = Calendar.getInstance();
        int page = ReflectionHelpers.callInstanceMethod(picker.getAdapter(), "positionOfMonth",
                ClassParameter.from(int.class, now.get(Calendar.MONTH)), ClassParameter.from(int.class, now.get(Calendar.YEAR)));
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        return page < picker.getAdapter().getCount();
    }

    /** The first view of the type in the tree under the view. */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Logs the seeded user in through LoginJob and keeps the user in the session, as login does. */
    protected UserDTO login() {
        LoginJob job = app.getObjectGraph().get(LoginJob.class);
        job.init(MAIL, PASS);
        UserDTO user = run(job, LoginCorrectEvent.class).getUserDTO();
        get(SessionUser.class).setUser(user);
        return user;
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

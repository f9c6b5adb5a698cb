/*
 * Walks through the app's screens in one Robolectric run with native graphics, so views really
 * draw into bitmaps. It starts StubServer and DirectionsServer and puts their urls in the endpoint
 * properties before building SplashActivity. It then loops up to ten screens: settle, print and
 * save the screen, and build the next started intent's activity from that intent. On the login
 * screen with a login property, it types the credentials once and polls for the activity that
 * follows.
 */
package es.braratra.bebeyond;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import es.braratra.bebeyond.ui.activities.LoginActivity;
import es.braratra.bebeyond.ui.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubs.directions.DirectionsServer;
import stubs.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start (README: mvn -B test -Dtest=Launcher): starts the server stand-ins,
 * launches SplashActivity, follows the activities the app starts, prints what each screen shows
 * and saves a screenshot of it. -Dlogin=mail:password types those credentials on the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        // Both endpoint properties are set before any activity is built so the app's first calls
        // already reach these servers.
        System.setProperty("bebeyond.endpoint", server.url());
        DirectionsServer directions = DirectionsServer.start();
        System.setProperty("bebeyond.directions.endpoint", directions.url());
        String login = System.getProperty("login");
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The loop ends when a screen starts no activity or after ten screens; screen also numbers
        // the screenshot files.
        for (int screen = 1; activity != null && screen <= 10; screen++) {
            settle();
            show(activity, screen);
            Intent next = nextStarted(activity);
            if (next == null && login != null && activity instanceof LoginActivity) {
                // A limit of 2 splits at the first colon only, so colons after it stay in the
                // password.
                String[] credentials = login.split(":", 2);
                ((EditText) activity.findViewById(R.id.et_email)).setText(credentials[0]);
                ((EditText) activity.findViewById(R.id.et_pass)).setText(credentials[1]);
                activity.findViewById(R.id.loggin_button).performClick();
                // Cleared so the credentials are typed at most once, even if the login screen
                // comes back.
                login = null;
                // Up to 100 settles of about one second each give the login call roughly 100
                // seconds to lead on.
                for (int i = 0; i < 100 && next == null; i++) {
                    settle();
                    next = nextStarted(activity);
                }
                if (next == null) {
                    // When the login leads nowhere, the screen is shown again under the next
                    // number, with any dialog it opened. The loop then ends because next is null.
                    show(activity, ++screen);
                }
            }
            // The activity is built with the started intent itself, so its extras reach the new
            // screen.
            activity = next == null ? null : Robolectric.buildActivity(activityClass(next), next).setup().get();
        }
        server.stop();
        directions.stop();
    }

    /** The next activity of the app that was started (not the system's permission request). */
    private static Intent nextStarted(Activity activity) {
        Intent next;
        // Checks the activity's shadow first, then the application's, and drops intents that name
        // no component, such as the system's permission request, until one names an activity or
        // none is left.
        do {
            next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(activity.getApplication()).getNextStartedActivity();
            }
        } while (next != null && next.getComponent() == null);
        return next;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Lets the app's jobs answer and the main thread run what they post. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of idling and 50 ms sleeps give background jobs about one second of real
        // time, and the main thread runs what they post after each round.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void show(Activity activity, int screen) throws Exception {
        System.out.println("=== Screen " + screen + ": " + activity.getClass().getSimpleName());
        View root = activity.getWindow().getDecorView();
        print(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("--- dialog");
            print(dialog.getWindow().getDecorView());
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        // The bitmap takes the decor view's laid-out size, so the screen must already have been
        // measured and laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file name joins the screen number and the activity name, for example
        // 3-LoginActivity.png.
        File file = new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("--- screenshot: " + file.getPath());
    }

    private static void print(View view) {
        // A hidden view is skipped together with all its children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty EditText prints its hint instead, and any EditText's text goes in brackets
            // to mark it as an input.
            if (view instanceof EditText && text.length() == 0) {
                text = ((EditText) view).getHint();
            }
            if (text != null && text.length() > 0) {
                System.out.println("  " + (view instanceof EditText ? "[" + text + "]" : text));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

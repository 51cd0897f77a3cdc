/*
 * Shared base for the Robolectric job tests. Before each test it starts a backend server on a port
 * chosen at run time and publishes that server's address in the backend.url system property. After
 * each test it stops the server and clears the property. Subclasses launch activities with start
 * and poll for asynchronous results with waitFor, which alert and waitForStarted build on. They
 * also store a login with logIn, read the newest SMS code from the log, and send touch gestures
 * with drag and tap. Because backend is replaced for every test, it is only usable between the two
 * hooks.
 */
package net.in.moneysecret;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;



import backend.BackendServer;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import app.util.AppPreferences;

/** What every job test shares: the backend stand-in on a free port, waiting, and reading the screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
    /**
     * Recreated by startBackend for each test and stopped by stopBackend, so a value from one test
     * never carries over to the next.
     */
    protected BackendServer backend;

    @Before
    public void startBackend() {
        // Port 0 lets the server take any free port, so the real one must be read back through
        // port(). The seed file gives every test the same starting members.
        backend = BackendServer.start(0, "stubs/backend/seed.json");
        // Set in the @Before hook, so the property already holds this test's address when the test
        // body starts any activity.
        System.setProperty("backend.url", "http://127.0.0.1:" + backend.port());
    }

    @After
    public void stopBackend() {
        // Runs even when the test body throws, so a failed test does not leave its server running
        // into the next one.
        backend.stop();
        System.clearProperty("backend.url");
    }

    /** Idles the main looper until the condition holds (Volley answers from its own threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // Checks at most 300 times, about 20 ms apart, which is roughly six seconds. Each round
        // idles the main looper so that results posted from other threads get delivered.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Sleeping, not just idling, gives the other threads real time to answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of being ignored.
                throw new AssertionError(e);
            }
        }
        // A final idle and check after the loop lets a condition that turned true during the last
        // sleep still pass; otherwise the assertion fails with "timed out".
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Only the target class is set on the given intent and its extras are kept. This lets
        // tests launch the next screen from an intent another activity started.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be found and used on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    /** Stores a logged-in member as LoginActivity does. */
    protected static void logIn(int id, String mobileNumber, boolean profileComplete) {
        // These are the keys and values SignInJobsTest expects a real login to write, so screens
        // see a signed-in member without passing through the login screen.
        AppPreferences preferences = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        preferences.putInt("login_id", id);
        preferences.putString("login_user_name", mobileNumber);
        preferences.putInt("login_profile_complete", profileComplete ? 1 : 0);
    }

    /** Waits for an alert with this title and returns its message. */
    protected static String alert(String title) {
        // Both presence and title are checked, because an older alert with another title can still
        // be the latest one when this is called.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Presses OK on the latest alert. */
    protected static void pressOk() {
        // Idling after the click lets the button's handler and whatever it posts run before the
        // caller checks results.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last SMS code the sign-in stand-in logged. */
    protected static String smsCode() {
        // Only the newest entry under the SMS tag counts, so after a resend this returns the new
        // code.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMS");
        String line = logs.get(logs.size() - 1).msg;
        // The code is taken as the last six characters of the line: a line ending in 482913 gives
        // "482913".
        return line.substring(line.length() - 6);
    }

    protected static Intent waitForStarted(Activity activity) {
        // peek only looks, while the get below removes the intent from the shadow's queue, so a
        // second call waits for a further start.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * setText runs the view's text watchers as typing would, which the code screen's focus tests
     * depend on.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Window coordinates, which tap subtracts pairwise to get a child's position inside its
     * parent.
     */
    protected static int[] at(View view) {
        int[] p = new int[2];
        view.getLocationInWindow(p);
        return p;
    }

    /** A finger on the view at x, from one height to another in some moves (a tap when they are equal). */
    protected static void drag(View target, float x, float from, float to, int moves) {
        // Every event shares down time t. Moves are 20 ms apart and the up comes at t+220, the
        // time a tenth move would have.
        long t = android.os.SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= moves; i++) {
            // Move i lies i/moves of the way from from to to: from 0 to 100 in 4 moves gives y 25,
            // 50, 75 and 100. With zero moves this loop does not run, so nothing is divided by
            // zero.
            target.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / moves, 0));
        }
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, to, 0));
    }

    /** A tap at the middle of the view, sent through its parent as a finger would. */
    protected static void tap(View parent, View child) {
        // The child's top relative to the parent plus half its height: a child at window y 300, a
        // parent at 100 and a height of 40 give 300−100+20 = 220.
        float y = at(child)[1] - at(parent)[1] + child.getHeight() / 2f;
        // Zero moves sends only down and up at the same point, which the parent treats as a tap on
        // whatever child lies under it.
        drag(parent, at(child)[0] - at(parent)[0] + child.getWidth() / 2f, y, y, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

/*
 * Checks the splash screen's timed routing: it opens nothing before the delay, then starts login,
 * profile or home by what is stored, and opens nothing once left early.
 */
package net.in.moneysecret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import net.in.moneysecret.ui.activity.LoginActivity;
import net.in.moneysecret.ui.activity.MainActivity;
import net.in.moneysecret.ui.activity.SplashActivity;
import net.in.moneysecret.ui.activity.UserProfileActivity;

public class SplashActivityTest extends JobTestBase {

    /**
     * Starts a new splash and runs the main looper to 4.9 s, expecting no launch yet, then on to
     * 5.1 s; the route must fire between those two times, and the launched class name is returned.
     */
    private String routeAfterDelay() {
        SplashActivity splash = start(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void routesByStoredLoginAndProfileState() {
        assertEquals(LoginActivity.class.getName(), routeAfterDelay());
        // Order matters: each routeAfterDelay call sees the logins made before it.
        logIn(2, "9123456780", false);
        assertEquals(UserProfileActivity.class.getName(), routeAfterDelay());
        logIn(1, "9876543210", true);
        assertEquals(MainActivity.class.getName(), routeAfterDelay());
    }

    @Test
    public void leftBeforeDelayOpensNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // Six seconds passes the 5.1 s bound used above, so a route still pending after destroy
        // would show up here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}

/*
 * Robolectric tests for the web page screen, the home overflow menu, the About and Contact Us
 * screens and the upload of the device push token. Activities are started with start(...) and
 * members stored with logIn(...) from JobTestBase; views and callbacks are then driven directly,
 * and results are read from Robolectric shadows. The uploaded token is checked through
 * backend.member(...), the member record the test backend holds for a mobile number. Work that
 * finishes later, such as the token upload and list loading, is awaited with waitFor(...) on a
 * condition.
 */
package net.in.moneysecret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;

import c.c.b.n.w0;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowWebView;

import net.in.moneysecret.service.MyFirebaseInstanceIDService;
import net.in.moneysecret.ui.activity.AboutActivity;
import net.in.moneysecret.ui.activity.ContactUsActivity;
import net.in.moneysecret.ui.activity.MainActivity;
import net.in.moneysecret.ui.activity.UserProfileActivity;
import net.in.moneysecret.ui.activity.WebActivity;

public class WebMenuTokenJobsTest extends JobTestBase {
    /**
     * Both flags must be set while a video is fullscreen and both cleared after it; masking with
     * FULL ignores any other window flags.
     */
    private static final int FULL = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

    private static WebActivity web(String url) {
        return start(WebActivity.class, new Intent().putExtra("title", "News").putExtra("url", url));
    }

    private static String token() {
        // The current device token; the upload tests wait until the stored value equals it.
        return ((w0) FirebaseInstanceId.l().b().b()).a();
    }

    private String storedToken(String mobile) {
        JsonObject m = backend.member(mobile);
        // A member with no upload yet gives "", which the home start test relies on.
        return m.has("fcm_token") ? m.get("fcm_token").getAsString() : "";
    }

    /** Web page: title and up arrow, scheme added, progress bar, Back through page history, then closes. */
    @Test
    public void webPageShowsTitleLoadsUrlAndGoesBack() {
        WebActivity a = web("example.com/news");
        ActionBar bar = a.getActionBar();
        assertEquals("News", bar.getTitle().toString());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        ShadowWebView wv = shadowOf(a.webView);
        assertEquals("http://example.com/news", wv.getLastLoadedUrl());
        View pb = a.findViewById(R.id.pb1);
        // Progress is fed to the chrome client directly: at 40 the bar shows, and at 100 it hides.
        wv.getWebChromeClient().onProgressChanged(a.webView, 40);
        assertEquals(View.VISIBLE, pb.getVisibility());
        wv.getWebChromeClient().onProgressChanged(a.webView, 100);
        assertEquals(View.GONE, pb.getVisibility());
        // With page history, Back calls goBack once and keeps the screen open; with none, it
        // finishes.
        wv.setCanGoBack(true);
        a.onBackPressed();
        assertEquals(1, wv.getGoBackInvocations());
        assertFalse(a.isFinishing());
        wv.setCanGoBack(false);
        a.onBackPressed();
        assertTrue(a.isFinishing());
        WebActivity secure = web("https://example.com/a");
        assertEquals("https://example.com/a", shadowOf(secure.webView).getLastLoadedUrl());
        secure.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(secure.isFinishing());
        // With no url extra, the screen closes as soon as it starts.
        assertTrue(start(WebActivity.class, new Intent().putExtra("title", "News")).isFinishing());
    }

    /** Web page: a fullscreen video hides the page and action bar; Back leaves fullscreen first. */
    @Test
    public void webVideoFullscreenAndBackLeavesIt() {
        WebActivity a = web("example.com/video");
        View page = a.findViewById(R.id.nonVideoLayout);
        // Stands in for the web view asking for fullscreen video; the hide callback is empty.
        a.videoChromeClient.onShowCustomView(new View(a), () -> { });
        assertTrue(page.getVisibility() != View.VISIBLE);
        assertFalse(a.getActionBar().isShowing());
        assertEquals(FULL, a.getWindow().getAttributes().flags & FULL);
        // The first Back leaves fullscreen: the page shows again at once, the action bar is
        // awaited only because it comes back later, and both window flags are cleared.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertEquals(View.VISIBLE, page.getVisibility());
        waitFor(() -> a.getActionBar().isShowing());
        assertEquals(0, a.getWindow().getAttributes().flags & FULL);
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /** Overflow menu: lists its four items; Profile, About and Contact Us open their screens. */
    @Test
    public void overflowMenuOpensProfileAboutAndContact() {
        logIn(1, "9876543210", true);
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ivMore).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        StringBuilder titles = new StringBuilder();
        // Joining the titles with ';' checks count and order in one string; Sign Out is listed but
        // not clicked below.
        for (int i = 0; i < popup.getMenu().size(); i++) titles.append(popup.getMenu().getItem(i).getTitle()).append(';');
        assertEquals("Profile;About;Contact Us;Sign Out;", titles.toString());
        PopupMenu.OnMenuItemClickListener click = shadowOf(popup).getOnMenuItemClickListener();
        Class<?>[] screens = {UserProfileActivity.class, AboutActivity.class, ContactUsActivity.class};
        for (int i = 0; i < 3; i++) {
            click.onMenuItemClick(popup.getMenu().getItem(i));
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Only Profile carries the member id, the 1 given to logIn above.
            if (i == 0) assertEquals(1, started.getIntExtra("id", 0));
        }
    }

    /** About and Contact Us show their heading and text; the back button closes each. */
    @Test
    public void aboutAndContactShowTextAndClose() {
        check(start(AboutActivity.class), R.string.about_heading, R.string.about_text);
        check(start(ContactUsActivity.class), R.string.contact_heading, R.string.contact_text);
    }

    private static void check(Activity a, int heading, int text) {
        assertEquals(a.getString(heading), ((TextView) a.findViewById(R.id.tvHeading)).getText().toString());
        assertEquals(a.getString(text), ((TextView) a.findViewById(R.id.tvText)).getText().toString());
        a.findViewById(R.id.btnBack).performClick();
        assertTrue(a.isFinishing());
    }

    /** Home start: sends nothing without a member; with one, the server stores the device token. */
    @Test
    public void homeStartUploadsPushToken() {
        MainActivity guest = start(MainActivity.class);
        // Waiting for the home list to fill lets start-up work run before checking that no "res"
        // log was written and that neither member has a stored token.
        waitFor(() -> ((ViewGroup) guest.findViewById(R.id.rvMain)).getChildCount() > 0);
        assertTrue(ShadowLog.getLogsForTag("res").isEmpty());
        // The concatenation asserts that both tokens are empty at once.
        assertEquals("", storedToken("9876543210") + storedToken("9123456780"));
        logIn(1, "9876543210", true);
        start(MainActivity.class);
        waitFor(() -> token().equals(storedToken("9876543210")));
    }

    /** Token refresh service: posts the current token with the member id and the server stores it. */
    @Test
    public void tokenRefreshUploadsToken() {
        logIn(2, "9123456780", false);
        // One start command runs the service for the member logged in just above.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 0);
        waitFor(() -> token().equals(storedToken("9123456780")));
    }
}

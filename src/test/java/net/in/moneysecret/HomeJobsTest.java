/*
 * Robolectric tests that run the home screen, and the screens it opens, against a local backend
 * seeded with known posts, banners, members and albums. Each test logs in through main(), starts
 * MainActivity, and drives taps, drags and pulls. It then checks rendered rows, colours, drawables
 * and the intents that taps start. The backend field and helpers such as logIn, start, tap, drag,
 * waitFor, at and alert come from JobTestBase. The banner test replaces the backend and changes
 * the backend.url property, which BackendUrl reads on every request.
 */
package net.in.moneysecret;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;

import c.b.a.j;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.Test;

import app.model.AlbumGroup;
import net.in.moneysecret.ui.activity.MainActivity;
import net.in.moneysecret.ui.activity.ViewGalleryActivity;
import net.in.moneysecret.ui.activity.ViewImageActivity;
import net.in.moneysecret.ui.activity.WebActivity;

public class HomeJobsTest extends JobTestBase {

    private MainActivity main() {
        // Logs member 1 in before MainActivity starts, so the home screens see a logged-in member
        // from their first load.
        logIn(1, "9876543210", true);
        return start(MainActivity.class);
    }

    private static ViewGroup tab(MainActivity a, int index, int listId) {
        // Taps the index-th entry of bottomNav and returns only once the tab's list holds rows, so
        // callers inspect loaded content.
        tap(a.bottomNav, a.bottomNav.getChildAt(index));
        ViewGroup list = a.container.findViewById(listId);
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int color(View view) {
        // Assumes a solid ColorDrawable background; any other kind fails the cast.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static int res(ImageView view) {
        // The resource id that Robolectric records for the drawable lets icons and dots be
        // compared without pixels.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void pull(View srl) {
        // A downward drag at mid-width from y 10 to 300 in one step, after which the main looper
        // runs pending work so the refresh can start.
        drag(srl, srl.getWidth() / 2f, 10, 300, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent started(Activity a, Class<?> type) {
        // getNextStartedActivity removes the intent it returns, so successive calls check
        // successive starts. If nothing was started, the null fails here with a
        // NullPointerException.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Intent openAlbum(MainActivity a) {
        // Index 3 is the Gallery tab; this taps View on its first album.
        tab(a, 3, R.id.rvGallery).getChildAt(0).findViewById(R.id.btnView).performClick();
        return started(a, ViewGalleryActivity.class);
    }

    /** The bottom bar: four tabs, Home first and highlighted; a tap shows that tab; Back returns Home, then closes. */
    @Test
    public void tabsSwitchHighlightAndBack() {
        MainActivity a = main();
        String[] labels = {"Home", "Achievers", "Leaders", "Gallery"};
        int[] lists = {R.id.rvMain, R.id.rvMembers, R.id.rvMembers, R.id.rvGallery};
        int[] icons = {R.drawable.ic_home_nav, R.drawable.ic_group_nav, R.drawable.ic_supervisor_nav, R.drawable.ic_image_nav};
        // Visits the tabs out of order so each switch starts from a different tab. Home is already
        // shown at start and is not tapped.
        for (int t : new int[] {0, 3, 1, 2}) {
            if (t > 0) tab(a, t, lists[t]);
            assertEquals(labels[t], a.headingText.getText().toString());
            assertEquals(icons[t], res(a.logoImage));
            assertNotNull(a.container.findViewById(lists[t]));
            assertEquals(4, a.bottomNav.getChildCount());
            for (int i = 0; i < 4; i++) {
                View row = a.bottomNav.getChildAt(i);
                assertEquals(labels[i], text(row, R.id.tvTitle));
                // After each switch, the selected tab's row has the first background colour and
                // every other row the second.
                assertEquals(i == t ? 0xffe00024 : 0xff262626, color(row.findViewById(R.id.rlMain)));
            }
        }
        // The loop ends on Leaders: the first Back goes to Home without finishing, and the second
        // finishes.
        a.onBackPressed();
        assertEquals("Home", a.headingText.getText().toString());
        assertNotNull(a.container.findViewById(R.id.rvMain));
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /** The feed: each post in its type's row; a tap opens its picture or page; a pull reloads; a failed load says Error. */
    @Test
    public void feedShowsOpensReloadsAndReportsFailure() {
        MainActivity a = main();
        ViewGroup rv = a.container.findViewById(R.id.rvMain);
        // The seeded feed has five posts, shown in this order with a row layout per type.
        waitFor(() -> rv.getChildCount() == 5);
        String[] headings = {"Weekly talk (audio)", "Annual meet photos", "Saving tips video", "Welcome to the club", "Read the full guide"};
        for (int i = 0; i < 5; i++) assertEquals(headings[i], text(rv.getChildAt(i), R.id.tvHeading));
        View audio = rv.getChildAt(0), image = rv.getChildAt(1), video = rv.getChildAt(2), note = rv.getChildAt(3), link = rv.getChildAt(4);
        assertEquals("Click here to play audio", text(audio, R.id.tvPost));
        assertEquals("02/03/2024", text(image, R.id.tvPostDate));
        assertEquals("Pictures from the annual meet.", text(image, R.id.tvDescription));
        // Image and video rows request their picture path with the server prefix added, while the
        // text post's row has no picture view at all.
        assertEquals("http://app-server.example/admin/uploads/post_meet.jpg", j.requestedUrl(image.findViewById(R.id.ivPost)));
        assertEquals("http://app-server.example/admin/uploads/post_video.jpg", j.requestedUrl(video.findViewById(R.id.ivPost)));
        assertNull(note.findViewById(R.id.ivPost));
        // The link row shows its URL in the first colour, and the plain text row uses another.
        assertEquals(0xff1565c0, ((TextView) link.findViewById(R.id.tvPost)).getCurrentTextColor());
        assertNotEquals(0xff1565c0, ((TextView) note.findViewById(R.id.tvPost)).getCurrentTextColor());
        assertEquals("https://guide.example/start", text(link, R.id.tvPost));
        tap(rv, image);
        assertEquals("http://app-server.example/admin/uploads/post_meet.jpg", started(a, ViewImageActivity.class).getStringExtra("url"));
        String[][] pages = {{"Weekly talk (audio)", "https://audio.example/talk/7"}, {"Saving tips video", "https://video.example/watch/123"}, {"Read the full guide", "https://guide.example/start"}};
        int k = 0;
        for (View row : new View[] {audio, video, link}) {
            tap(rv, row);
            Intent web = started(a, WebActivity.class);
            assertEquals(pages[k][0], web.getStringExtra("title"));
            assertEquals(pages[k++][1], web.getStringExtra("url"));
        }
        // A text post opens nothing, so no activity is queued.
        tap(rv, note);
        assertNull(shadowOf(a).getNextStartedActivity());
        View srl = a.container.findViewById(R.id.srl1);
        pull(srl);
        // The reload counts only when the first row is a different view object, not the same rows
        // left over.
        waitFor(() -> rv.getChildCount() == 5 && rv.getChildAt(0) != audio);
        // With the backend stopped, the next pull fails and must raise the alert titled Error.
        backend.stop();
        pull(srl);
        assertEquals("Please try again", alert("Error"));
    }

    /** The feed scrolls under a finger to its last post, which a tap there opens; a pull reloads only at the top. */
    @Test
    public void feedScrollsUnderFingerAndReloadsOnlyAtTop() {
        MainActivity a = main();
        RecyclerView rv = a.container.findViewById(R.id.rvMain);
        SwipeRefreshLayout srl = a.container.findViewById(R.id.srl1);
        View window = a.getWindow().getDecorView();
        waitFor(() -> rv.getChildCount() == 5);
        View first = rv.getChildAt(0), last = rv.getChildAt(4);
        // step is the list height minus 10, the distance of one drag from bottom-5 to top+5; for a
        // list from y 200 to 1200 it is 990.
        int x = at(rv)[0] + rv.getWidth() / 2, top = at(rv)[1], bottom = top + rv.getHeight(), step = bottom - top - 10;
        // The last post starts below the visible list, so reaching it needs scrolling.
        assertTrue(at(last)[1] > bottom);
        drag(window, x, bottom - 5, top + 5, 10);
        // One drag scrolls the content by exactly the finger's distance.
        assertEquals(top - step, at(first)[1]);
        // Drags up to 50 times until the last row's bottom is on screen, then once more to show
        // that the list stops at its end.
        for (int i = 0; i < 50 && at(last)[1] + last.getHeight() > bottom; i++) drag(window, x, bottom - 5, top + 5, 10);
        drag(window, x, bottom - 5, top + 5, 10);
        assertEquals(bottom, at(last)[1] + last.getHeight());
        // A drag with no movement acts as a tap at the bottom, where the last post now sits.
        drag(window, x, bottom - 5, bottom - 5, 1);
        assertEquals("https://guide.example/start", started(a, WebActivity.class).getStringExtra("url"));
        int scrolled = rv.getScrollY();
        drag(window, x, top + 5, bottom - 5, 1); // one quick move: the pull is judged before the list takes it
        assertFalse(srl.isRefreshing());
        assertEquals(scrolled - step, rv.getScrollY());
        // While content lies above, downward drags scroll the list back rather than refresh.
        for (int i = 0; i < 50 && rv.getScrollY() > 0; i++) drag(window, x, top + 5, bottom - 5, 10);
        assertFalse(srl.isRefreshing());
        assertEquals(top, at(first)[1]);
        // Only a pull begun with the list at its top starts the refresh, and new rows then replace
        // the first one.
        drag(window, x, top + 5, bottom - 5, 10);
        assertTrue(srl.isRefreshing());
        waitFor(() -> rv.getChildAt(0) != first);
    }

    /** Banners: a page and a dot per banner, advancing every 10 s and wrapping; a linked banner opens; none hides the pager. */
    @Test
    public void bannersPageAdvanceOpenAndHideWhenNone() throws Exception {
        MainActivity a = main();
        ViewPager pager = a.container.findViewById(R.id.vpBanner);
        ViewGroup dots = a.container.findViewById(R.id.llSliderDots);
        // The two seeded banners give two dots.
        waitFor(() -> dots.getChildCount() == 2);
        String[][] pages = {{"Spring meet", "Join us in Millford."}, {"New members", "Welcome aboard!"}};
        // Pages 0, 1 and 0 again, 10 simulated seconds apart, show both the advance and the wrap
        // from the last banner to the first.
        for (int p : new int[] {0, 1, 0}) {
            assertEquals(pages[p][0], text(pager, R.id.tvHeading));
            assertEquals(pages[p][1], text(pager, R.id.tvDescription));
            for (int d = 0; d < 2; d++) assertEquals(d == p ? R.drawable.active_dot : R.drawable.non_active_dot, res((ImageView) dots.getChildAt(d)));
            pager.findViewById(R.id.ivBanner).performClick();
            // The second banner has no link, so tapping it starts nothing.
            if (p == 1) assertNull(shadowOf(a).getNextStartedActivity());
            else assertEquals("https://events.example/spring", started(a, WebActivity.class).getStringExtra("url"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
        Path seed = Files.createTempFile("seed", ".json");
        seed.toFile().deleteOnExit();
        Files.writeString(seed, "{\"posts\": [], \"banners\": [], \"members\": []}");
        backend.stop();
        // The replacement backend serves the empty seed, and backend.url is pointed at its port so
        // the new MainActivity loads from it.
        backend = BackendServer.start(0, seed.toString());
        System.setProperty("backend.url", "http://127.0.0.1:" + backend.port());
        MainActivity b = start(MainActivity.class);
        View none = b.container.findViewById(R.id.vpBanner);
        // With no banners, the pager is hidden and no dots are added.
        waitFor(() -> none.getVisibility() == View.GONE);
        assertEquals(0, ((ViewGroup) b.container.findViewById(R.id.llSliderDots)).getChildCount());
    }

    private static void members(ViewGroup list, String... rows) {
        assertEquals(rows.length, list.getChildCount());
        for (int i = 0; i < rows.length; i++) {
            // Each row spec is name|location|type with an optional |picture path. split takes a
            // regex, hence the escaped bar.
            String[] f = rows[i].split("\\|");
            View row = list.getChildAt(i);
            assertEquals(f[0], text(row, R.id.tvName));
            assertEquals(f[1], text(row, R.id.tvLocation));
            assertEquals(f[2], text(row, R.id.tvType));
            ImageView pic = row.findViewById(R.id.ivProfilePic);
            // With a path, the picture request is the server prefix plus that path; without one,
            // the launcher icon is shown.
            if (f.length > 3) assertEquals("http://app-server.example/admin/" + f[3], j.requestedUrl(pic));
            else assertEquals(R.mipmap.ic_launcher, res(pic));
        }
    }

    /** Top achievers tab: name, "city, state", achievement and picture (launcher icon without one). */
    @Test
    public void achieversTabShowsEachAchiever() {
        members(tab(main(), 1, R.id.rvMembers), "Ravi Kumar|Stonepeak, Hillshire|Top saver of the year|uploads/ach_1.jpg",
                "Meena Iyer|Bayhaven, Coastvale|100 new members", "Arjun Das|Millford, Riverland|Best newcomer|uploads/ach_3.jpg");
    }

    /** Top leaders tab: name, "city, state", member type and picture (launcher icon without one). */
    @Test
    public void leadersTabShowsEachLeader() {
        members(tab(main(), 2, R.id.rvMembers), "Kavya Nair|Saltmere, Coastvale|Platinum|uploads/lead_1.jpg",
                "Sunil Shah|Pinegrove, Hillshire|Gold", "Lata Menon|Brookton, Riverland|Gold|uploads/lead_3.jpg");
    }

    /** Gallery tab: cover, name, date and up to four pictures in the staggered pattern; View opens the album. */
    @Test
    public void galleryShowsAlbumsAndOpensOne() {
        MainActivity a = main();
        // Opening the album first also loads the gallery tab whose rows are checked next.
        Intent open = openAlbum(a);
        ViewGroup albums = a.container.findViewById(R.id.rvGallery);
        assertEquals(2, albums.getChildCount());
        String[][] want = {{"Annual meet 2024", "02/03/2024", "album_1"}, {"Beach day", "18/11/2023", "album_2"}};
        for (int i = 0; i < 2; i++) {
            View album = albums.getChildAt(i);
            assertEquals(want[i][0], text(album, R.id.tvHeading));
            assertEquals(want[i][1], text(album, R.id.tvPostDate));
            assertEquals("http://app-server.example/admin/uploads/" + want[i][2] + ".jpg", j.requestedUrl(album.findViewById(R.id.ivCategoryPic)));
        }
        ViewGroup pics = albums.getChildAt(0).findViewById(R.id.rvImages);
        // w is the picture grid's width and h the first picture's height. The first album's four
        // pictures are a full-height half, then two half-height halves, then a full-width row of
        // height h.
        int w = pics.getWidth(), h = pics.getChildAt(0).getHeight();
        assertEquals(4, pics.getChildCount());
        int[][] sizes = {{w / 2, h}, {w / 2, h / 2}, {w / 2, h / 2}, {w, h}};
        for (int i = 0; i < 4; i++) {
            assertEquals(sizes[i][0], pics.getChildAt(i).getWidth());
            assertEquals(sizes[i][1], pics.getChildAt(i).getHeight());
        }
        // The second album's second picture sits in the right half at full height h.
        ViewGroup two = albums.getChildAt(1).findViewById(R.id.rvImages);
        assertEquals(w / 2, two.getChildAt(1).getLeft());
        assertEquals(h, two.getChildAt(1).getHeight());
        assertEquals("Annual meet 2024", ((AlbumGroup) open.getParcelableExtra("gallery_data")).name);
        // The intent carries all five pictures, though the row shows four.
        assertEquals(5, open.getParcelableArrayListExtra("gallery_pics_data").size());
    }

    /** Album view: title, date, featured picture; three-column grid or one-column list; a picture opens; back closes. */
    @Test
    public void albumViewSwitchesLayoutOpensPictureAndCloses() {
        ViewGalleryActivity g = start(ViewGalleryActivity.class, openAlbum(main()));
        assertEquals("Annual meet 2024", g.titleText.getText().toString());
        assertEquals("02/03/2024", g.dateText.getText().toString());
        assertEquals("http://app-backend.example/admin/uploads/album_1.jpg", j.requestedUrl(g.featuredImage));
        ViewGroup grid = g.findViewById(R.id.rvGallery);
        // Starts in grid view, then presses list, then grid again; null means no press.
        View[] press = {null, g.listButton, g.gridButton};
        for (int i = 0; i < 3; i++) {
            int cols = i == 1 ? 1 : 3;
            if (press[i] != null) press[i].performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(5, grid.getChildCount());
            // Each picture's width is the grid width divided by the column count: three for grid,
            // one for list.
            assertEquals(grid.getWidth() / cols, grid.getChildAt(0).getWidth());
            // The active layout's button has the first colour, and the grid button has the second
            // while list is active.
            assertEquals(cols == 3 ? 0xffdddddd : 0xffffffff, color(g.gridButton));
            if (cols == 1) assertEquals(0xffdddddd, color(g.listButton));
        }
        tap(grid, grid.getChildAt(2));
        // The third picture opens with its own path under the server prefix.
        assertEquals("http://app-server.example/admin/uploads/a1_3.jpg", started(g, ViewImageActivity.class).getStringExtra("url"));
        g.backButton.performClick();
        assertTrue(g.isFinishing());
    }

    /** Picture view: loads the url; a blank one shows the error picture; none closes; Close closes. */
    @Test
    public void pictureViewLoadsOrShowsErrorAndCloses() {
        MainActivity a = main();
        ViewGroup rv = a.container.findViewById(R.id.rvMain);
        waitFor(() -> rv.getChildCount() == 5);
        tap(rv, rv.getChildAt(1));
        ViewImageActivity v = start(ViewImageActivity.class, started(a, ViewImageActivity.class));
        assertEquals("http://app-server.example/admin/uploads/post_meet.jpg", j.requestedUrl(v.zoomImageView));
        v.findViewById(R.id.dummy_button).performClick();
        assertTrue(v.isFinishing());
        // A url of only a space requests nothing and shows the error drawable, and the activity
        // stays open.
        ViewImageActivity blank = start(ViewImageActivity.class, new Intent().putExtra("url", " "));
        assertNull(j.requestedUrl(blank.zoomImageView));
        assertEquals(R.drawable.ic_error, res(blank.zoomImageView));
        assertFalse(blank.isFinishing());
        // Started with no url extra at all, the viewer finishes at once.
        assertTrue(start(ViewImageActivity.class).isFinishing());
    }
}

/*
 * Robolectric tests of the profile screen against the seeded backend. They cover filling in a new
 * member's form, the checks Save makes, editing a stored profile, and taking, picking, uploading
 * and removing the profile photo. Each test logs a member in, starts UserProfileActivity and waits
 * with waitSettled until the city spinner shows the expected item and no dialog is showing. It
 * then works the views and checks what the server stored, through backend.member or by fetching an
 * uploaded file from the admin path. Member 1 (9876543210) has a complete stored profile; member 2
 * (9123456780) starts with an empty name.
 */
package net.in.moneysecret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Request;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util.AppPreferences;
import net.in.moneysecret.ui.activity.MainActivity;
import net.in.moneysecret.ui.activity.UserProfileActivity;

public class ProfileJobsTest extends JobTestBase {

    /**
     * Reads a spinner's selected item or a text view's text as a String, so one comparison fits
     * both. An empty spinner gives the string "null".
     */
    private static String shown(Activity a, int id) {
        Object o = a.findViewById(id) instanceof Spinner ? ((Spinner) a.findViewById(id)).getSelectedItem()
                : ((TextView) a.findViewById(id)).getText();
        return String.valueOf(o);
    }

    /** Waits until the spinner shows this item and no request is pending. */
    private static void waitSettled(Activity a, int spinner, String item) {
        // Any showing dialog counts as unsettled, so a test must dismiss its own alerts before
        // calling this or the wait times out.
        waitFor(() -> item.equals(shown(a, spinner))
                && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    private static UserProfileActivity edit() {
        // Member 1 with its stored profile, started with the id extra as the edit tests need.
        // Waiting for Brookton means the stored state and city have both been applied.
        logIn(1, "9876543210", true);
        UserProfileActivity a = start(UserProfileActivity.class, new Intent().putExtra("id", 1));
        waitSettled(a, R.id.spCity, "Brookton");
        return a;
    }

    private static AlertDialog photoOptions(Activity a, String... items) {
        // The edit icon opens an alert of photo options. The labels are compared in order, which
        // fixes the positions callers click: 0 take, 1 gallery, and 2 remove when it is listed.
        a.findViewById(R.id.ivProfileEdit).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The items are CharSequences, so they are turned into Strings before the list comparison.
        assertEquals(Arrays.asList(items), Arrays.asList(shadowOf(d).getItems()).stream().map(String::valueOf).toList());
        return d;
    }

    private static Bitmap picture(Activity a) {
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.ivProfilePic)).getDrawable()).getBitmap();
    }

    private JsonObject saveAndRead(Activity a) throws Exception {
        // In edit mode Save finishes the screen with RESULT_OK. The member is read from the server
        // only after that, so the object reflects the save.
        a.findViewById(R.id.btnSave).performClick();
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return backend.member("9876543210");
    }

    private int get(String path) throws Exception {
        // Returns only the HTTP status of a GET under the server's admin prefix; tests pass a
        // stored relative picture url and expect 200.
        return ((HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + "/admin/" + path).openConnection()).getResponseCode();
    }

    /** A new member's profile loads states and cities, takes a picked date and is saved. */
    @Test
    public void newProfileIsFilledAndSaved() {
        logIn(2, "9123456780", false);
        UserProfileActivity a = start(UserProfileActivity.class);
        // Member 2 has no stored city, so the first state and its first city are selected, and the
        // seed gives three of each.
        waitSettled(a, R.id.spCity, "Millford");
        assertEquals(3, a.stateSpinner.getCount());
        assertEquals(3, a.citySpinner.getCount());
        // Changing the state reloads the cities, and waitSettled holds until the new list's first
        // city appears before a city is chosen.
        a.stateSpinner.setSelection(1);
        waitSettled(a, R.id.spCity, "Stonepeak");
        a.citySpinner.setSelection(1);
        a.findViewById(R.id.etDob).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 1995, 2, 4 is 4 March 1995. The field shows it day first as
        // 04/03/1995, and the server stores it year first as 1995/03/04.
        picker.updateDate(1995, 2, 4);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "04/03/1995".equals(shown(a, R.id.etDob)));
        type(a, R.id.etYourName, "Ravi Menon");
        type(a, R.id.etEmail, "ravi@example.com");
        // For a profile that was not yet complete, Save opens MainActivity instead of returning a
        // result and sets login_profile_complete to 1.
        a.findViewById(R.id.btnSave).performClick();
        assertEquals(MainActivity.class.getName(), waitForStarted(a).getComponent().getClassName());
        JsonObject m = backend.member("9123456780");
        // city_id 22 is the seed's id for the city at position 1 of the state at position 1, the
        // same pair chosen in the edit test.
        assertEquals("Ravi Menon|ravi@example.com|1995/03/04|22", m.get("name").getAsString() + "|"
                + m.get("email").getAsString() + "|" + m.get("dob").getAsString() + "|" + m.get("city_id").getAsInt());
        assertEquals(1, AppPreferences.getInstance(a).preferences.getInt("login_profile_complete", 0));
    }

    /** Save refuses an empty name, an empty birth date, a malformed email and a city list that failed to load. */
    @Test
    public void saveRejectsIncompleteForm() {
        logIn(2, "9123456780", false);
        UserProfileActivity a = start(UserProfileActivity.class);
        waitSettled(a, R.id.spCity, "Millford");
        // The checks run in a fixed order: name, then birth date, then email, then city. Each step
        // fills only the field that was just refused.
        a.saveButton.performClick();
        assertEquals("Please enter your name", alert("Alert"));
        pressOk();
        type(a, R.id.etYourName, "Ravi");
        a.saveButton.performClick();
        assertEquals("Please enter your date of birth", alert("Alert"));
        pressOk();
        // Typing straight into the date field, without the picker, is enough for the birth date
        // check.
        type(a, R.id.etDob, "04/03/1995");
        type(a, R.id.etEmail, "ravi@example");
        a.saveButton.performClick();
        assertEquals("Please enter valid email", alert("Alert"));
        pressOk();
        type(a, R.id.etEmail, "ravi@example.com");
        // With the server stopped, the city reload for the new state fails, shows the Error alert
        // and leaves no city selected, so Save then stops at the city check.
        backend.stop();
        a.stateSpinner.setSelection(1);
        assertEquals("Please try again", alert("Error"));
        pressOk();
        a.saveButton.performClick();
        assertEquals("Please select your city", alert("Alert"));
        // The member's name is still empty, so none of the refused saves reached the server.
        assertEquals("", backend.member("9123456780").get("name").getAsString());
    }

    /** The stored profile fills the form; a changed name and city are saved with the birth date kept and shown again. */
    @Test
    public void editProfileShowsAndSavesStoredProfile() throws Exception {
        UserProfileActivity a = edit();
        // The stored birth date is shown day first, while the server later reports it year first.
        assertEquals("Asha Rao|17/05/1990|asha@example.com|Riverland|Brookton", shown(a, R.id.etYourName) + "|"
                + shown(a, R.id.etDob) + "|" + shown(a, R.id.etEmail) + "|" + shown(a, R.id.spState) + "|" + shown(a, R.id.spCity));
        type(a, R.id.etYourName, "Asha R. Rao");
        a.stateSpinner.setSelection(1);
        waitSettled(a, R.id.spCity, "Stonepeak");
        a.citySpinner.setSelection(1);
        JsonObject m = saveAndRead(a);
        assertEquals("Asha R. Rao|1990/05/17|22", m.get("name").getAsString() + "|"
                + m.get("dob").getAsString() + "|" + m.get("city_id").getAsInt());
        // The listener is added only after the first screen has finished, so it records only the
        // reopened screen's city loads.
        List<Request<?>> cityLoads = new CopyOnWriteArrayList<>();
        AppController.getInstance().getRequestQueue().addRequestFinishedListener(r -> {
            if (r.getUrl().endsWith("getAllCities.php")) cityLoads.add(r);
        });
        UserProfileActivity b = start(UserProfileActivity.class, new Intent().putExtra("id", 1));
        // Reopening must select the saved state and load its cities. Pinegrove appearing shows the
        // saved city replaced the list's first entry.
        waitSettled(b, R.id.spCity, "Pinegrove");
        assertEquals("Hillshire", shown(b, R.id.spState));
        // Without this, the loop below could pass while having checked nothing.
        assertTrue(!cityLoads.isEmpty());
        // The request body is form-encoded, so a leading ? lets Uri parse it as a query. Every
        // load must ask for state_id 2, the saved state's id.
        for (Request<?> r : cityLoads) assertEquals("2", Uri.parse("?" + new String(r.getBody())).getQueryParameter("state_id"));
    }

    /** Needs the camera permission; a camera photo is shown, uploaded, shown on return, and removed. */
    @Test
    public void cameraPhotoIsUploadedShownAndRemoved() throws Exception {
        UserProfileActivity a = edit();
        PackageInfo info = shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName());
        String[] held = info.requestedPermissions;
        // With no permissions listed, the click only shows the toast. The unchanged dialog count
        // proves the options alert did not open; the array is restored right after.
        info.requestedPermissions = new String[0];
        int dialogs = ShadowDialog.getShownDialogs().size();
        a.profileEditView.performClick();
        assertEquals("Camera Permission error|" + dialogs, ShadowToast.getTextOfLatestToast() + "|" + ShadowDialog.getShownDialogs().size());
        info.requestedPermissions = held;
        photoOptions(a, "Take Photo", "Choose From Gallery", "Cancel").getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // The camera result is delivered as the activity would receive it, with the bitmap in the
        // data extra. assertSame checks the view shows that exact object.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertSame(photo, picture(a));
        // The photo is uploaded only by Save, and the stored relative url must then serve the file
        // with status 200.
        String url = saveAndRead(a).get("profile_pic_url").getAsString();
        assertEquals(200, get(url));

        UserProfileActivity b = edit();
        ImageView pic = (ImageView) b.findViewById(R.id.ivProfilePic);
        // On the next visit the image view is given the fixed host plus the admin path plus the
        // stored url.
        assertEquals("http://app-backend.example/admin/" + url, c.b.a.j.requestedUrl(pic));
        // The wait ends once the loaded picture replaces the ic_account_circle placeholder.
        waitFor(() -> shadowOf(pic.getDrawable()).getCreatedFromResId() != R.drawable.ic_account_circle);
        // With a photo stored, Remove Photo appears at position 2. Choosing it restores the
        // placeholder at once and empties the server's stored url.
        photoOptions(b, "Take Photo", "Choose From Gallery", "Remove Photo", "Cancel").getListView().performItemClick(null, 2, 2);
        waitFor(() -> shadowOf(pic.getDrawable()).getCreatedFromResId() == R.drawable.ic_account_circle);
        assertEquals("", backend.member("9876543210").get("profile_pic_url").getAsString());
    }

    /** Picks the picture at uri from the gallery option, as the picker answers. */
    private static void pick(UserProfileActivity a, Uri uri, String... options) {
        // Position 1 is Choose From Gallery, which must start an ACTION_PICK request.
        photoOptions(a, options).getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // A real JPEG is registered for the uri so that opening it through the content resolver
        // yields a decodable picture.
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The picked picture must replace the placeholder and be a bitmap.
        assertTrue(shadowOf(a.profilePicView.getDrawable()).getCreatedFromResId() != R.drawable.ic_account_circle && picture(a) != null);
    }

    /** A photo picked from the gallery, with or without a file path, is shown and uploaded with the next Save. */
    @Test
    public void galleryPhotoIsShownAndUploaded() throws Exception {
        UserProfileActivity a = edit();
        ContentValues v = new ContentValues();
        v.put(MediaStore.Images.Media.DISPLAY_NAME, "p7.jpg");
        v.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The first pick uses a uri from a MediaStore insert, the case that comes with a stored
        // row.
        pick(a, a.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v), "Take Photo", "Choose From Gallery", "Cancel");
        String url = saveAndRead(a).get("profile_pic_url").getAsString();
        // Uploaded files are named under uploads/ and are served back with 200.
        assertTrue(url, url.startsWith("uploads/") && get(url) == 200);

        UserProfileActivity b = edit();
        Uri noPath = Uri.parse("content://photos.example/picked/8");
        // Every column lookup returns index 0 and getString returns null, so the row gives no file
        // path. The picture can then only come from the stream pick registers.
        shadowOf(b.getContentResolver()).setCursor(noPath, new BaseCursor() { // its only row has no file path
            @Override public int getColumnIndexOrThrow(String column) { return 0; }
            @Override public boolean moveToFirst() { return true; }
            @Override public String getString(int column) { return null; }
        });
        pick(b, noPath, "Take Photo", "Choose From Gallery", "Remove Photo", "Cancel");
        String second = saveAndRead(b).get("profile_pic_url").getAsString();
        // The second upload must get a url of its own rather than reuse the first one's.
        assertTrue(second, !second.equals(url) && get(second) == 200);
    }
}

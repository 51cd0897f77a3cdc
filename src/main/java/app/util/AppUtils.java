/*
 * Static helpers with no state of their own besides a fixed list of date patterns. The progress
 * and alert dialogs give network screens their wait and error feedback. commonParams and loginId
 * build request fields, and formatDate and md5 convert values for display and for the server. The
 * remaining methods set text and images and check arguments.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b.a.b_2;
import c.b.a.j;
import c.b.a.s.f;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * The app's helpers that every screen shares: dialogs, request fields, the logged-in member, dates,
 * the password digest and the text and image setters.
 */
public class AppUtils {

    /**
     * formatDate tries these patterns in this order, and the first that parses wins.
     */
    private static final String[] SERVER_DATE_FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "yyyy/MM/dd"};

    public static ProgressDialog showProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait...");
        // The dialog is not cancellable, so it stays up until the caller passes it to
        // dismissProgressDialog.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static void dismissProgressDialog(ProgressDialog dialog) {
        // Ignores null and a dialog that is already gone, so calling it from both a success path
        // and an error path, or calling it twice, does nothing extra.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Shows an alert with an OK button; when finish is true, OK also closes the activity.
     */
    public static void showAlert(final Context context, String title, String message, final boolean finish) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The cast is guarded: with a non-Activity context, OK only dismisses the
                        // alert.
                        if (finish && context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                })
                .show();
    }

    /**
     * The form fields every request shares. Callers copy the map before adding their own.
     */
    public static Map<String, String> commonParams(Context context) {
        return Collections.emptyMap();
    }

    /**
     * The logged-in member's id, 0 when nobody is logged in.
     */
    public static int loginId(Context context) {
        // Reads login_id from AppPreferences; 0 is the default when the key was never stored.
        return AppPreferences.getInstance(context).preferences.getInt("login_id", 0);
    }

    public static String toText(int value) {
        return String.valueOf(value);
    }

    /**
     * A date from the server (or a birth date as the app saves it) shown as dd/MM/yyyy. Text in no
     * known form is shown as it is.
     */
    public static String formatDate(String serverDate) {
        if (serverDate == null) {
            return "";
        }
        for (String pattern : SERVER_DATE_FORMATS) {
            // A new formatter is made per pattern and per call, since SimpleDateFormat keeps
            // mutable state and is not thread-safe.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            // Strict parsing rejects impossible values such as month 13 instead of rolling them
            // over, so that text ends up returned unchanged. For example, "2024-03-02 10:15:00"
            // matches the first pattern and "2024/03/02" only the third; both give "02/03/2024".
            format.setLenient(false);
            try {
                Date date = format.parse(serverDate.trim());
                return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date);
            } catch (ParseException ignored) {
            }
        }
        return serverDate;
    }

    /**
     * The lowercase hex MD5 digest of a password, as the server stores it.
     */
    public static String md5(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
            // Signum 1 keeps the number positive and %032x zero-pads it, so a digest with a
            // leading zero byte still gives 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // MD5 and UTF-8 are required on every Java platform, so this only wraps exceptions
            // that do not occur there.
            throw new IllegalStateException(e);
        }
    }

    public static void setText(TextView view, String text, boolean unused) {
        view.setText(text);
    }

    /** Loads an image URL into the view, circle-cropped. */
    public static void loadCircleImage(Context context, ImageView view, String url, boolean unused) {
        load(context, url).a(f.g()).a(view);
    }

    /** Loads an image URL into the view as it is. */
    public static void loadImage(Context context, ImageView view, String url, boolean unused) {
        load(context, url).a(view);
    }

    public static void loadImage(Context context, ImageView view, int resId, boolean unused) {
        b_2.b(context).a(Integer.valueOf(resId)).a(view);
    }

    /**
     * loadCircleImage and loadImage both start from this request, so whatever is set here applies
     * to both.
     */
    private static j load(Context context, String url) {
        j request = b_2.b(context).f();
        request.G = url;
        request.M = true;
        return request;
    }

    /** Shows the adapter's items in a grid of the given number of columns. */
    public static void setGridAdapter(Context context, RecyclerView.f adapter, RecyclerView recyclerView, int columns) {
        // columns must be at least 1, since GridLayoutManager rejects a smaller span count.
        recyclerView.setLayoutManager(new GridLayoutManager(context, columns));
        recyclerView.setAdapter(adapter);
    }

    /** Keeps the soft keyboard hidden when the screen starts. */
    public static void keepKeyboardHidden(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public static String checkNotEmpty(String text) {
        if (text == null || text.isEmpty()) {
            // Only null and "" are rejected; text of only spaces passes.
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return text;
    }

    public static Object checkNotNull(Object reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        // Returns its argument so the check can sit inline in an expression.
        return reference;
    }
}

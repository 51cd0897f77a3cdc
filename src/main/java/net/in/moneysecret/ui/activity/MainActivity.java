/*
 * Hosts the four bottom tabs shown after sign-in and handles sign-out. onCreate builds four
 * StatusHolder entries, each with an icon resource and a label, and hands them to
 * NavigationAdapter on the bottom RecyclerView. It also wires tab touches and the more icon to
 * listeners, shows Home and registers TokenSuccessListener. showTab flags the chosen item enabled,
 * updates heading and logo, and passes a fresh fragment to a transaction keyed by the tab label.
 * updateFcmToken posts the token for the stored member id and can chain into logout, which clears
 * all preferences and returns to SplashActivity.
 */
package net.in.moneysecret.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import b.b.k.l;
import b.j.a.s;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.iid.FirebaseInstanceId;

import app.home.adapter.NavigationAdapter;
import app.ui.recycler.RecyclerTouchListener;
import app.model.StatusHolder;
import app.ui.main.GalleryItemClickListener;
import app.ui.main.MenuButtonClickListener;
import app.ui.main.TokenSuccessListener;
import app.ui.feed.GalleryFragment;
import app.ui.feed.HomeFragment;
import app.ui.feed.TopAchieversFragment;
import app.ui.feed.TopLeadersFragment;
import app.util.AppPreferences;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.in.moneysecret.AppController;
import net.in.moneysecret.R;

public class MainActivity extends l {


    /**
     * Entry order fixes tab positions: 0 Home, 1 Achievers, 2 Leaders, 3 Gallery, the same
     * numbering showTab branches on.
     */
    public ArrayList<StatusHolder> menuItems;
    public ImageView logoImage, moreIcon;
    public TextView headingText;
    public RecyclerView bottomNav;
    public FrameLayout container;
    public NavigationAdapter bottomAdapter;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppUtils.keepKeyboardHidden(this);

        bottomNav = findViewById(R.id.rvBottom);
        container = findViewById(R.id.flContainer);
        headingText = findViewById(R.id.tvHeading);
        moreIcon = findViewById(R.id.ivMore);
        logoImage = findViewById(R.id.ivLogo);


        menuItems = new ArrayList<>();
        StatusHolder bOne = new StatusHolder();
        // priority holds a drawable resource id here; showTab puts the selected entry's value into
        // logoImage.
        bOne.priority = R.drawable.ic_home_nav;
        bOne.label = "Home";
        menuItems.add(bOne);

        StatusHolder bThree = new StatusHolder();
        bThree.priority = R.drawable.ic_group_nav;
        bThree.label = "Achievers";
        menuItems.add(bThree);

        StatusHolder bTwo = new StatusHolder();
        bTwo.priority = R.drawable.ic_supervisor_nav;
        bTwo.label = "Leaders";
        menuItems.add(bTwo);


        StatusHolder bFour = new StatusHolder();
        bFour.priority = R.drawable.ic_image_nav;
        bFour.label = "Gallery";
        menuItems.add(bFour);


        bottomAdapter = new NavigationAdapter(this, menuItems);
        AppUtils.setGridAdapter(this, bottomAdapter, bottomNav, 4);
        // Touches on the bottom row go through RecyclerTouchListener to a GalleryItemClickListener
        // that holds this activity.
        bottomNav.a(new RecyclerTouchListener(MainActivity.this, bottomNav,
                new GalleryItemClickListener(MainActivity.this)));
        moreIcon.setOnClickListener(new MenuButtonClickListener(MainActivity.this) );
        // Starts on Home, position 0.
        showTab(menuItems.get(0).label, 0);

        // Registers TokenSuccessListener, bound to this activity, on the result of the
        // FirebaseInstanceId call chain.
        FirebaseInstanceId.l().b().a(this,
                new TokenSuccessListener(MainActivity.this));
    }

    // Marks the tab at the given position as selected and shows its fragment
    public final void showTab(String heading, int position) {
        // Sets exactly one enabled flag: for position 2, item 2 becomes true and items 0, 1 and 3
        // false.
        for (int index = 0; index < this.bottomAdapter.items.size(); index++) {
            this.bottomAdapter.items.get(index).enabled = position == index;
        }
        this.bottomAdapter.a_5.a();
        this.headingText.setText(heading);
        // The logo shows the selected tab's icon; a position outside 0 to 3 throws
        // IndexOutOfBoundsException here, before the fragment branches are reached.
        this.logoImage.setImageResource(this.menuItems.get(position).priority);
        s transaction = g().a();
        Fragment fragment = null;
        // Every call builds a new fragment with an empty Bundle, even when that tab is already
        // showing.
        if (position == 0) {
            fragment = new HomeFragment();
            fragment.e(new Bundle());
        } else if (position == 1) {
            fragment = new TopAchieversFragment();
            fragment.e(new Bundle());
        } else if (position == 2) {
            fragment = new TopLeadersFragment();
            fragment.e(new Bundle());
        } else if (position == 3) {
            fragment = new GalleryFragment();
            fragment.e(new Bundle());
        } else {
            return;
        }
        // Hands the container id, the new fragment and the heading to the transaction.
        transaction.a(container.getId(), fragment, heading);
        // If the transaction's i flag is false, showTab throws here, after the adapter flags,
        // heading and logo have already changed.
        if (!transaction.i) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        transaction.h = true;
        transaction.j = heading;
        transaction.a();
    }

    /* call when on Back button press*/
    @Override
    public void onBackPressed() {
        // When Home's entry is flagged enabled, Back closes the activity; otherwise it switches to
        // Home instead of leaving.
        if(menuItems.get(0).enabled) {
            finish();
        } else {
            showTab(menuItems.get(0).label, 0);
        }
    }

    /**
     * Clears every key in AppPreferences' preferences, then opens SplashActivity and finishes this
     * activity so Back cannot return to it.
     */
    public final void logout() {
        // Clear all stored preferences
        SharedPreferences.Editor editor = AppPreferences.getInstance(MainActivity.this).preferences.edit();
        editor.clear();
        // apply updates the in-memory values at once and writes to disk in the background, so
        // reads made after this line already see the cleared state.
        editor.apply();

        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Static forwarders; the response listener below uses the logout one from its anonymous class.
     */
    public static void logout(MainActivity mainActivity) {
        mainActivity.logout();
    }

    public static void updateFcmToken(MainActivity mainActivity, String token, boolean logout) {
        mainActivity.updateFcmToken(token, logout);
    }

    /**
     * Sends fcmToken with the logged-in member id. When logout is true, logout runs only after a
     * successful reply, or at once when there is no id to send. On an error the user stays signed
     * in and sees "Please try again". The reply body is only logged, never checked.
     */
    public final void updateFcmToken(final String fcmToken, final boolean logout) {
        // Shown before the id check, so each branch and each listener below has to dismiss it.
        final ProgressDialog progressDialog = AppUtils.showProgressDialog(this);
        // Nothing is sent when no member id is stored. In that case the dialog closes and logout, when
        // asked, happens at once.
        if(AppUtils.loginId(getApplicationContext()) != 0) {
            // Request a string response from the provided URL.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/admin/apis/updateFCMToken.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            AppUtils.dismissProgressDialog(progressDialog);
                            Log.i("res", response);
                            if(logout) {
                                logout(MainActivity.this);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    AppUtils.dismissProgressDialog(progressDialog);
                    AppUtils.showAlert(MainActivity.this, "Error", "Please try again", false);
                    error.printStackTrace();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Copied so the two fields added below stay out of the map commonParams returned.
                    Map<String, String> params = new HashMap<>(AppUtils.commonParams(MainActivity.this.getApplicationContext()));
                    // The id is read again here, when Volley builds the body, and passed as text
                    // through AppUtils.toText.
                    params.put("id", AppUtils.toText(Integer.valueOf(AppUtils.loginId(MainActivity.this))));
                    params.put("fcm_token", fcmToken);
                    return params;
                }

            };
            // Add the request to the RequestQueue.
            AppController.getInstance().addToRequestQueue(stringRequest);
        } else {
            AppUtils.dismissProgressDialog(progressDialog);
            if(logout) {
                logout(MainActivity.this);
            }
        }
    }

}

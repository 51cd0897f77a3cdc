/*
 * Shows a splash screen for five seconds, then opens the next screen from stored login state: the
 * login screen when no login id is saved, the profile screen when the profile is not marked
 * complete, otherwise the main screen.
 */
package net.in.moneysecret.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;

import b.b.k.l;

import app.util.AppPreferences;

import net.in.moneysecret.R;

public class SplashActivity extends l {

    /**
     * Created with the activity on the main thread, so the delayed runnable runs there and
     * onDestroy can cancel it.
     */
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ImageView appLogoImageView = (ImageView) findViewById(R.id.ivLogo);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.llContainer);

        handler.postDelayed(new Runnable() {
        @Override
        public void run() {
            Intent intent = null;
            // A missing key reads as 0, the same as a logged-out user.
            if (AppPreferences.getInstance(SplashActivity.this).preferences.getInt("login_id", 0) == 0) {

                intent = new Intent(SplashActivity.this, LoginActivity.class);

            } else {

               if (AppPreferences.getInstance(SplashActivity.this).preferences.getInt("login_profile_complete", 0) == 0) {


                   intent = new Intent(SplashActivity.this, UserProfileActivity.class);

               } else {


                   intent = new Intent(SplashActivity.this, MainActivity.class);
               }
            }


            // Clearing the task leaves the new screen as the only one, so back does not return to
            // the splash.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            SplashActivity.this.startActivity(intent);
            finish();

        }
    }, 5000);

    }

    @Override
    public void onDestroy() {
        // A screen left before the delay opens nothing
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

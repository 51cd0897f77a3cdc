/*
 * Dispatches main menu selections by item id. Sign-out calls MainActivity.logout. Profile opens
 * UserProfileActivity with the logged-in id under "id". About and contact-us open their activities
 * with no extras.
 */
package app.ui.main;

import android.content.Intent;
import android.view.MenuItem;

import b.b.p.q0;

import app.util.AppUtils;

import net.in.moneysecret.R;
import net.in.moneysecret.ui.activity.AboutActivity;
import net.in.moneysecret.ui.activity.ContactUsActivity;
import net.in.moneysecret.ui.activity.MainActivity;
import net.in.moneysecret.ui.activity.UserProfileActivity;

public class MenuItemClickListener implements q0.b_2 {
    public final MainActivity activity;

    public MenuItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(MenuItem item) {
        Intent intent;
        if (item.getItemId() == R.id.actionSignOut) {
            MainActivity.logout(activity);
        } else if (item.getItemId() == R.id.actionProfile) {
            intent = new Intent(activity, UserProfileActivity.class);
            // The extra holds loginId's value as returned, unlike the request bodies, which send
            // it through AppUtils.toText.
            intent.putExtra("id", AppUtils.loginId(activity));
            activity.startActivity(intent);
        } else if (item.getItemId() == R.id.actionAbout) {
            intent = new Intent(activity, AboutActivity.class);
            activity.startActivity(intent);
        } else if (item.getItemId() == R.id.actionContactUs) {
            intent = new Intent(activity, ContactUsActivity.class);
            activity.startActivity(intent);
        }
        // Returns true for every item id, including ids that match none of the branches above.
        return true;
    }
}

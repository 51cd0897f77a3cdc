/*
 * Click handler that builds a new q0 from the activity and its moreIcon, inflates R.menu.main_menu
 * into it and sets MenuItemClickListener as its d. A fresh one is built on every click, so nothing
 * carries over between clicks.
 */
package app.ui.main;

import android.view.View;

import b.b.p.q0;

import net.in.moneysecret.R;
import net.in.moneysecret.ui.activity.MainActivity;

public class MenuButtonClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MenuButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        q0 popup = new q0(activity, activity.moreIcon);
        b.b.o.f menuInflater = new b.b.o.f(popup.a);
        menuInflater.inflate(R.menu.main_menu, popup.b_4);
        popup.d = new MenuItemClickListener(activity);
        popup.c.d();
    }
}

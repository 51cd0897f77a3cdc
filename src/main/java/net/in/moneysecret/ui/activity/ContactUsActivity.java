/*
 * Same page and back button as AboutActivity; only the layout differs, and it too needs btnBack.
 */
package net.in.moneysecret.ui.activity;

import net.in.moneysecret.R;

/**
 * The contact page: AboutActivity's screen with the contact text.
 */
public class ContactUsActivity extends AboutActivity {

    @Override
    public int layout() {
        return R.layout.activity_contact_us;
    }
}

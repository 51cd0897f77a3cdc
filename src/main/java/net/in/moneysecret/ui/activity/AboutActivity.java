/*
 * Shows a static page. onCreate sets whatever layout() returns and makes btnBack close the
 * activity, so subclasses override only layout(). Every layout they return must contain a btnBack
 * view.
 */
package net.in.moneysecret.ui.activity;

import android.os.Bundle;
import android.view.View;

import b.b.k.l;

import net.in.moneysecret.R;

/**
 * A plain page of text from strings.xml with a back button.
 */
public class AboutActivity extends l {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public int layout() {
        return R.layout.activity_about;
    }
}

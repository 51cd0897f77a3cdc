/*
 * Shows the image named by the "url" intent extra in a zoomable view, or an error drawable when
 * the string is blank or building the load request throws, and a button closes the screen.
 */
package net.in.moneysecret.ui.activity;

import android.os.Bundle;
import android.view.View;

import b.b.k.l;

import c.b.a.j;

import com.jsibbold.zoomage.ZoomageView;

import net.in.moneysecret.R;

public class ViewImageActivity extends l {

  public ZoomageView zoomImageView;

  @Override
  public void onCreate(Bundle b) {
    super.onCreate(b);
    setContentView(R.layout.activity_view_image);
    l().d();
    zoomImageView = (ZoomageView) findViewById(R.id.ziv1);
    String url = getIntent().getStringExtra("url");
    // A missing extra ends the activity before any loading, while an empty or whitespace-only
    // string reaches the error image below instead.
    if (url == null) {
      finish();
      return;
    }
    ZoomageView imageView = zoomImageView;
    boolean loaded = false;
    if (imageView != null && !url.trim().equals("")) {
      try {
        j request = c.b.a.b_2.b(this).f();
        request.G = url;
        request.M = true;
        request.a(imageView);
        loaded = true;
      } catch (Exception e) {
      }
    }
    // Show the error drawable when the url is blank or loading it failed
    if (!loaded) {
      c.b.a.b_2.b(this).a(Integer.valueOf(R.drawable.ic_error)).a(imageView);
    }

    findViewById(R.id.dummy_button).setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        finish();
      }
    });
  }

}

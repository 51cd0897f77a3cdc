/*
 * Shows the web page named by the "url" intent extra in a video-capable WebView, with the "title"
 * extra as its title. A custom chrome client drives the progress bar, and its fullscreen callback
 * swaps window flags and system UI when a page enters or leaves fullscreen video. Back presses
 * first leave fullscreen video, then step back through page history. WebView state goes into the
 * instance Bundle and comes back from it, so a recreated activity does not load the URL again.
 */
package net.in.moneysecret.ui.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import b.b.k.l;

import net.in.moneysecret.R;
import net.in.moneysecret.custom.VideoEnabledWebView;

import web.video.chrome.client.VideoEnabledWebChromeClient;

public class WebActivity extends l {
  public VideoEnabledWebView webView;
  public ProgressBar progressBar;

  public VideoEnabledWebChromeClient videoChromeClient;

  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public void onBackPressed() {
    VideoEnabledWebChromeClient chromeClient = videoChromeClient;
    boolean handled = false;
    // Leaving fullscreen video comes first, so back never moves through page history while a video
    // covers the screen.
    if (chromeClient.isVideoFullscreen) {
      chromeClient.onHideCustomView();
      handled = true;
    }
    if (!handled) {
      if (webView.canGoBack()) {
        webView.goBack();
        return;
      }
      f_2.a();
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setContentView(R.layout.activity_web);
    l().c(true);
    l().a(getIntent().getStringExtra("title"));
    progressBar = (ProgressBar) findViewById(R.id.pb1);
    webView = (VideoEnabledWebView) findViewById(R.id.wv1);
    final View nonVideoLayout = findViewById(R.id.nonVideoLayout);
    final ViewGroup videoLayout = (ViewGroup) findViewById(R.id.videoLayout);
    // The chrome client gets the normal layout, the container for fullscreen video and a loading
    // view inflated with no parent.
    videoChromeClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, getLayoutInflater().inflate(R.layout.view_loading_video, null), webView) {

      @Override
      public void onProgressChanged(WebView webView, int i) {
        // Values below 100 mean the page is still loading, so a value of 40 shows the bar at 40,
        // and 100 hides it.
        if (i < 100) {
          progressBar.setVisibility(View.VISIBLE);
        } else {
          progressBar.setVisibility(View.GONE);
        }
        progressBar.setProgress(i);
      }
    };
    videoChromeClient.toggledFullscreenCallback = new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {

      @Override
      public void toggledFullscreen(boolean fullscreen) {
        if (fullscreen) {
          l().d();
          WindowManager.LayoutParams attributes = getWindow().getAttributes();
          attributes.flags |= 1024;
          attributes.flags |= 128;
          getWindow().setAttributes(attributes);
          getWindow().getDecorView().setSystemUiVisibility(1);
          return;
        }
        l().e();
        WindowManager.LayoutParams attributes2 = getWindow().getAttributes();
        // These lines clear the flags set in the fullscreen branch, because -1025 is the bitwise
        // complement of 1024 and -129 that of 128, so each AND removes only that bit.
        attributes2.flags &= -1025;
        attributes2.flags &= -129;
        getWindow().setAttributes(attributes2);
        getWindow().getDecorView().setSystemUiVisibility(0);
      }
    };
    webView.setWebChromeClient(videoChromeClient);
    webView.setWebViewClient(new InAppWebViewClient());
    String string = getIntent().getStringExtra("url");
    if (string == null) {
      finish();
      return;
    }
    if (!string.startsWith("http://") && !string.startsWith("https://")) {
      string = "http://" + string;
    }
    webView.setWebViewClient(new WebViewClient());
    // A non-null bundle means the activity is being recreated and onRestoreInstanceState puts back
    // the saved WebView state, so the URL is loaded only on first creation.
    if (bundle == null) {
      webView.loadUrl(string);
    }
  }

  public void onDestroy() {
    super.onDestroy();
    try {
      webView.destroy();
    } catch (Exception unused) {
    }
  }

  public boolean onOptionsItemSelected(MenuItem menuItem) {
    if (menuItem.getItemId() == 16908332) {
      finish();
    }
    return super.onOptionsItemSelected(menuItem);
  }

  @Override
  public void onRestoreInstanceState(Bundle bundle) {
    super.onRestoreInstanceState(bundle);
    webView.restoreState(bundle);
  }

  @Override
  public void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
    webView.saveState(bundle);
  }

  private class InAppWebViewClient extends WebViewClient {
    private InAppWebViewClient() {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
      webView.loadUrl(str);
      return true;
    }
  }
}

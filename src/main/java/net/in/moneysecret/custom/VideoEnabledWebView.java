/*
 * A plain WebView subclass whose only constructor takes the Context and AttributeSet used when a
 * layout inflates it.
 */
package net.in.moneysecret.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of WebActivity, whose videos VideoEnabledWebChromeClient shows fullscreen.
 */
public class VideoEnabledWebView extends WebView {

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

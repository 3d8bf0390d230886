package com.bralelor.android.common;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Tells the post screen when a page starts and finishes loading, so it can show its loading
 * dialog and report the post as read.
 */
public class CustomWebViewClient extends WebViewClient {

    /**
     * Both fire again for every page the WebView loads, not only the first.
     */
    public interface ICustomWebViewClientListener {
        void onPageStarted();

        void onPageFinished();
    }

    private final ICustomWebViewClientListener listener;

    public CustomWebViewClient(ICustomWebViewClientListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The listener may be null; the page then loads with no callbacks.
        if (listener != null)
            listener.onPageStarted();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null)
            listener.onPageFinished();
    }
}

/*
 * A WebView subclass with setup helpers that the host activity calls after inflation. configure
 * chooses the layer type by API level, lets media play without a user gesture, allows content
 * URLs, enables JavaScript, turns off contents debugging, and installs InternalWebViewClient,
 * which keeps every link inside this view. setCacheDefaults prefixes the user agent and enables
 * DOM storage. Settings applied after these calls override them.
 */
package com.priroto.cerina.bot.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CerinaWebView extends WebView {

    public class InternalWebViewClient extends WebViewClient {
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);

        }

        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            super.onPageStarted(webView, str, bitmap);
        }

        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }


        public void onUnhandledKeyEvent(WebView webView, KeyEvent k) {
            super.onUnhandledKeyEvent(webView, k);

        }

        /**
         * Loads each requested URL in this same view and returns true, so the default handling
         * does not also run.
         */
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            Log.e("FFFFF", "shouldOverrideUrlLoading.......");
            webView.loadUrl(url);
            return true;
        }
    }

    /**
     * The two-argument constructor used when the view is inflated from a layout.
     */
    public CerinaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void configure() {
        // Uses hardware layers from KitKat (API 19) on; older versions render in software.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        } else {
            setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }
        WebSettings settings = getSettings();
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowContentAccess(true);

        settings.setJavaScriptEnabled(true);

        setWebViewClient((WebViewClient) new InternalWebViewClient());
        // setWebContentsDebuggingEnabled is static, so this turns off debugging for every WebView
        // in the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setWebContentsDebuggingEnabled(false);
        }
    }

    public void setCacheDefaults(Context context) {
        WebSettings settings = getSettings();
        // The marker is joined with no separator; for example, a default agent "Mozilla/5.0
        // (Linux...)" becomes "cerina26Mozilla/5.0 (Linux...)".
        StringBuilder sb = new StringBuilder();
        sb.append("cerina26");
        sb.append(WebSettings.getDefaultUserAgent(context));
        settings.setUserAgentString(sb.toString());
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
    }
}

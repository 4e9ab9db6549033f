/*
 * Hosts a chat bot page in a CerinaWebView and connects it to Android. onCreate picks the page
 * URL, configures the view and its clients, and either loads the URL or restores saved history.
 * Pending work is kept in public fields: a WebView permissionRequest, answered directly in
 * requestPermission or later in onRequestPermissionsResult, and a filePathCallback, completed when
 * the file chooser returns through onActivityResult. Back presses walk the page history before
 * leaving the activity.
 */
package com.priroto.cerina.bot.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.priroto.cerina.bot.view.CerinaWebView;
import com.vallevik.R;

import chat.bot.web.view.client.ChatWebChromeClient;
import chat.bot.web.view.client.ChatWebViewClient;

public class ChatBotActivity extends Activity {
    public CerinaWebView webView;
    public PermissionRequest permissionRequest;
    public ValueCallback<Uri[]> filePathCallback;
    public static String TAG = ChatBotActivity.class.getCanonicalName();
    /**
     * Request code that onActivityResult matches to recognise the file chooser's result; whatever
     * launches the chooser must use the same value.
     */
    public int fileChooserRequestCode = 11;

    /**
     * If the app lacks the permission, this asks the system with type as the request code, and the
     * answer arrives in onRequestPermissionsResult. Otherwise it grants every resource of the
     * pending permissionRequest at once, so that field must be set before this is called.
     */
    public void requestPermission(String permission, int type) {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, type);
        } else {
            this.permissionRequest.grant(this.permissionRequest.getResources());
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results for any other request code are ignored.
        if (requestCode == fileChooserRequestCode) {
            if (filePathCallback == null) {
                return;
            } else {

                Uri uri = null;
                if (intent != null) {
                    if (resultCode == RESULT_OK)
                        uri = intent.getData();

                }
                if (filePathCallback != null && requestCode == fileChooserRequestCode) {

                    // Stays null when the user cancels or no intent comes back; passing null tells
                    // the WebView that the selection was cancelled.
                    Uri[] results = null;

                    //Check if response is positive
                    if (resultCode == Activity.RESULT_OK) {
                        if (intent != null) {
                            String dataString = intent.getDataString();
                            ClipData clipData = intent.getClipData();
                            // Handles multiple selection; for example, two picked files give a
                            // two-element array of their Uris.
                            if (clipData != null) {
                                results = new Uri[clipData.getItemCount()];
                                for (int i = 0; i < clipData.getItemCount(); i++) {
                                    ClipData.Item item = clipData.getItemAt(i);
                                    results[i] = item.getUri();
                                }
                            }
                            // A single data Uri replaces any ClipData list, so a result that
                            // carries both yields a one-element array.
                            if (dataString != null)
                                results = new Uri[]{Uri.parse(dataString)};
                        }
                    }

                    filePathCallback.onReceiveValue(results);
                    // Cleared after delivery, so a repeated result returns early at the null check
                    // above.
                    filePathCallback = null;
                }

            }
        } else {
            return;
        }

    }


    /**
     * If the page has history, Back navigates within it; only at the first page does the default
     * Back behaviour run.
     */
    public void onBackPressed() {
        if ((webView != null) && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_bot_layout);
        webView = findViewById(R.id.main_web_view);
        String url = getIntent().getStringExtra("bot_url");
        // Only an http or https extra is used; anything else, such as a file: URL, falls back to
        // the built-in default URL.
        if (url != null && !isWebUrl(url)) {
            url = null;
        }
        if (url == null) {
            url = "https://chatbot.bank.example/client/?botid=YOUR_BOT_ID&acid=YOUR_ACCOUNT_ID&instance=main%20instance";
        }

        // configure installs its own client and setCacheDefaults sets LOAD_DEFAULT. The calls
        // below run after them, so ChatWebViewClient and LOAD_NO_CACHE are what stay in effect.
        webView.configure();
        webView.setCacheDefaults(getApplicationContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new ChatWebViewClient(this));
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(true);

        webView.setWebChromeClient(new ChatWebChromeClient(this));

        // On first creation the URL is loaded. After recreation, the history saved in
        // onSaveInstanceState is restored instead and the url is not loaded.
        if (savedInstanceState == null) {
            webView.loadUrl(url);
        } else {
            webView.restoreState(savedInstanceState);
        }

    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }

    private static boolean isWebUrl(String url) {
        String scheme = Uri.parse(url).getScheme();
        return scheme != null && ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme));
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled. Each permission is logged with its grant value, and
        // RECORD_AUDIO then grants or denies the pending WebView request; for example,
        // PERMISSION_GRANTED grants all of its requested resources.
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                StringBuilder sb = new StringBuilder();
                sb.append("permission");
                sb.append(permission);
                sb.append(" grant:");
                sb.append(grantResults[i]);
                Log.d("WebView", sb.toString());
                if ("android.permission.RECORD_AUDIO".equals(permission)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        this.permissionRequest.grant(this.permissionRequest.getResources());
                    } else {
                        this.permissionRequest.deny();
                    }
                }
            }
        }
    }
}

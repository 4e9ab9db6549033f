package chat.bot.web.view.client;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The chat bot's link handling: http and https links open outside, in the activity's viewer;
 * other schemes stay with the WebView.
 */
public class ChatWebViewClient extends WebViewClient {
    private final Activity activity;

    public ChatWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        }
        return false;
    }
}

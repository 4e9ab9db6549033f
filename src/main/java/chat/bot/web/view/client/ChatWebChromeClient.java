/*
 * Passes the chat page's WebView callbacks to ChatBotActivity. Console output goes to logcat under
 * the activity's tag. An audio capture request asks the activity for RECORD_AUDIO with request
 * code 1, and a file chooser request starts a picker through startActivityForResult. Each handler
 * first stores the pending PermissionRequest or file callback in the activity's public fields,
 * where the activity's result handlers pick them up later.
 */
package chat.bot.web.view.client;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.priroto.cerina.bot.activity.ChatBotActivity;

/**
 * The chat bot page's requests to its activity: microphone permission and file picking. The
 * activity answers them in onRequestPermissionsResult and onActivityResult.
 */
public class ChatWebChromeClient extends WebChromeClient {
    private final ChatBotActivity activity;

    public ChatWebChromeClient(ChatBotActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        Log.d(ChatBotActivity.TAG, message.message() + " -- From line " + message.lineNumber() + " of " + message.sourceId());
        // Returning true marks the message as handled, so WebView does not also log it by default.
        return true;
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        activity.permissionRequest = request;
        for (String resource : request.getResources()) {
            if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
                activity.requestPermission(Manifest.permission.RECORD_AUDIO, 1);
            }
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        activity.filePathCallback = filePathCallback;
        Intent intent = fileChooserParams.createIntent();
        // Setting the type to any MIME type overrides the accept types that the page's file input
        // put into the intent.
        intent.setType("*/*");
        activity.startActivityForResult(intent, activity.fileChooserRequestCode);
        // Returning true tells WebView that a chooser is showing, so the stored filePathCallback
        // has to be answered later.
        return true;
    }
}

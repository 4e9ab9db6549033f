/*
 * Hosts a chat bot web page in a CerinaWebView and connects the page's microphone and file-upload
 * requests to Android's permission prompts and content picker. onCreate sets up the view through
 * setWebView, then either loads the start URL or restores saved view state. A web permission
 * request is kept in myRequest until it can be answered: at once if RECORD_AUDIO is already held,
 * or later in onRequestPermissionsResult. File picks go through startActivityForResult with
 * FILECHOOSER_RESULTCODE, and onActivityResult passes the chosen URIs to whichever upload callback
 * is waiting, then clears it. The back button steps through web history before asking whether to
 * end the chat.
 */
package com.vallevik.ui.activities

import android.Manifest
import android.annotation.TargetApi
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.priroto.cerina.bot.view.CerinaWebView
import com.vallevik.R
import com.vallevik.ui.dialog.RevampDialog

class ChatBotWebView : AppCompatActivity() {

    /**
     * Waiting web permission request, shared by onPermissionRequest, askForPermission and
     * onRequestPermissionsResult; only the latest request is kept, so a new one replaces any
     * request not yet answered.
     */
    private var myRequest: PermissionRequest? = null
    /**
     * Code that onRequestPermissionsResult matches to pick out the microphone answer.
     */
    private val MY_PERMISSIONS_REQUEST_RECORD_AUDIO: Int = 1
    /**
     * Code for every picker launch; onActivityResult and onActivityResultAboveL ignore results
     * that carry any other code.
     */
    private val FILECHOOSER_RESULTCODE = 11
    /**
     * Single-URI callback set by the openFileChooser variants.
     */
    private var mUploadMessage: ValueCallback<Uri>? = null
    /**
     * Multi-URI callback set by onShowFileChooser; onActivityResult checks it before
     * mUploadMessage.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    private var mCapturedImageURI: Uri? = null
    private var mCameraPhotoPath: String? = null
    private lateinit var cerinaWebView: CerinaWebView

    companion object {
        private const val INPUT_FILE_REQUEST_CODE = 1
        private var TAG = ChatBotWebView::class.java.canonicalName
    }

    @TargetApi(21)
    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode != FILECHOOSER_RESULTCODE || mFilePathCallback == null)
            return

        var results: Array<Uri>? = null

        // Check that the response is a good one
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                val dataString: String? = intent.dataString
                val clipData: ClipData? = intent.clipData
                if (clipData != null) {
                    // Sized to the item count so every index gets filled, e.g. three picked files
                    // give three slots.
                    val uris = arrayOfNulls<Uri>(clipData.itemCount)
                    for (i in 0 until clipData.itemCount) {
                        val item: ClipData.Item = clipData.getItemAt(i)
                        uris[i] = item.uri
                    }
                    // arrayOfNulls gives Array<Uri?>, so a cast is needed to match the callback's
                    // type.
                    @Suppress("UNCHECKED_CAST")
                    results = uris as Array<Uri>
                }
                // A single data URI replaces any clip list, so a clip of two files plus a data
                // string gives an array with one element.
                if (dataString!=null) {
                    results = arrayOf(Uri.parse(dataString))
                }
            }
        }

        // The callback is answered once and then cleared, so onActivityResult's null check stops a
        // later result from reusing it.
        mFilePathCallback?.onReceiveValue(results)
        mFilePathCallback = null

    }

    /**
     * Opens the system picker for openable content of any type. When acceptTypes is given, it
     * narrows the choice through EXTRA_MIME_TYPES. The pick comes back to onActivityResult under
     * FILECHOOSER_RESULTCODE.
     */
    private fun openFileChooserActivity(acceptTypes: Array<String>?) {

        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.setType("*/*")
        if (acceptTypes != null) {
            i.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes)
        }
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), FILECHOOSER_RESULTCODE)
    }

    /**
     * Shows a two-button exit dialog: Yes finishes the activity and Cancel dismisses the dialog.
     * Nothing is shown when context is null.
     */
    private fun promptAlertDialog(context: Context?, message: String) {
        if (context != null) {
            val builder: RevampDialog.Builder = RevampDialog.Builder()
                    .setMessage(message)

            builder.rightButtonText = "Yes"
            builder.rightListener = (object : RevampDialog.OnActionPerformedListener {
                override fun onRightBtnClicked() {
                    builder.dialog
                    finish()
                }

                override fun onLeftBtnClicked() {}
                override fun onMidBtnClicked() {}
            })
            builder.leftButtonText = "Cancel"
            builder.leftListener = (object : RevampDialog.OnActionPerformedListener {
                override fun onLeftBtnClicked() {
                    builder.dialog.dismiss()
                }

                override fun onRightBtnClicked() {}
                override fun onMidBtnClicked() {}
            })
            builder.build().show(supportFragmentManager, "on_back_pressed_dialog")
        }

    }

    /**
     * Applies the web settings and installs both clients. It must run after cerinaWebView is
     * assigned in onCreate and before the first page load.
     */
    private fun setWebView() {
        cerinaWebView.getSettings().setJavaScriptEnabled(true)
        cerinaWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true)
        cerinaWebView.setWebViewClient(object : WebViewClient() {
            // http and https links open in an outside app through ACTION_VIEW, and returning true
            // stops the WebView from loading them. Any other scheme returns false and loads in
            // place.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.context.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    true
                } else {
                    false
                }
            }
        })
        cerinaWebView.getSettings().setSaveFormData(true)
        cerinaWebView.getSettings().setSupportZoom(false)
        cerinaWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE)
        cerinaWebView.getSettings().setPluginState(WebSettings.PluginState.ON)

        cerinaWebView.getSettings().setAllowFileAccess(true)
        cerinaWebView.setWebChromeClient(object : WebChromeClient() {

            // Writes each page console message to the log with its line number and source;
            // returning true marks the message as handled.
            override fun onConsoleMessage(message: ConsoleMessage): Boolean {
                Log.d(TAG, message.message() + " -- From line " + message.lineNumber() + " of " + message.sourceId())
                return true
            }

            // A request without audio capture is denied at once. For the audio resource, Android's
            // RECORD_AUDIO permission is checked or requested, and a later grant covers every
            // resource of the request.
            override fun onPermissionRequest(request: PermissionRequest) {
                myRequest = request
                if (!request.resources.contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                    request.deny()
                    return
                }
                for (permission in request.resources) {
                    when (permission) {
                        "android.webkit.resource.AUDIO_CAPTURE" -> {
                            askForPermission(request.getOrigin().toString(), Manifest.permission.RECORD_AUDIO, MY_PERMISSIONS_REQUEST_RECORD_AUDIO)
                        }
                    }
                }
            }

            // Keeps the callback and builds the picker intent from the page's parameters, but
            // widens its type to any before launching. Returning true means the callback will be
            // answered in onActivityResult.
            override fun onShowFileChooser(
                    webView: WebView,
                    filePathCallback: ValueCallback<Array<Uri>>,
                    fileChooserParams: WebChromeClient.FileChooserParams
            ): Boolean {
                mFilePathCallback = filePathCallback
                val intent: Intent = fileChooserParams.createIntent()
                Log.e(TAG, intent.getType())
                intent.type= "*/*"
                startActivityForResult(intent, FILECHOOSER_RESULTCODE)
                return true
            }

            // Takes no type, so the picker opens with no MIME filter.
            fun openFileChooser(uploadMsg: ValueCallback<Uri>?) {
                mUploadMessage = uploadMsg
                openFileChooserActivity(null)
            }

            // Passes the single acceptType on as a one-item MIME filter.
            override fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String, capture: String?) {
                mUploadMessage = uploadMsg
                openFileChooserActivity(arrayOf(acceptType))
            }
        })
    }

    /**
     * If the permission is missing, it asks the system, and the answer comes back in
     * onRequestPermissionsResult under requestCode. If the permission is already held, it grants
     * the waiting web request all of its resources.
     */
    fun askForPermission(origin: String?, permission: String, requestCode: Int) {
        if (ContextCompat.checkSelfPermission(applicationContext,
                        permission)

                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this@ChatBotWebView, arrayOf(permission), requestCode)

        } else {

            if (myRequest != null) {
                myRequest!!.grant(myRequest!!.resources)
            }
        }
    }

    /**
     * Handles picker results for both callback kinds. The multi-URI path goes first. On the
     * single-URI path, result is only set when the result is OK and an intent is present;
     * otherwise null is passed on.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage && null == mFilePathCallback) {
                return
            }
            var result: Uri? = null

            if (intent!=null && resultCode == RESULT_OK) {
                result=intent.data
            }

            if (mFilePathCallback != null) {
                onActivityResultAboveL(requestCode, resultCode, intent)
            } else if (mUploadMessage != null) {
                mUploadMessage!!.onReceiveValue(result)
                mUploadMessage = null;
            }
        }
    }

    /**
     * Web history comes first; the exit prompt only appears when there is no page left to go back
     * to.
     */
    override fun onBackPressed() {
        if (cerinaWebView.canGoBack()) {
            cerinaWebView.goBack()
        } else {
            // below function will prompt user for exiting chat bot screen.
            promptAlertDialog(this, "This will end your current chat session. Are you sure?")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chat_bot_layout)
        cerinaWebView = findViewById(R.id.main_web_view)
        // Uses the URL passed in the "bot_url" extra, or falls back to a fixed default address.
        val url=intent.getStringExtra("bot_url")?:"https://chatbot.example/client/?botid=BOT_ID_PLACEHOLDER&acid=ACCOUNT_ID_PLACEHOLDER&instance=main%20instance"
        cerinaWebView.configure()
        cerinaWebView.setCacheDefaults(applicationContext)
        // Runs after configure and setCacheDefaults, so the settings in setWebView are applied
        // last.
        setWebView()
        // A fresh start loads the URL. When the activity is recreated, it restores the history
        // saved in onSaveInstanceState instead of starting the page over.
        if (savedInstanceState == null) {
            cerinaWebView.loadUrl(url)
        } else {
            cerinaWebView.restoreState(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        cerinaWebView.saveState(outState)
    }

    /**
     * Goes through each permission and result pair. A granted RECORD_AUDIO grants all resources of
     * the waiting web request, and a denied one denies it. The safe call makes this do nothing
     * when no request is waiting.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            MY_PERMISSIONS_REQUEST_RECORD_AUDIO -> {
                val len = permissions.size
                for (i in 0 until len) {
                    val permission = permissions[i]
                    Log.d("WebView", "permission$permission grant:" + grantResults[i])
                    if (Manifest.permission.RECORD_AUDIO == permission) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            myRequest?.grant(myRequest!!.getResources())

                        } else {
                            myRequest?.deny()

                        }
                    }
                }
            }
        }
    }



}

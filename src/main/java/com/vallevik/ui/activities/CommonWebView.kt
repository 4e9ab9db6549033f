/*
 * Shows one page in a WebView with JavaScript enabled. A non-empty URL extra is loaded directly
 * and ends setup. Otherwise a CommonViewModel is observed, and one policy fetch is chosen by
 * comparing the title text. Each policy observer sends the returned HTML to showHtml, and the
 * progress LiveData shows or hides the loader while a fetch runs.
 */
package com.vallevik.ui.activities

import android.os.Bundle
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import com.vallevik.R
import com.vallevik.databinding.ActivityWebViewBinding
import com.vallevik.utilities.Constants
import com.vallevik.viewmodel.CommonViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows a web page: the WEBVIEW_URL extra when given, otherwise the server's policy text for the
 * WEBVIEW_TITLE extra (privacy, return, ValleVik Cash, else the user agreement, which holds the
 * terms). The title extra names the toolbar.
 */
@AndroidEntryPoint
class CommonWebView : Hilt_CommonWebView() {

    private lateinit var binding: ActivityWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing title extra becomes an empty toolbar title rather than null.
        val title = intent.getStringExtra(Constants.WEBVIEW_TITLE) ?: ""
        binding.toolBarWebView.title = title
        binding.toolBarWebView.setNavigationOnClickListener { onBackPressed() }
        binding.commonWebView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        binding.commonWebView.webViewClient = WebViewClient()
        val url = intent.getStringExtra(Constants.WEBVIEW_URL)
        if (!url.isNullOrEmpty()) {
            binding.commonWebView.loadUrl(url)
            // Returns early, so no view model is created or observed when a direct URL is given.
            return
        }
        val viewModel = ViewModelProvider(this).get(CommonViewModel::class.java)
        // Observers are registered before the fetch below starts, and they are tied to this
        // activity's lifecycle.
        viewModel.progressLiveData.observe(this) { if (it) binding.aviProgress.show() else binding.aviProgress.hide() }
        viewModel.userAgreementLiveData.observe(this) { if (it != null) showHtml(it.data.userAgreementHTML) }
        viewModel.returnPOlicyLiveData.observe(this) { if (it != null) showHtml(it.data.returnPolicy) }
        viewModel.mkCashPolicyLiveData.observe(this) { if (it != null) showHtml(it.data.policy) }
        // Matching uses the exact title text. For example, a title equal to the
        // menu_privacy_policy string calls getPrivacyPolicy, and a title that matches no case
        // calls getUserAgreement.
        when (title) {
            getString(R.string.menu_privacy_policy) -> viewModel.getPrivacyPolicy()
            "Return Policy" -> viewModel.getReturnPolicy()
            getString(R.string.menu_mkcash_terms) -> viewModel.getMkCashPolicy()
            else -> viewModel.getUserAgreement()
        }
    }

    private fun showHtml(html: String) {
        // The base URL lets relative links and resources in the HTML resolve against BASE_WEB_URL,
        // and the null last argument leaves the history URL at its default.
        binding.commonWebView.loadDataWithBaseURL(Constants.BASE_WEB_URL, html, "text/html", "UTF-8", null)
    }
}

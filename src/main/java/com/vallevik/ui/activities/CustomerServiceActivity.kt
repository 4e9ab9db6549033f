/*
 * Shows a policy screen with four cards, each of which opens CommonWebView. Each launch passes
 * only a WEBVIEW_TITLE extra: terms and conditions, return policy, privacy policy, or mkcash
 * terms, so the title is the only thing that tells the four launches apart. onCreate must set the
 * layout before calling initToolbar, because both the toolbar and its title view are looked up in
 * that layout.
 */
package com.vallevik.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import com.vallevik.R
import com.vallevik.utilities.Constants
import androidx.appcompat.app.AppCompatActivity

class CustomerServiceActivity : AppCompatActivity() {

    /**
     * Installs the layout toolbar as the action bar with an up arrow, sets the title through the
     * action bar, copies it into the custom toolbar_title view, and hides the built-in title so
     * the text appears only once.
     */
    private fun initToolbar(title: String) {
        val toolbar = findViewById<Toolbar>(R.id.rec_toolbar)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
        supportActionBar?.title = title
        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        // This reads the title back from the toolbar, so it must come after supportActionBar.title
        // is set above.
        toolbarTitle.text = toolbar.title
        toolbarTitle.visibility = View.VISIBLE
        supportActionBar!!.setDisplayShowTitleEnabled(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_customer_service)
        val policyTitle = getString(R.string.customer_policy_text)
        initToolbar(policyTitle)
        findViewById<CardView>(R.id.tnc_cv).setOnClickListener {
            val intent = Intent(this, CommonWebView::class.java)
            intent.putExtra(Constants.WEBVIEW_TITLE, getString(R.string.menu_terms_and_conditions))
            startActivity(intent)
        }
        findViewById<CardView>(R.id.return_policy_cv).setOnClickListener {
            val intent = Intent(this, CommonWebView::class.java)
            // Unlike the other three cards, this title is a fixed string rather than a string
            // resource.
            intent.putExtra(Constants.WEBVIEW_TITLE, "Return Policy")
            startActivity(intent)
        }

        findViewById<CardView>(R.id.privacy_policy_cv).setOnClickListener {
            val intent = Intent(this, CommonWebView::class.java)
            intent.putExtra(Constants.WEBVIEW_TITLE, getString(R.string.menu_privacy_policy))
            startActivity(intent)
        }
        findViewById<CardView>(R.id.mkcash_policy_cv).setOnClickListener {
            val intent = Intent(this, CommonWebView::class.java)
            intent.putExtra(Constants.WEBVIEW_TITLE, getString(R.string.menu_mkcash_terms))
            startActivity(intent)
        }
    }
}

package com.vallevik.account

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import com.vallevik.R
import com.vallevik.Phone
import com.vallevik.ui.activities.HomePageActivity
import com.vallevik.utilities.Helper
import org.robolectric.Shadows.shadowOf

/** Steps the account tests share: the home screen with a store chosen, waiting, the OTP login dialog. */
object Flow {
    /** Phone.waitUntil. */
    fun waitFor(what: String, done: () -> Boolean) = Phone.waitUntil(what, done = done)

    /** A guest taps the wallet icon, enters [phone], asks for the OTP and types it ([otp] of the one the server sent). */
    fun login(home: HomePageActivity, phone: String, otp: (String) -> String = { it }): View {
        home.findViewById<View>(R.id.iv_wallet).performClick()
        return Phone.enterInPrompt(home, phone, otp)
    }

    /** The home screen after [phone] signed up through the login dialog (wallet icon). */
    fun signedIn(phone: String): HomePageActivity {
        val home = Phone.home()
        login(home, phone)
        waitFor("login") { Helper.customer.auth_token.isNotEmpty() }
        return home
    }

    /** Taps the toolbar's hamburger; Robolectric draws no frames, so the drawer's slide runs on computeScroll, as a frame would. */
    fun openDrawer(home: HomePageActivity) {
        val toolbar = home.findViewById<Toolbar>(R.id.toolbar_home)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it is ImageButton && it.contentDescription == toolbar.navigationContentDescription }.performClick()
        waitFor("drawer open") { home.drawer.computeScroll(); home.drawer.isDrawerOpen(Gravity.START) }
    }

    /** Waits until [from] starts an activity of class [cls] (passing over others it started) and gives its intent. */
    fun started(from: Activity, cls: Class<out Activity>, frame: () -> Unit = {}): Intent {
        var next: Intent? = null
        waitFor("${cls.simpleName} started") {
            frame()
            generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }?.let { next = it }
            next != null
        }
        return next!!
    }
}

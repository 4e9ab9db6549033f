/*
 * Checks the forced-update prompt on Home against the test server's minimum app version. A minimum
 * equal to the installed version leaves the prompt out, and one above it shows the prompt, whose
 * update button starts a view intent for the Play Store app. Both Home launches share the one
 * server, so the minimum is raised between them.
 */
package com.vallevik.home

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import com.vallevik.AppTestRunner
import com.vallevik.Phone
import com.vallevik.R
import com.vallevik.Shopper
import com.vallevik.TestServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** J36: when the server's minimum app version is above the installed one (136), and only then, Home asks for the update and sends the user to the Play Store. */
@RunWith(AppTestRunner::class)
class UpdateTest {
    @Test
    fun aMinimumVersionAboveTheAppsOpensTheForcedUpdatePrompt() {
        // Equal to the installed version, so this first Home must not ask for an update.
        TestServer.server.setMinAppVersion(136)
        val current = Phone.home()
        // Waits for the basic settings before the absence check, which could otherwise pass before
        // Home had decided anything.
        Phone.waitUntil("the basic settings") { Shopper.homeViewModel(current).basicSettingLiveData.value != null }
        // Pending transactions are flushed first, so null means no prompt was committed, not one
        // still queued.
        assertEquals(null, current.supportFragmentManager.apply { executePendingTransactions() }.findFragmentByTag("force_api_dialog"))
        TestServer.server.setMinAppVersion(137)
        val home = Phone.home()
        var prompt: DialogFragment? = null
        // The dialog's view exists only once the fragment is created, so the wait is on the view
        // rather than on the tag alone.
        Phone.waitUntil("the update prompt") {
            prompt = home.supportFragmentManager.findFragmentByTag("force_api_dialog") as DialogFragment?
            prompt?.view != null
        }
        val sheet = prompt!!.requireView()
        assertEquals(listOf("Update", "A new version of ValleVik is ready. Update to get the latest features and fixes.", "Update available"), Shopper.texts(sheet))
        // The skip button is hidden, which is what makes this prompt forced rather than optional.
        assertEquals(View.INVISIBLE, sheet.findViewById<View>(R.id.skipButton).visibility)
        sheet.findViewById<View>(R.id.btStartUpdate).performClick()
        val store = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.vallevik", store.dataString)
        assertEquals("com.android.vending", store.`package`)
    }
}

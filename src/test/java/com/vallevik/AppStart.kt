package com.vallevik

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vallevik.ui.activities.SplashScreenActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity.PermissionsRequest
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The start command (README): the replacement store server up, the Application from the manifest,
 * the launcher activity, then each screen it opens, printing the screen's name and visible texts.
 * Not a test: surefire runs it only when asked, `mvn -B -q test -Dtest=AppStart`.
 */
@RunWith(AppTestRunner::class)
class AppStart {
    @Test
    fun start() {
        Phone.start()
        println("store server: ${TestServer.server.baseUrl()}")
        var intent: Intent? = Intent(Intent.ACTION_MAIN)
        var screen: Class<out Activity> = SplashScreenActivity::class.java
        repeat(MAX_SCREENS) {
            val activity = Robolectric.buildActivity(screen, intent).setup().get()
            Phone.showWindow(activity)
            // the screen runs (animations, server calls) until it opens the next one or asks for a permission
            var next: Intent? = null
            var asked: PermissionsRequest? = null
            repeat(30) {
                if (next == null && asked == null) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                    next = nextScreen(activity)
                    asked = shadowOf(activity).lastRequestedPermission
                    Thread.sleep(50)
                }
            }
            printScreen(activity)
            asked?.takeIf { next == null }?.let { request ->
                println("   asks for ${request.requestedPermissions.joinToString()}: the user taps Don't allow")
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
                shadowOf(Looper.getMainLooper()).idle()
                ShadowToast.getTextOfLatestToast()?.let { println("   toast: $it") }
                next = nextScreen(activity)
            }
            val opened = next ?: return
            @Suppress("UNCHECKED_CAST")
            screen = Class.forName(opened.component!!.className) as Class<out Activity>
            intent = opened
        }
    }

    /** The next activity of the app started; the permission dialog is answered apart, anything else started is only printed. */
    private fun nextScreen(activity: Activity): Intent? {
        while (true) {
            val started = shadowOf(activity.application).nextStartedActivity ?: return null
            if (started.component?.packageName == activity.packageName) return started
            if (started.action != PackageManager.ACTION_REQUEST_PERMISSIONS) println("   starts $started")
        }
    }

    private fun printScreen(activity: Activity) {
        println("== ${activity.javaClass.simpleName}: ${activity.title}")
        texts(activity.window.decorView).forEach { println("   $it") }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private companion object {
        const val MAX_SCREENS = 4
    }
}

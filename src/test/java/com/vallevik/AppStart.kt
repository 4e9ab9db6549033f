package com.vallevik

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vallevik.ui.activities.SplashScreenActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

import org.robolectric.Shadows.shadowOf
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
        println("store server: ${TestServer.server.baseUrl()}")
        // a phone has an ANDROID_ID; Robolectric's settings start without one
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5ca1ab1e0ddba11")
        var intent: Intent? = Intent(Intent.ACTION_MAIN)
        var screen: Class<out Activity> = SplashScreenActivity::class.java
        repeat(MAX_SCREENS) {
            val activity = Robolectric.buildActivity(screen, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            printScreen(activity)
            val next = shadowOf(activity.application).nextStartedActivity ?: return
            @Suppress("UNCHECKED_CAST")
            screen = Class.forName(next.component!!.className) as Class<out Activity>
            intent = next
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

/*
 * Tests the app feedback form opened from Customer Support. The form helper signs a phone up, taps
 * the feedback button and waits until the dialog's options list has rows. The tests then choose an
 * option, write text and submit. The form must check option, then text, before anything is sent.
 */
package com.vallevik.account

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.vallevik.AppTestRunner
import com.vallevik.R
import com.vallevik.ui.activities.CustomerSupportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

/** J22: app feedback from Customer Support's feedback form. */
@RunWith(AppTestRunner::class)
class FeedbackTest {
    /** [phone] signed in opens Customer Support's feedback form; gives it once its options came. */
    private fun form(phone: String): View {
        Flow.signedIn(phone)
        val support = Robolectric.buildActivity(CustomerSupportActivity::class.java).setup().get()
        support.findViewById<View>(R.id.cta_feedback).performClick()
        var form: View? = null
        Flow.waitFor("feedback options") {
            // The dialog's view is null until it is created, so each step is a safe call.
            form = (support.supportFragmentManager.findFragmentByTag("CustomerSupportActivity") as DialogFragment?)?.view
            (form?.findViewById<RecyclerView>(R.id.rv_questionnaire)?.childCount ?: 0) > 0
        }
        return form!!
    }

    @Test
    fun feedbackWithAnOptionAndTextIsSent() {
        val form = form("9876500701")
        assertEquals("What is your feedback about?", form.findViewById<TextView>(R.id.feedback_heading).text.toString())
        // Each view's top lies strictly below the one before: heading, options, text box, Submit.
        assertTrue(listOf(R.id.feedback_heading, R.id.rv_questionnaire, R.id.et_feedback, R.id.btSubmitFeedback).map { form.findViewById<View>(it).top }.zipWithNext().all { (a, b) -> a < b })
        // Each option row is itself a TextView; the third is Delivery.
        val delivery = form.findViewById<RecyclerView>(R.id.rv_questionnaire).getChildAt(2) as TextView
        assertEquals("Delivery", delivery.text.toString())
        delivery.performClick()
        form.findViewById<EditText>(R.id.et_feedback).setText("Deliveries come on time")
        form.findViewById<View>(R.id.btSubmitFeedback).performClick()
        Flow.waitFor("server's answer") { ShadowToast.getTextOfLatestToast() == "Thank you! Your feedback has been shared" }
    }

    @Test
    fun feedbackNeedsAnOptionAndText() {
        val form = form("9876500704")
        val submit = form.findViewById<View>(R.id.btSubmitFeedback)
        submit.performClick()
        // The toasts are asserted right after each tap, with no wait, so these checks happen
        // before any server call.
        assertEquals("Please select an option", ShadowToast.getTextOfLatestToast())
        form.findViewById<RecyclerView>(R.id.rv_questionnaire).getChildAt(0).performClick()
        submit.performClick()
        assertEquals("Please write feedback", ShadowToast.getTextOfLatestToast())
    }
}

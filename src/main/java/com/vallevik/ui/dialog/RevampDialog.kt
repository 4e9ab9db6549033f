/*
 * A dialog fragment that shows an optional icon, a title, a message and up to three text buttons,
 * all read from its argument bundle. Builder collects the texts, the icon id and one callback per
 * button. build creates the fragment, writes every value into the bundle with missing ones as
 * empty strings, and installs one combined listener that routes each button to its own callback.
 * onCreateDialog reads the bundle back, hides the icon, title, left and middle button when their
 * value is empty, and wires each click to that listener.
 */
package com.vallevik.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.vallevik.R
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.widget.ImageViewCompat

class RevampDialog : AppCompatDialogFragment() {
    /**
     * Set only through setListener and not kept in saved state, so it is null after the system
     * recreates the fragment; every click handler checks it before calling.
     */
    private var mListener: OnActionPerformedListener? = null

    companion object {
        private const val msgKey = "msg"
        private const val rightBtnKey = "button_right"
        private const val leftBtnKey = "button_left"
        private const val midBtnKey = "button_mid"
        private const val resKey = "res_id"
        private const val titKey = "title"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system without the listener that Builder.build sets: it closes rather
        // than show buttons that do nothing.
        if (savedInstanceState != null && mListener == null) {
            // With showsDialog off, the fragment does not create and show a dialog for an instance
            // that is about to be dismissed; dismissAllowingStateLoss does not throw if state has
            // already been saved.
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BaseDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_revamp_green_btn_layout)
        // The later call wins, so a touch outside the dialog does not cancel it.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCanceledOnTouchOutside(false)

        val window = dialog.window!!
        val size = Point()
        val display = window.windowManager
        display.defaultDisplay.getSize(size)
        val width = size.x
        // The window width is 70% of the display width, truncated; a 1080 px wide display gives
        // 756 px. The height follows the content.
        window.setLayout((width * 0.7).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
        // A transparent window background means only the layout's own drawing shows around the
        // content.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The right button is never hidden; with no text set in Builder it shows an empty string.
        dialog.findViewById<AppCompatTextView>(R.id.tv_right)!!.text =
            arguments?.getString(rightBtnKey)
        // Both separators start hidden; view_right returns only when the middle button has text,
        // and view_left only when the left button has text.
        dialog.findViewById<View>(R.id.view_right)!!.visibility = View.GONE
        dialog.findViewById<View>(R.id.view_left)!!.visibility = View.GONE

        // The icon is hidden only when the stored value is the empty string. Otherwise the decimal
        // string from setIcon is parsed back, so setIcon(42) stores "42" and this branch calls
        // setImageResource(42).
        if (arguments?.getString(resKey) != null && arguments?.getString(resKey)!!.isEmpty()) {
            dialog.findViewById<View>(R.id.iv_icon)!!.visibility = View.GONE
        } else {
            dialog.findViewById<View>(R.id.iv_icon)!!.visibility = View.VISIBLE
            (dialog.findViewById<View>(R.id.iv_icon)!! as ImageView).setImageResource(
                arguments?.getString(
                    resKey
                )!!.toInt()
            )
            // Only these two drawable ids get a tint, accent for the cart and red for the alert;
            // any other icon keeps its own colors.
            if (arguments?.getString(resKey)!!.toInt() == R.drawable.cart_selected) {
                ImageViewCompat.setImageTintList(
                    dialog.findViewById<View>(R.id.iv_icon)!! as ImageView,
                    ColorStateList.valueOf(resources.getColor(R.color.revamp_accent))
                )
            }
            if (arguments?.getString(resKey)!!.toInt() == android.R.drawable.ic_dialog_alert) {
                ImageViewCompat.setImageTintList(
                    dialog.findViewById<View>(R.id.iv_icon)!! as ImageView,
                    ColorStateList.valueOf(resources.getColor(R.color.red_cancelled_color))
                )
            }
        }

        // An empty title hides the title view; any other value is shown as the title text.
        if (arguments?.getString(titKey) != null && arguments?.getString(titKey)!!.isEmpty()) {
            dialog.findViewById<AppCompatTextView>(R.id.tv_title)!!.visibility = View.GONE
        } else {
            dialog.findViewById<View>(R.id.tv_title)!!.visibility = View.VISIBLE
            (dialog.findViewById<View>(R.id.tv_title)!! as AppCompatTextView).text =
                arguments?.getString(titKey)
        }


        // When the middle text is non-empty, the separator before the right button is shown along
        // with the text.
        if (arguments?.getString(
                midBtnKey
            ) != null && arguments?.getString(
                midBtnKey
            )!!.isEmpty()
        ) {
            dialog.findViewById<AppCompatTextView>(R.id.tv_mid)!!.visibility = View.GONE

        } else {
            dialog.findViewById<View>(R.id.view_right)!!.visibility = View.VISIBLE
            dialog.findViewById<AppCompatTextView>(R.id.tv_mid)!!.text =
                arguments?.getString(midBtnKey)
        }

        // When the left text is non-empty, its separator is shown along with the text.
        if (arguments?.getString(
                leftBtnKey
            ) != null && arguments?.getString(
                leftBtnKey
            )!!.isEmpty()
        ) {
            dialog.findViewById<AppCompatTextView>(R.id.tv_left)!!.visibility = View.GONE
        } else {
            dialog.findViewById<View>(R.id.view_left)!!.visibility = View.VISIBLE
            dialog.findViewById<AppCompatTextView>(R.id.tv_left)!!.text =
                arguments?.getString(leftBtnKey)
        }

        // The message has no empty check, so an unset message leaves an empty but present text
        // view.
        dialog.findViewById<AppCompatTextView>(R.id.tv_message)!!.text =
            arguments?.getString(msgKey)

        // Clicks never dismiss the dialog here; a callback that wants it closed must do that
        // through the RevampDialog it receives. Without a listener, a click does nothing.
        dialog.findViewById<View>(R.id.tv_left)!!.setOnClickListener {
            if (mListener != null) {
                mListener!!.onLeftBtnClicked()
            }
        }
        dialog.findViewById<View>(R.id.tv_mid)!!.setOnClickListener {
            if (mListener != null) {
                mListener!!.onMidBtnClicked()
            }
        }
        dialog.findViewById<View>(R.id.tv_right)!!.setOnClickListener {
            if (mListener != null) {
                mListener!!.onRightBtnClicked()
            }
        }
        return dialog
    }

    /**
     * Only one listener is held, and each call replaces the previous one.
     */
    fun setListener(listener: OnActionPerformedListener) {
        mListener = listener
    }

    /**
     * This writes into the existing arguments, and does nothing if there are none. It is visible
     * only if called before onCreateDialog reads the bundle.
     */
    fun setMessage(message: String): RevampDialog {
        arguments?.putString(msgKey, message)
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * One method per button. The Builder's per-button listeners implement all three methods but
     * act on only one.
     */
    interface OnActionPerformedListener {
        fun onRightBtnClicked()
        fun onLeftBtnClicked()
        fun onMidBtnClicked()
    }

    /**
     * The Builder keeps every value nullable until build. dialog is lateinit and assigned in
     * build, so the click callbacks that read it work only after build has run.
     */
    class Builder {
        var mTitle: String? = null
        var msg: String? = null
        var iconId: String? = null
        var rightButtonText: String? = null
        var leftButtonText: String? = null
        var midButtonText: String? = null
        var rightListener: OnActionPerformedListener? = null
        var leftListener: OnActionPerformedListener? = null
        var midListener: OnActionPerformedListener? = null
        lateinit var dialog: RevampDialog

        fun setIcon(resId: Int): Builder {
            // The id is kept as its decimal string, which onCreateDialog turns back into an int
            // with toInt.
            iconId = resId.toString()
            return this
        }

        fun setTitle(title: String): Builder {
            mTitle = title
            return this
        }

        fun setMessage(message: String): Builder {
            msg = message
            return this
        }

        /**
         * dialog is read when the button is clicked, not here, so the callback gets the fragment
         * made by build. A second call replaces the earlier text and callback.
         */
        fun setRightButton(
            rightText: String,
            onRightBtnClicked: (RevampDialog) -> Unit = {}
        ): Builder {
            rightButtonText = rightText
            rightListener = object : OnActionPerformedListener {
                override fun onRightBtnClicked() {
                    onRightBtnClicked.invoke(dialog)
                }

                override fun onLeftBtnClicked() {

                }

                override fun onMidBtnClicked() {

                }
            }
            return this
        }


        /**
         * Same scheme as setRightButton, but only onLeftBtnClicked does anything.
         */
        fun setLeftButton(
            leftText: String,
            onLeftBtnClicked: (RevampDialog) -> Unit = {}
        ): Builder {
            leftButtonText = leftText
            leftListener = object : OnActionPerformedListener {
                override fun onRightBtnClicked() {

                }

                override fun onLeftBtnClicked() {
                    onLeftBtnClicked.invoke(dialog)
                }

                override fun onMidBtnClicked() {

                }
            }
            return this
        }

        /**
         * Same scheme again, with only onMidBtnClicked acting.
         */
        fun setMidButton(
            midText: String,
            onMidBtnClicked: (RevampDialog) -> Unit = {}
        ): Builder {
            midButtonText = midText
            midListener = object : OnActionPerformedListener {
                override fun onRightBtnClicked() {

                }

                override fun onLeftBtnClicked() {

                }

                override fun onMidBtnClicked() {
                    onMidBtnClicked.invoke(dialog)
                }

            }
            return this
        }

        @SuppressLint("CommitTransaction")
        fun build(): RevampDialog {
            // Each build makes a new fragment and repoints dialog. Callbacks of an earlier built
            // fragment would then receive the newer one.
            dialog = RevampDialog()
            val bundle = Bundle()
            // A null becomes an empty string, which onCreateDialog treats as hiding the icon,
            // title, left or middle button.
            bundle.putString(msgKey, msg ?: "")
            bundle.putString(titKey, mTitle ?: "")
            bundle.putString(resKey, iconId ?: "")
            bundle.putString(rightBtnKey, rightButtonText ?: "")
            bundle.putString(leftBtnKey, leftButtonText ?: "")
            bundle.putString(midBtnKey, midButtonText ?: "")
            // This call must come after dialog is assigned, because addListener calls
            // dialog.setListener.
            addListener(rightListener, leftListener, midListener)
            dialog.arguments = bundle
            return dialog
        }

        /**
         * The arguments are taken in order: right, then left, then middle. A null argument makes
         * that button's clicks do nothing, and dialog must already be initialized.
         */
        fun addListener(
            mListener: OnActionPerformedListener?,
            sListener: OnActionPerformedListener?,
            tListener: OnActionPerformedListener?
        ) {
            // Routes each button click to the listener registered for that button
            val listenerNew = object : OnActionPerformedListener {
                override fun onRightBtnClicked() {
                    mListener?.onRightBtnClicked()
                }

                override fun onLeftBtnClicked() {
                    sListener?.onLeftBtnClicked()
                }

                override fun onMidBtnClicked() {
                    tListener?.onMidBtnClicked()
                }
            }
            dialog.setListener(listenerNew)
        }
    }
}

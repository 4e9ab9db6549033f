package com.vallevik.ui.dialog

// Default right button action: does nothing.
internal object RightButtonCallback : (RevampDialog) -> Unit {
    /**
     * The dialog argument is ignored, so this fits any right-button slot.
     */
    override fun invoke(dialog: RevampDialog) = Unit
}

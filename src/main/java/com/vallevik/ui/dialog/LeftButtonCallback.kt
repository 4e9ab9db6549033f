package com.vallevik.ui.dialog

// Default left button action: does nothing.
internal object LeftButtonCallback : (RevampDialog) -> Unit {
    /**
     * The dialog argument is ignored, so this fits any left-button slot.
     */
    override fun invoke(dialog: RevampDialog) = Unit
}

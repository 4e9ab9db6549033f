package com.vallevik.ui.dialog

// Default mid button action: does nothing.
internal object MidButtonCallback : (RevampDialog) -> Unit {
    /**
     * The dialog argument is ignored, so this fits any mid-button slot.
     */
    override fun invoke(dialog: RevampDialog) = Unit
}

/*
 * Dialog button handler that only dismisses the dialog.
 */
package com.vallevik.utilities

import android.content.DialogInterface

object StoreNoteServiceableDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

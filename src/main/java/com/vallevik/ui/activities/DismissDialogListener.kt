/*
 * Dismisses the dialog on any button press; a null dialog throws.
 */
package com.vallevik.ui.activities

import android.content.DialogInterface

object DismissDialogListener: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }
}

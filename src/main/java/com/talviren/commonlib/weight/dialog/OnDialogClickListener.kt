package com.talviren.commonlib.weight.dialog

import android.app.Dialog

/** Told which of the dialog's buttons was tapped: isConfirm for the confirm button. */
fun interface OnDialogClickListener {
    fun onClick(dialog: Dialog, isConfirm: Boolean)
}

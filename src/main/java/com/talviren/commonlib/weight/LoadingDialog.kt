package com.talviren.commonlib.weight

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/**
 * A spinner over the activity given as context, its owner. With isShowDialog false it never shows.
 */
class LoadingDialog(context: Context, private val isShowDialog: Boolean) : Dialog(context) {

    init {
        setContentView(ProgressBar(context))
        setCancelable(false)
        setOwnerActivity(context as Activity)
    }

    override fun show() {
        if (isShowDialog) super.show()
    }
}

package com.talviren.commonlib.utils

import android.app.Activity
import android.view.View
import android.view.WindowManager

object StatusBarUtils {

    /** The content reaches up under a translucent status bar. */
    fun setImmersive(activity: Activity) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    /** Moves the view's content down below the status bar. */
    fun addStatusBarPadding(activity: Activity, view: View) {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
    }
}

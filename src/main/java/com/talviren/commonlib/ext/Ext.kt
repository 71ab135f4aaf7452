package com.talviren.commonlib.ext

import android.util.Log
import android.widget.Toast
import com.talviren.commonlib.base.BaseApplication

/** Logs msg under the class name of tag: at debug level, or at error level if isDebug is false. */
fun printLog(tag: Any, msg: String?, isDebug: Boolean = true) {
    if (isDebug) Log.d(tag.javaClass.simpleName, msg.toString()) else Log.e(tag.javaClass.simpleName, msg.toString())
}

fun showToast(msg: String?) {
    Toast.makeText(BaseApplication.context(), msg, Toast.LENGTH_SHORT).show()
}

fun showLongToast(msg: String?) {
    Toast.makeText(BaseApplication.context(), msg, Toast.LENGTH_LONG).show()
}

/*
 * Reports whether the device has a connected network, using the system connectivity service
 * reached through the application's context.
 */
package com.talviren.commonlib.utils

import android.content.Context
import android.net.ConnectivityManager
import com.talviren.commonlib.base.BaseApplication

object NetUtils {

    fun isNetworkAvailable(): Boolean {
        val manager = BaseApplication.context().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the chain gives null, and null == true is false, so the result is
        // false.
        return manager.activeNetworkInfo?.isConnected == true
    }
}

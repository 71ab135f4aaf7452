package com.talviren.commonlib.utils

import android.content.Context
import com.talviren.commonlib.base.BaseApplication

/**
 * The host the user chose, kept in SharedPreferences across restarts.
 */
object HostManager {
    private const val KEY = "host"

    private fun preferences() = BaseApplication.context().getSharedPreferences(KEY, Context.MODE_PRIVATE)

    /** Written at once: the app restarts right after a host is chosen. */
    fun saveHost(host: String) {
        preferences().edit().putString(KEY, host).commit()
    }

    fun getHost(): String? = preferences().getString(KEY, null)
}

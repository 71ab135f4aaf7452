package com.talviren.commonlib.base

import android.app.Application
import android.content.Context
import com.talviren.commonlib.R
import com.talviren.commonlib.utils.HostManager

/**
 * The application of an app built on commonlib: gives its context, and the network settings, to
 * code that has no context of its own.
 */
open class BaseApplication : Application() {

    /**
     * baseUrl is the host HostManager saved, else the app's default (R.string.base_url); linesPath
     * is the path of the lines list under it.
     */
    class Config(val baseUrl: String, val linesPath: String)

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private lateinit var instance: BaseApplication

        @JvmStatic
        fun context(): Context = instance

        @JvmStatic
        fun config() = Config(
            HostManager.getHost() ?: instance.getString(R.string.base_url),
            instance.getString(R.string.lines_path)
        )
    }
}

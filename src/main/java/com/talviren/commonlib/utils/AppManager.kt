package com.talviren.commonlib.utils

import android.app.Activity

/**
 * The activities alive now, in the order they were created.
 */
class AppManager private constructor() {
    private val activities = ArrayList<Activity>()

    fun addActivity(activity: Activity) {
        activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    /** Finishes every activity but the one given. */
    fun clearActivity(keep: Activity) {
        activities.filter { it !== keep }.forEach { it.finish() }
    }

    companion object {
        private val instance = AppManager()

        @JvmStatic
        fun getInstance() = instance
    }
}

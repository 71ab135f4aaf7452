/*
 * Turns JSON text into an instance of the given class through one Gson shared by all calls.
 */
package com.talviren.commonlib.utils

import com.google.gson.Gson

object JsonUtils {
    private val gson = Gson()

    fun <T> fromJson(json: String, clazz: Class<T>): T = gson.fromJson(json, clazz)
}

package com.talviren.ttzclib.entity.http

/**
 * A line: its name and host (url, no scheme). ping is the average round trip in ms, -1 until it
 * is measured; isOnError marks a line whose ping failed.
 */
class Link(
    var name: String = "",
    var url: String = "",
    var ping: Int = -1,
    var isNeedPing: Boolean = true,
    var isOnError: Boolean = false
)

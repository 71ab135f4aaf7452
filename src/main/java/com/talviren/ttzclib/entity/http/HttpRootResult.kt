package com.talviren.ttzclib.entity.http

/** An answer of the API: code 200 carries data; any other code says why in msg. */
class HttpRootResult<T>(val code: Int, val msg: String?, val data: T?)

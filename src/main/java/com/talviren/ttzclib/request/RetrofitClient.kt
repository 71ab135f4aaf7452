package com.talviren.ttzclib.request

import com.talviren.commonlib.base.BaseApplication
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    /** A service on the configured base URL, as it is at this call. */
    fun <T> create(service: Class<T>): T = Retrofit.Builder()
        .baseUrl(BaseApplication.config().baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(service)
}

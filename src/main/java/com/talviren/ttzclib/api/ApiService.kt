/*
 * One Retrofit GET whose address is given per call through @Url.
 */
package com.talviren.ttzclib.api

import com.talviren.ttzclib.entity.http.ToggleResource
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Url

interface ApiService {

    @GET
    fun queryLines(@Url url: String): Observable<ToggleResource>
}

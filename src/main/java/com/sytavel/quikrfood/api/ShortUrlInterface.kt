/*
 * Two POST calls whose full target URL is given per call through @Url, each sending a raw body and
 * returning an untyped response.
 */
package com.sytavel.quikrfood.api

import io.reactivex.Single

import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface ShortUrlInterface {

  @POST
  @JvmSuppressWildcards
  fun getMasterUrl(@Url shortUrl: String, @Body body: RequestBody): Single<Response<Any>>

  @POST
  @JvmSuppressWildcards
  fun postToken(@Url shortUrl: String, @Body body: RequestBody): Single<Response<Any>>
}

/*
 * Builds the Retrofit client behind ShortUrlInterface and exposes it through a lazily created
 * shared helper. Each helper owns its own OkHttpClient, with redirect following turned off so a
 * 3xx reply reaches the caller as a Response. The companion's instance creates the helper on first
 * access and returns it from then on, and init swaps in a fresh one.
 */
package com.sytavel.quikrfood.api

import android.content.Context

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import com.sytavel.quikrfood.utils.constants.ApiConstants

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class DeeplinkRetrofitHelper {

  /**
   * BASIC writes only the request line and the response code, time and size, not headers or
   * bodies.
   */
  var logging = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)

  /**
   * With both redirect flags off, a 301 or 302 is not followed; its code and Location header come
   * back in the Response.
   */
  private val okHttpClient = OkHttpClient().newBuilder()
          .followRedirects(false)
          .followSslRedirects(false)
          .addInterceptor(logging).build()

  private var shortUrlInterface: ShortUrlInterface? =
    Retrofit.Builder()
            .baseUrl(ApiConstants.url("https://links.example"))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build()
            .create(ShortUrlInterface::class.java)

  val authService: ShortUrlInterface
    @JvmName("authService") get() {
      if (shortUrlInterface == null) {
        DeeplinkRetrofitHelper()
      }
      return shortUrlInterface!!
    }

  fun getAuthService(): ShortUrlInterface = authService

  companion object {

    private var retrofitHelper: DeeplinkRetrofitHelper? = null

    val instance: DeeplinkRetrofitHelper
      /**
       * Renamed for the same reason, so it does not clash with getInstance().
       */
      @JvmName("instance") get() {
        if (retrofitHelper == null) {
          retrofitHelper = DeeplinkRetrofitHelper()
        }

        return retrofitHelper as DeeplinkRetrofitHelper
      }

    @JvmStatic
    fun getInstance(): DeeplinkRetrofitHelper = instance

    /**
     * Replaces the cached helper, so later instance reads get a new client.
     */
    fun init(context: Context) {
      retrofitHelper = DeeplinkRetrofitHelper()
    }
  }
}

/*
 * Builds the Retrofit client for ApiServiceV2 and hands it out through a lazily created shared
 * helper. Requests go through one OkHttpClient that logs headers with credentials redacted,
 * follows no redirects and allows a minute for connecting and reading. Gson converts response
 * bodies, and RxJava2 call adapters turn each call into a Single. The companion creates the helper
 * on first access; init replaces it, so calls made later use the new client.
 */
package com.sytavel.quikrfood.api

import android.content.Context

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import java.util.concurrent.TimeUnit

import com.sytavel.quikrfood.utils.constants.ApiConstants

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitHelperV2 {

  // The request log holds lines and headers, not bodies; credentials sent as headers are kept
  // out of it.
  var logging = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS).apply {
    // Redaction matches header names without regard to case, so the "Api-key" spelling is hidden
    // too. Other headers, such as latitude, longitude and Note, are logged with their values.
    redactHeader("Authorization")
    redactHeader("Api-Key")
    redactHeader("Session-Id")
  }

  /**
   * A connect or read that stalls for more than a minute fails the Single with an exception
   * instead of producing a Response.
   */
  private val okHttpClient = OkHttpClient().newBuilder()
          .followRedirects(false)
          .followSslRedirects(false)
          .addInterceptor(logging)
          .readTimeout(1, TimeUnit.MINUTES)
          .connectTimeout(1, TimeUnit.MINUTES)
          .build()

  /**
   * ApiServiceV2 paths have no leading slash, so Retrofit appends them after the base path; a path
   * with a leading slash would resolve from the host root instead.
   */
  private var apiService: ApiServiceV2? =
    Retrofit.Builder()
            .baseUrl(ApiConstants.url("https://api.example/api/v1/new/"))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build()
            .create(ApiServiceV2::class.java)

  val authService: ApiServiceV2
    @JvmName("authService") get() {
      if (apiService == null) {
        RetrofitHelperV2()
      }
      return apiService!!
    }

  fun getAuthService(): ApiServiceV2 = authService

  companion object {

    private var retrofitHelper: RetrofitHelperV2? = null

    val instance: RetrofitHelperV2
      /**
       * Renamed to avoid a JVM clash with the explicit getInstance() below.
       */
      @JvmName("instance") get() {
        if (retrofitHelper == null) {
          retrofitHelper = RetrofitHelperV2()
        }

        return retrofitHelper as RetrofitHelperV2
      }

    @JvmStatic
    fun getInstance(): RetrofitHelperV2 = instance

    /**
     * Later instance and authService reads go through the client built here.
     */
    fun init(context: Context) {
      retrofitHelper = RetrofitHelperV2()
    }
  }
}

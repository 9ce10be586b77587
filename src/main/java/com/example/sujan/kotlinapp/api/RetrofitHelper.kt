/*
 * Builds one Retrofit ApiService that reads JSON:API and plain JSON over OkHttp and returns
 * RxJava2 types. The companion holds one shared instance, created on first access to instance. It
 * also holds a language value that the client's interceptor reads on each request to set
 * Accept-Language. init(context) reloads that language from preferences and clears the shared
 * instance, so the next access builds a new client. The constructor is private, so code outside
 * the class gets instances through the companion.
 */
package com.example.sujan.kotlinapp.api

import android.content.Context

import com.github.jasminb.jsonapi.ResourceConverter
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.sytavel.quikrfood.api.ApiService
import com.sytavel.quikrfood.feature.authentication.model.Devices
import com.sytavel.quikrfood.feature.authentication.model.Profile
import com.sytavel.quikrfood.feature.authentication.model.Store
import com.sytavel.quikrfood.feature.cart.addToCart.CartAttachment
import com.sytavel.quikrfood.feature.cart.cart.Cart
import com.sytavel.quikrfood.feature.cart.cart.CartProduct
import com.sytavel.quikrfood.feature.faq.FAQ
import com.sytavel.quikrfood.feature.favorite.Favorite
import com.sytavel.quikrfood.feature.feedback.Feedback
import com.sytavel.quikrfood.feature.feedback.FeedbackSection
import com.sytavel.quikrfood.feature.home.AppCategories
import com.sytavel.quikrfood.feature.home.Banner
import com.sytavel.quikrfood.feature.home.Home
import com.sytavel.quikrfood.feature.more.invoice.Cheques
import com.sytavel.quikrfood.feature.more.invoice.Invoice
import com.sytavel.quikrfood.feature.more.invoice.InvoiceStatusInfos
import com.sytavel.quikrfood.feature.more.invoice.Transactions
import com.sytavel.quikrfood.feature.more.notificationCenter.Notification
import com.sytavel.quikrfood.feature.more.order.Order
import com.sytavel.quikrfood.feature.more.order.OrderStatusInfos
import com.sytavel.quikrfood.feature.more.order.orderDetail.OrderDetail
import com.sytavel.quikrfood.feature.more.serialKeyProduct.SerialKeyProduct
import com.sytavel.quikrfood.feature.more.syankoWebScanner.QRToken
import com.sytavel.quikrfood.feature.product.Images
import com.sytavel.quikrfood.feature.product.PackageTypes
import com.sytavel.quikrfood.feature.product.Product
import com.sytavel.quikrfood.feature.product.ProductInfos
import com.sytavel.quikrfood.feature.product.Units
import com.sytavel.quikrfood.feature.product.document.Documents
import com.sytavel.quikrfood.feature.profile.deliveryAddress.DeliverAddress
import com.sytavel.quikrfood.feature.profile.deliveryAddress.StoreUser
import com.sytavel.quikrfood.feature.quickList.QuickList
import com.sytavel.quikrfood.feature.sales.SalesDashboardModel
import com.sytavel.quikrfood.feature.shared.appInfo.AppInfo
import com.sytavel.quikrfood.feature.shared.appInfo.Payment
import com.sytavel.quikrfood.feature.storeStock.StoreInventories
import com.sytavel.quikrfood.feature.warehouse.Warehouse
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.ApiConstants
import com.sytavel.quikrfood.utils.constants.Constant

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

class RetrofitHelper private constructor() {

    /**
     * HEADERS level logs the request and response lines and headers, without bodies; credentials
     * sent as headers are redacted.
     */
    var logging: HttpLoggingInterceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.HEADERS).apply {
        redactHeader("Authorization")
        redactHeader("Api-Key")
        redactHeader("Session-Id")
    }

    /**
     * This is assigned in init, which runs after the property initializers, so it is set once
     * construction finishes.
     */
    private var apiService: ApiService? = null

    /**
     * Redirects are not followed, so a 3xx response reaches the caller as is. The language
     * interceptor is added before logging, so the logged request headers include Accept-Language.
     * Reads and connects each time out after one minute.
     */
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
            .followRedirects(false)
            .followSslRedirects(false)
            // Sends the selected language with every request
            .addInterceptor(Interceptor.invoke { chain ->

                val request1 = langauge?.let { chain.request().newBuilder().addHeader("Accept-Language", it).build() }
                        ?: chain.request()

                // The companion langauge is read on every request, so changing it affects later
                // calls without rebuilding the client. With null, the request goes through
                // without the header.
                return@invoke chain.proceed(request1)
            })
            .addInterceptor(logging)
            .readTimeout(1, TimeUnit.MINUTES)
            .connectTimeout(1, TimeUnit.MINUTES)
            .build()


    /**
     * Runs after the property initializers above, so okHttpClient and logging already exist when
     * Retrofit is built.
     */
    init {

        // Only these classes are registered as JSON:API resource types, so a new resource model
        // must be added here before the JSON:API converter can handle it.
        val converter = ResourceConverter(
                AppCategories::class.java,
                Product::class.java,
                Home::class.java,
                Banner::class.java,
                DeliverAddress::class.java,
                StoreUser::class.java,
                Profile::class.java,
                Store::class.java,
                InvoiceStatusInfos::class.java,
                Favorite::class.java,
                Units::class.java,
                CartAttachment::class.java,
                Images::class.java,
                ProductInfos::class.java,
                FeedbackSection::class.java,
                Feedback::class.java,
                PackageTypes::class.java,
                QuickList::class.java,
                Cart::class.java,
                Order::class.java,
                Warehouse::class.java,
                Payment::class.java,
                FAQ::class.java,
                SalesDashboardModel::class.java,
                Documents::class.java,
                StoreInventories::class.java,
                Invoice::class.java,
                Cheques::class.java,
                Transactions::class.java,
                OrderDetail::class.java,
                QRToken::class.java,
                OrderStatusInfos::class.java,
                CartProduct::class.java,
                Devices::class.java,
                AppInfo::class.java,
                SerialKeyProduct::class.java,
                Notification::class.java
        )

        val jsonApiConverterFactory = JSONAPIConverterFactory(converter)


        // Retrofit tries converter factories in the order they are added, so the JSON:API factory
        // gets the first chance at each body type and Jackson handles the types it declines. The
        // RxJava2 adapter lets ApiService methods return Rx types.
        val retrofit = Retrofit.Builder()
                .baseUrl(ApiConstants.url("https://ordering.example/api/v1/"))
                .addConverterFactory(jsonApiConverterFactory)
                .addConverterFactory(JacksonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build()

        this.apiService = retrofit.create(ApiService::class.java)
    }

    val authService: ApiService
        /**
         * The getter is renamed on the JVM so that it does not clash with getAuthService() below,
         * which would otherwise have the same JVM signature.
         */
        @JvmName("authService") get() {
            if (apiService == null)
                RetrofitHelper()
            return apiService!!
        }

    fun getAuthService(): ApiService = authService

    companion object {

        /**
         * This is the shared instance; init resets it to null so that the next access to instance
         * builds a new one.
         */
        private var retrofitHelper: RetrofitHelper? = null

        /**
         * Starts as the English constant until init loads the stored preference, and the
         * interceptor of every client reads it per request.
         */
        var langauge: String? = Constant.LANGUAGE_ENGLISH

        val instance: RetrofitHelper
            /**
             * Renamed on the JVM for the same reason as authService, so it does not clash with
             * getInstance(). The first access builds and stores a helper, and later accesses
             * return that same helper until init clears it.
             */
            @JvmName("instance") get() {
                if (retrofitHelper == null)
                    retrofitHelper = RetrofitHelper()
                return retrofitHelper as RetrofitHelper
            }

        @JvmStatic
        fun getInstance(): RetrofitHelper = instance

        /**
         * Loads the stored language and drops the shared instance; the next use builds a new one
         * (so a call at start builds nothing yet). Instances obtained earlier are not replaced.
         */
        fun init(context: Context) {
            // Clients that already exist also send this new value, because their interceptor reads
            // langauge on each call.
            langauge = GlobalUtils.getFromPref(Constant.LANGUAGE, context)
            retrofitHelper = null
        }
    }

}

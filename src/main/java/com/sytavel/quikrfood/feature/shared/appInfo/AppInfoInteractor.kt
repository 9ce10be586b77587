/*
 * Each call wraps a Retrofit request in Single.create, so the caller gets exactly one result, with
 * the reply observed on the main thread. On success, the AppInfo is first written to Realm, then
 * pushed into TaxCurrencyResult, and only then does the Single succeed. The offline read copies
 * the first stored AppInfo out of Realm and goes through the same setTaxCurrency.
 * TaxCurrencyResult therefore holds the values of whichever AppInfo was loaded last.
 * offlinePayment and offlineAppInfo are both built on that offline read.
 */
package com.sytavel.quikrfood.feature.shared.appInfo

import com.example.sujan.kotlinapp.api.RetrofitHelper
import com.fasterxml.jackson.databind.ObjectMapper
import com.sytavel.quikrfood.api.ApiService
import com.sytavel.quikrfood.feature.shared.model.error.Errors
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.TaxCurrencyResult
import com.sytavel.quikrfood.utils.constants.ApiConstants

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

/**
 * The shop's settings (AppInfo): fetched from GET appinfos and stored in Realm, or read back from
 * Realm when offline. Either way the tax, currency and charges are copied into TaxCurrencyResult
 * for the screens that show prices.
 */
class AppInfoInteractor {

    private val apiService: ApiService = RetrofitHelper.getInstance().authService

    fun appInfoCall(): Single<AppInfo> {
        return Single.create { e ->
            apiService.appInfo("YOUR_API_KEY")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val appInfo = response.body()
                    // A 2xx reply without a body also takes the error branch.
                    if (response.isSuccessful && appInfo != null) {
                        // use closes the Realm instance when the block ends. executeTransaction
                        // commits the write, or cancels it if the block throws.
                        Realm.getDefaultInstance().use { realm ->
                            realm.executeTransaction { r -> r.copyToRealmOrUpdate(appInfo) }
                        }
                        setTaxCurrency(appInfo)
                        e.onSuccess(appInfo)
                    } else {
                        try {
                            // The error body is parsed as Errors and turned into one message by
                            // GlobalUtils.getError. If it cannot be parsed, the parse exception
                            // itself is passed on instead.
                            val errors = ObjectMapper().readValue(response.errorBody()?.bytes(), Errors::class.java)
                            e.onError(Throwable(GlobalUtils.getError(errors)))
                        } catch (ex: Exception) {
                            e.onError(ex)
                        }
                    }
                }, { throwable -> e.onError(throwable) })
        }
    }

    /**
     * The stored AppInfo; fails with "no data" when none has been stored yet.
     */
    fun getOfflineAppInfo(): Single<AppInfo> {
        return Single.create { e ->
            Realm.getDefaultInstance().use { realm ->
                val stored = realm.where(AppInfo::class.java).findFirst()
                if (stored == null) {
                    e.onError(Throwable("no data"))
                } else {
                    // copyFromRealm detaches the object, so it stays readable after use closes the
                    // Realm. Handing out stored would give the caller a managed object from a
                    // closed Realm.
                    val appInfo = realm.copyFromRealm(stored)
                    setTaxCurrency(appInfo)
                    e.onSuccess(appInfo)
                }
            }
        }
    }

    val offlineAppInfo: Single<AppInfo>
        @JvmName("offlineAppInfo") get() = getOfflineAppInfo()

    /**
     * The payment methods of the stored AppInfo (empty when there are none).
     */
    val offlinePayment: Single<List<Payment>>
        get() = getOfflineAppInfo().map { appInfo -> appInfo.paymentMethod?.toList() ?: ArrayList<Payment>() }

    /**
     * Reports the install referrer to the deep-link API and emits its reply.
     */
    fun callDeepLink(referrer: String): Single<String> {
        return Single.create { e ->
            apiService.getDeeplink(ApiConstants.DEEPLINK_API.replace("{deeplink}", referrer))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccessful) {
                        // A successful reply with no body emits an empty string rather than
                        // failing.
                        e.onSuccess(response.body() ?: "")
                    } else {
                        e.onError(Throwable(response.message()))
                    }
                }, { throwable -> e.onError(throwable) })
        }
    }

    /**
     * Both the online and offline paths copy the five price settings here, so the two paths fill
     * TaxCurrencyResult the same way.
     */
    private fun setTaxCurrency(appInfo: AppInfo) {
        val taxCurrency = TaxCurrencyResult.getInstance()
        taxCurrency.setCurrencyData(appInfo.currency)
        taxCurrency.setTaxData(appInfo.tax)
        taxCurrency.setServiceTaxData(appInfo.serviceTax)
        taxCurrency.setDeliveryChargeData(appInfo.deliveryCharge)
        taxCurrency.setDeliveryWaverChargeData(appInfo.deliveryWaverCharge)
    }
}

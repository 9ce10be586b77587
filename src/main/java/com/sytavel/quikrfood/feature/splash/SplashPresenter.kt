/*
 * Drives the splash screen: it requests app info online, falls back to the stored app info when
 * that request fails or there is no network, and then tells the view which screen to open. Each
 * successful path saves the warehouse-selection flag and passes it to callWarehouse. On first
 * launch, callWarehouse loads warehouses from the server or the local database and keeps the first
 * one as the default. callApi separately reports a referral and records whether that request
 * succeeded.
 */
package com.sytavel.quikrfood.feature.splash

import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.loading.LoadingInteractor
import com.sytavel.quikrfood.feature.shared.appInfo.AppInfoInteractor
import com.sytavel.quikrfood.feature.warehouse.Warehouse
import com.sytavel.quikrfood.feature.warehouse.WarehouseInteractor
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant

class SplashPresenter(val context: Context) : MvpBasePresenter<SplashView>() {

    private val interactor: LoadingInteractor
    val appInfoInteractor = AppInfoInteractor()
    val warehouseInteractor = WarehouseInteractor()

    init {
        this.interactor = LoadingInteractor()
    }

    fun appInfoCall(sessionId: String) {
        if (GlobalUtils.isNetworkAvailable(context)) {
            val tokken = GlobalUtils.getFromPref(Constant.FCM_TOKEN, context)
            val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // Sends the device id and the stored FCM token, with an empty first argument, before
            // the app-info request; nothing waits on its result.
            interactor?.writeNewPost("", deviceId, tokken)
            appInfoInteractor.appInfoCall().subscribe({ appInfo ->
                GlobalUtils.savePrefBoolean(Constant.API_WAREHOUSE, appInfo.warehouseSelection!!, context)
                callWarehouse(appInfo.warehouseSelection, sessionId)
                // Only the online success path checks attachment here; the fallback paths rely on
                // the null-safe view call instead.
                if (isViewAttached) {
                    view?.navigateToActivity(appInfo.systemType)
                }
            }, { throwable ->
                // Online request failed: fall back to the stored app info
                appInfoInteractor.getOfflineAppInfo().subscribe({ appInfo ->
                    GlobalUtils.savePrefBoolean(Constant.API_WAREHOUSE, appInfo.warehouseSelection!!, context)
                    callWarehouse(appInfo.warehouseSelection!!, sessionId)
                    view?.navigateToActivity(appInfo.systemType)
                }, { throwable ->
                    view?.showErrorView(context.resources.getString(R.string.error_in_server))
                })

            })


        } else {
            appInfoInteractor.getOfflineAppInfo().subscribe({ appInfo ->
                callWarehouse(appInfo.warehouseSelection!!, sessionId)
                GlobalUtils.savePrefBoolean(Constant.API_WAREHOUSE, appInfo.warehouseSelection!!, context)
                view?.navigateToActivity(appInfo.systemType)
            }, { throwable ->
                if (throwable.localizedMessage == "no data") {
                    view?.showErrorView(context.getString(R.string.text_no_internet))
                } else {
                    view?.showErrorView(context.getString(R.string.error_in_server))

                }
            })
        }
    }

    internal fun callWarehouse(isCall: Boolean?, sessionId: String) {
        // A false flag skips all warehouse loading.
        if (isCall!!) {
            // Warehouses are loaded only while the first-launch preference is true.
            if (GlobalUtils.getFromPrefBoolean(Constant.IsFirstTimeLaunch, context)) {
                // The stored WAREHOUSE value is passed as lang to each request and on to
                // saveWarehouse.
                val lang = GlobalUtils.getFromPref(Constant.WAREHOUSE, context)
                if (GlobalUtils.isNetworkAvailable(context)) {
                    // Network loading needs an attached view, since the interactor takes the
                    // context as an Activity; without a view it is only logged.
                    view?.let {
                        val accessToken = GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context)
                        // With a saved access token the authenticated request is used, and its
                        // failures are only logged, with no database fallback.
                        if (!TextUtils.isEmpty(accessToken) && accessToken != null) {
                            warehouseInteractor.getAccessWarehouse(context as Activity, lang, sessionId).subscribe({ result ->
                                saveWarehouse(result, lang)
                            }, { throwable ->
                                Log.d("ErrorrMessage", throwable.localizedMessage ?: throwable.toString())
                            })
                        } else {
                            warehouseInteractor.getWarehouse(context as Activity, lang, sessionId).subscribe({ result ->
                                saveWarehouse(result, lang)
                            }, { throwable ->
                                // Request failed: fall back to the locally stored warehouses
                                warehouseInteractor.getWarehouseDB(lang).subscribe({ result ->
                                    saveWarehouse(result, lang)

                                }, { throwable1 ->

                                })
                            })

                        }
                    } ?: run {
                        Log.d("viewnull", "viewnull")
                    }
                } else {
                    // Offline, only the local database is read and its errors are ignored.
                    warehouseInteractor.getWarehouseDB(lang).subscribe({ result ->
                        saveWarehouse(result, lang)

                    }, { throwable ->
                    })
                }

            }
        }
    }

    fun saveWarehouse(warehouse: List<Warehouse>, id: String) {
        // A default is saved only when no warehouse name is stored yet, so later results never
        // overwrite it. For example, results [A, B] with no saved name store A's id and title,
        // while an empty list stores nothing.
        if (TextUtils.isEmpty(GlobalUtils.getFromPref(Constant.WAREHOUSE_NAME, context))) {
            if (warehouse.size > 0) {
                GlobalUtils.savePref(Constant.WAREHOUSE, warehouse[0].id!!, context)
                GlobalUtils.savePref(Constant.WAREHOUSE_NAME, warehouse[0].title!!, context)

            }

        }
    }

    /**
     * Runs only when the network is available; offline, the DEEPLINK_API flag is left unchanged.
     */
    fun callApi(referreal: String) {
        if (GlobalUtils.isNetworkAvailable(context)) {
            appInfoInteractor.callDeepLink(referreal).subscribe({ response ->
                Toast.makeText(context, response, Toast.LENGTH_SHORT).show()
                // Success shows the response text and sets the flag to true; the error path sets
                // it to false.
                GlobalUtils.savePrefBoolean(Constant.DEEPLINK_API, true, context)

            }, { throwable ->
                GlobalUtils.savePrefBoolean(Constant.DEEPLINK_API, false, context)
            })
        }
    }
}

/*
 * Serves a deep-link screen with two remote calls. postDeeplink packs device details into a JSON
 * body and asks NotificationInteractor for a URL for the given uri. It hands a non-null result to
 * the view. On failure it opens LoginActivity when an access token is stored and LoadingActivity
 * when none is. appInfoCall fetches app info, stores its warehouse-selection flag in preferences
 * and passes the info to the view. When the request fails with a message lacking "We are
 * currently", it falls back to the cached copy.
 */
package com.sytavel.quikrfood.feature.more.notificationCenter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.authentication.LoginActivity
import com.sytavel.quikrfood.feature.loading.LoadingActivity
import com.sytavel.quikrfood.feature.shared.appInfo.AppInfoInteractor
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant
import com.xais.prajwal.intelli.DeviceMeta
import org.json.JSONException
import org.json.JSONObject

class DeeplinkPresenter(private val context: Context) : MvpBasePresenter<DeeplinkView>() {
    private var interactor = NotificationInteractor()
    private val appInfoInteractor = AppInfoInteractor()


    fun postDeeplink(uri: String, deviceMeta: DeviceMeta) {
        val deviceMetaJson = getJson(deviceMeta)
        Log.d("DeviceMetaJson", deviceMetaJson)


        interactor.getMasterUrl(uri, deviceMetaJson).subscribe({ response ->
            if (response != null) {
                view?.doDeeplinking(response)
            }
        }, {
            // Any non-empty stored token counts as logged in, and the user is sent to login with
            // type "others" and an empty id.
            if (!TextUtils.isEmpty(GlobalUtils.getFromPref(Constant.ACCESS_TOKEN, context))) {
                val data = HashMap<String, String>()
                data["type"] = "others"
                data["id"] = ""
                GlobalUtils.navigateActivitywithData(context, false, LoginActivity::class.java, data, 0, 0)

            } else {
                // With no token, or an empty one, navigation goes to LoadingActivity instead.
                GlobalUtils.navigateActivity(context, true, LoadingActivity::class.java)
            }
        })

    }


    fun appInfoCall() {
        appInfoInteractor.appInfoCall().subscribe(
                { response ->

                    if (isViewAttached) {
                        // The flag is saved only while a view is attached, though setAppInfo is
                        // still attempted null-safely. A null warehouseSelection throws through !!
                        // here.
                        GlobalUtils.savePrefBoolean(Constant.API_WAREHOUSE, response.warehouseSelection!!, context)
                    }
                    view?.setAppInfo(response)
                },
                {
                    val msg = it.localizedMessage ?: ""
                    // Fall back to the cached app info unless the server reports maintenance
                    if (!msg.contains("We are currently")) {

                        // The cached info is saved and shown without the attachment check. If it
                        // also fails, a popup shows the generic server error. When the message
                        // does contain the phrase, nothing further happens.
                        appInfoInteractor.getOfflineAppInfo().subscribe(
                                { response ->
                                    GlobalUtils.savePrefBoolean(Constant.API_WAREHOUSE, response.warehouseSelection!!, context)
                                    view?.setAppInfo(response)
                                },
                                {
                                    val msg = context.resources?.getString(R.string.error_in_server)
                                    GlobalUtils.showMessagePop(context, msg!!)
                                })
                    }
                })
    }


    /**
     * Builds {"info": {...}} with the fixed osType "Android" and each DeviceMeta value run through
     * GlobalUtils.getJsonData. The key spellings, such as lowercase osversion beside camel-case
     * versionCode, go into the request body exactly as written.
     */
    private fun getJson(deviceMeta: DeviceMeta): String {
        val mainObj = JSONObject()
        val infoObj = JSONObject()
        try {
            infoObj.put("osType", "Android")
            infoObj.put("osversion", GlobalUtils.getJsonData(deviceMeta.osVersion))
            infoObj.put("securitypatch", GlobalUtils.getJsonData(deviceMeta.securityPatch))
            infoObj.put("applicationid", GlobalUtils.getJsonData(deviceMeta.appId))
            infoObj.put("versionNum", GlobalUtils.getJsonData(deviceMeta.versionNumber))
            infoObj.put("versionCode", GlobalUtils.getJsonData(deviceMeta.versionCode))
            infoObj.put("flavor", GlobalUtils.getJsonData(deviceMeta.flavor))
            infoObj.put("width", GlobalUtils.getJsonData(deviceMeta.width))
            infoObj.put("height", GlobalUtils.getJsonData(deviceMeta.height))
            infoObj.put("density", GlobalUtils.getJsonData(deviceMeta.density))
            infoObj.put("densityDpi", GlobalUtils.getJsonData(deviceMeta.densityDpi))
            infoObj.put("orientation", GlobalUtils.getJsonData(deviceMeta.orientation))
            infoObj.put("locale", GlobalUtils.getJsonData(deviceMeta.locale))
            infoObj.put("latitude", GlobalUtils.getJsonData(deviceMeta.latitude))
            infoObj.put("longitude", GlobalUtils.getJsonData(deviceMeta.longitude))
            infoObj.put("batteryLevel", GlobalUtils.getJsonData(deviceMeta.batteryLevel))
            infoObj.put("batteryTemp", GlobalUtils.getJsonData(deviceMeta.batteryTemp))
            infoObj.put("autoBrightness", GlobalUtils.getJsonData(deviceMeta.autoBrightness))
            infoObj.put("brightness", GlobalUtils.getJsonData(deviceMeta.brightness))
            infoObj.put("bluetooth", GlobalUtils.getJsonData(deviceMeta.bluetooth))
            infoObj.put("network", GlobalUtils.getJsonData(deviceMeta.network))
            // The key is spelled connectedToNetwork while the property read is
            // connenctedToNetwork.
            infoObj.put("connectedToNetwork", GlobalUtils.getJsonData(deviceMeta.connenctedToNetwork))
            infoObj.put("ipAddress", GlobalUtils.getJsonData(deviceMeta.ipAddress))
            infoObj.put("macAddress", GlobalUtils.getJsonData(deviceMeta.macAddress))
            infoObj.put("carrier", GlobalUtils.getJsonData(deviceMeta.carrier))
            infoObj.put("ringType", GlobalUtils.getJsonData(deviceMeta.ringType))
            infoObj.put("sdcardmounted", GlobalUtils.getJsonData(deviceMeta.sdcardmounted))
            infoObj.put("ram", GlobalUtils.getJsonData(deviceMeta.ram))
            infoObj.put("internalMemTotal", GlobalUtils.getJsonData(deviceMeta.internalMemTotal))
            mainObj.put("info", infoObj)
        } catch (e: JSONException) {
            // A JSONException stops filling at the failing key, and infoObj is attached only if
            // every put succeeded. In that case the result is the empty object "{}".
            e.printStackTrace()
        }

        return mainObj.toString()
    }
}

/*
 * Drives the QR submission screen. postQR checks connectivity, shows loading and builds a JSON:API
 * request body from the scanned code and the stored profile id. It then subscribes to the
 * interactor's post. Success hides loading and the empty view and shows the success message. Any
 * error goes to onFailure, which shows the QR error instead.
 */
package com.sytavel.quikrfood.feature.more.syankoWebScanner

import android.content.Context
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.constants.Constant
import org.json.JSONException
import org.json.JSONObject

class SyankoWebPresenter(private var context: Context) : MvpBasePresenter<SyankoWebView>() {

    private var interactor = SyankoWebInteractor()

    fun postQR(qrCode: String) {
        if (GlobalUtils.isNetworkAvailable(context)) {
            if (isViewAttached) {
                view?.showLoading()
            }
            val jsonObject = getJson(qrCode)
            interactor.postQR(context, jsonObject).subscribe(
                { token ->
                    token?.let {
                        view?.hideLoading()
                        view?.hideEmptyView()
                        view?.successMessage()
                    }
                },
                { error ->
                    onFailure(error?.localizedMessage ?: error.toString())
                })
        } else {
            // With no network, no request is made and loading is never shown, so only this popup
            // appears.
            CustomDialog.showMessagePop(context, context.getString(R.string.error_no_network))
        }
    }

    /**
     * The message is not shown; every failure ends in the same QR error view.
     */
    fun onFailure(message: String) {
        view?.hideLoading()
        view?.hideEmptyView()
        view?.showQRError()
    }

    /**
     * Builds {"data":{"type":"string","id":"0","attributes":{"token":…,"user-id":…}}}. On a
     * JSONException the partly filled mainObj is still returned, which can be just "{}".
     */
    fun getJson(qrCode: String): String {
        val mainObj = JSONObject()

        try {
            val attributeObj = JSONObject()
            attributeObj.put("token", GlobalUtils.getJsonData(qrCode))
            attributeObj.put("user-id", GlobalUtils.getJsonData(GlobalUtils.getFromPref(Constant.PROFILE_ID, context)) )


            val dataObj = JSONObject()
            dataObj.put("type", "string")
            dataObj.put("id", "0")
            dataObj.put("attributes", attributeObj)

            mainObj.put("data", dataObj)

        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return mainObj.toString()
    }
}

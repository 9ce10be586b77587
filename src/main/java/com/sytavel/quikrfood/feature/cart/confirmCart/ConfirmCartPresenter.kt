/*
 * Drives the cart checkout screen by loading app settings, payment options and delivery addresses,
 * submitting the order, applying a coupon and reporting a payment to the attached ConfirmCartView.
 * Each operation subscribes to an interactor's Rx stream, and its callbacks toggle the view's
 * loading state and hand data or errors to the view or GlobalUtils. Network availability decides
 * between an online call and a no-network popup, or for delivery addresses between online and
 * stored data. Coupon posting chains into a taxable lookup before the view sees the coupon, and
 * order confirmation also starts a separate report built from stored tokens.
 */
package com.sytavel.quikrfood.feature.cart.confirmCart

import android.content.Context
import android.util.Log
import android.widget.Toast

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.cart.CartInteractor
import com.sytavel.quikrfood.feature.cart.cart.Coupon
import com.sytavel.quikrfood.feature.cart.confirmCart.discount.DiscountInteractor
import com.sytavel.quikrfood.feature.more.notificationCenter.NotificationInteractor
import com.sytavel.quikrfood.feature.shared.appInfo.AppInfoInteractor
import com.sytavel.quikrfood.feature.shared.customViews.ProgressDialogFactory
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.DataResult
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.LoginManager
import com.sytavel.quikrfood.utils.TokenResult
import com.sytavel.quikrfood.utils.constants.ApiConstants
import com.sytavel.quikrfood.utils.constants.Constant

import io.reactivex.android.schedulers.AndroidSchedulers

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor context stays in use inside async callbacks for preferences, strings, network
 * checks and dialogs, including after the view detaches.
 */
class ConfirmCartPresenter(val context: Context) : MvpBasePresenter<ConfirmCartView>() {

    private val cartInteractor = CartInteractor()
    private val notificationInteractor = NotificationInteractor()
    private val loginManager = LoginManager()
    val appInfoInteractor = AppInfoInteractor()
    private val discountInteractor = DiscountInteractor()
        /**
         * Holds the last report body built by getToken; it is only overwritten when at least one
         * stored token exists.
         */
        private var json: String = ""

    /**
     * Tries the online app info first and falls back to the offline copy on error; either success
     * stores the warehouseSelection flag under API_WAREHOUSE. When both fail, setAppInfo is still
     * called so the screen leaves its loading state, and a server error popup is shown.
     */
    fun appInfoCall() {
        if (isViewAttached) {
            view?.showLoading()
        }
        appInfoInteractor.appInfoCall()
                .subscribe({ appInfo ->
                    if (isViewAttached) {
                        view?.hideLoading()
                        view?.hideEmptyView()
                        view?.setAppInfo()

                    }
                    GlobalUtils.savePrefBoolean(Constant.API_WAREHOUSE, appInfo.warehouseSelection!!, context)

                }, {
                    appInfoInteractor.offlineAppInfo
                            .subscribe({ appInfo ->
                                if (isViewAttached) {
                                    view?.hideLoading()
                                    view?.hideEmptyView()
                                    view?.setAppInfo()
                                }
                                GlobalUtils.savePrefBoolean(Constant.API_WAREHOUSE, appInfo.warehouseSelection!!, context)
                            }, {
                                if (isViewAttached) {
                                    view?.hideLoading()
                                    view?.hideEmptyView()
                                    view?.setAppInfo()
                                }
                                GlobalUtils.showMessagePop(context, context.resources.getString(R.string.error_in_server))
                            })

                })

    }

    /**
     * Only sends the order when a network is available; the PROUDUCT preference is set and
     * getToken is started first, but the order request does not wait for the token report.
     */
    fun confirmCart(cartId: String, latitude: String, longitude: String,
                    deliveryID: String, note: String, paymentID: String?, cuponCode: String?,sessionId:String) {
        if (isViewAttached) {
            view?.showLoading()
        }
        if (GlobalUtils.isNetworkAvailable(context)) {
            GlobalUtils.savePref(Constant.PROUDUCT, "purchase", context)
            getToken()
            cartInteractor.confirmCart(context, cartId, latitude, longitude,
                    deliveryID, note, paymentID, cuponCode,sessionId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        view?.hideLoading()
                        // A non-null view receives the result through checkPayment; if the view
                        // has detached, the success is recorded in DataResult.isConfirm and a
                        // toast on the application context tells the user instead.
                        view?.let {
                            // Both branches clear CART_ITEMS_NO to an empty string once the order
                            // succeeds.
                            GlobalUtils.savePref(Constant.CART_ITEMS_NO, "", context)
                            view?.checkPayment(result)
                        } ?: run {
                            GlobalUtils.savePref(Constant.CART_ITEMS_NO, "", context)
                            DataResult.getInstance().isConfirm = true
                            Toast.makeText(context.applicationContext, context.applicationContext.getString(R.string.success_checkout_success), Toast.LENGTH_SHORT).show()
                        }
                    }, { error ->
                        view?.hideLoading()
                        // A missing error message is passed on as an empty string, and nothing is
                        // reported when no view is attached.
                        view?.let { GlobalUtils.checkError(error.localizedMessage ?: "", it, context) }
                    })
        } else {
            // The offline path sends nothing; it releases the loading state at once and shows the
            // no-network popup.
            view?.hideLoading()
            CustomDialog.showMessagePop(context, context.getString(R.string.error_no_network))
        }
    }

    /**
     * Uses the shared progress dialog rather than the view's loading state, and a successful post
     * leaves the dialog open until checkTaxable finishes.
     */
    fun postCuponCode(cuponCode: String?, cartTotal: String?,sessionId:String) {
        if (GlobalUtils.isNetworkAvailable(context)) {
            ProgressDialogFactory.getInstance(context).show()
            cartInteractor.postCuponCode(cuponCode, cartTotal, context,sessionId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data ->
                        checkTaxable(data)
                    }, { error ->
                        ProgressDialogFactory.getInstance(context).dismiss()
                        view?.let { GlobalUtils.checkError(error.localizedMessage ?: "", it, context) }
                    })
        } else {
            view?.hideLoading()
            CustomDialog.showMessagePop(context, context.getString(R.string.error_no_network))
        }
    }

    /**
     * Dismisses the progress dialog opened by postCuponCode on both outcomes, then passes the
     * taxable result to setCouponData or the error to checkError.
     */
    private fun checkTaxable(coupon: Coupon) {
        discountInteractor.getTaxable(coupon)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ProgressDialogFactory.getInstance(context).dismiss()
                    view?.setCouponData(it)
                }, { error ->
                    ProgressDialogFactory.getInstance(context).dismiss()
                    view?.let { GlobalUtils.checkError(error.localizedMessage ?: "", it, context) }
                })
    }

    /**
     * Reads stored tokens and posts a report only when the list is non-empty; a null stream from
     * getTokenOffline skips everything because of the safe calls, and read errors are swallowed.
     */
    fun getToken() {
        cartInteractor.getTokenOffline()?.observeOn(AndroidSchedulers.mainThread())?.subscribe({ result ->
            if (result.size > 0) {
                json = getJson(result)
                // Response and failure of the conversion report are ignored
                notificationInteractor.postToken(ApiConstants.url("https://tracking.example/api/conversion"), json, context)
                        .subscribe({

                        }, {

                        })
            }
        }, {

        })
    }

    /**
     * Payment options come only from offline storage; an empty list hides the payment section
     * instead of showing an empty one.
     */
    fun getPayment() {
        appInfoInteractor.offlinePayment
                .subscribe({
                    if (isViewAttached) {
                        view?.hideLoading()
                        view?.hideEmptyView()
                        if (it.size > 0) {
                            view?.setPayment(it)
                        } else {
                            view?.hidePayment()
                        }

                    }
                }, {
                    view?.hideLoading()
                    view?.hidePayment()
                })
    }

    /**
     * Shows both the shared progress dialog and the view's loading state, so every path below
     * dismisses the dialog and hides loading.
     */
    fun postPayment(type: String?, refrenceID: String?, productID: String?, totalAmount: String?,sessionId:String) {
        ProgressDialogFactory.getInstance(context).show()
        if (isViewAttached) {
            view?.showLoading()
        }
        if (GlobalUtils.isNetworkAvailable(context)) {
            val json = getPaymentJson(type, refrenceID, productID, totalAmount)
            Log.d("PaymentJson", json)
            cartInteractor.postPayment(json, context,sessionId)
                    .subscribe({
                        ProgressDialogFactory.getInstance(context).dismiss()
                        if (view != null) {
                            view?.hideLoading()
                            view?.hideEmptyView()
                            // A successful payment post leaves checkout by navigating to the
                            // dashboard.
                            view?.navigateToDashboard()
                        }
                    }, { error ->
                        ProgressDialogFactory.getInstance(context).dismiss()
                        if (view != null) {
                            view?.hideLoading()
                            view?.hideEmptyView()
                            // Errors use the checkError overload that takes no view, with the flag
                            // set to true.
                            error?.let { it.localizedMessage?.let { GlobalUtils.checkError(it, context, true) } }
                        }

                    })
        } else {
            ProgressDialogFactory.getInstance(context).dismiss()
            view?.hideLoading()
            CustomDialog.showMessagePop(context, context.getString(R.string.text_no_internet))

        }

    }

    /**
     * Online and offline paths treat results the same way: a non-empty list fills the address
     * choices, and an empty one hides the radio options.
     */
    fun getDeliveryAddress(sessionId: String) {
        if (GlobalUtils.isNetworkAvailable(context)) {
            if (isViewAttached) {
                view?.showLoading()
            }
            cartInteractor.getDeliveryAddressOnline(context,sessionId)
                    .subscribe({
                        if (isViewAttached) {
                            view?.hideLoading()
                            view?.hideEmptyView()
                            if (it.size>0){
                                view?.setDeliveryAddress(it)
                            }else{
                                view?.hideRadio()
                            }

                        }
                    }, {
                        view?.hideLoading()
                        // Any online failure hides the radio options, since no addresses can be
                        // offered.
                        view?.hideRadio()

                    })
        } else {
            if (isViewAttached) {
                view?.showLoading()
            }
            cartInteractor.getDeliveryAddress()
                    .subscribe({
                        if (isViewAttached) {
                            view?.hideLoading()
                            view?.hideEmptyView()
                            if (it.size>0) {
                                view?.setDeliveryAddress(it)
                            } else {
                                view?.hideRadio()
                            }

                        }
                    }, {
                        // In the offline branch, only the "no data" error message hides the
                        // radio; any other error still releases the loading state.
                        if (it.localizedMessage == "no data") {
                            if (isViewAttached) {
                                view?.hideLoading()
                                view?.hideEmptyView()
                                view?.hideRadio()
                            }
                        } else {
                            view?.hideLoading()
                        }

                    })

        }

    }

    /**
     * Builds the report body from every token; for tokens "a" and "b" the result is
     * {"token":["a","b"],"event":"Product Purchase"}.
     */
    private fun getJson(tokenResult: List<TokenResult>): String {
        val mainObj = JSONObject()
        val list = ArrayList<String>()
        try {
            for (i in tokenResult) {
                // A null token throws a NullPointerException here, which the JSONException handler
                // below does not catch.
                list.add(i.token!!)
            }
            mainObj.put("token", JSONArray(list))
            mainObj.put("event", "Product Purchase")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return mainObj.toString()
    }

    /**
     * Wraps the payment fields in a "data" object, giving
     * {"data":{"productId":…,"totalAmount":…,"referenceId":…,"type":…}}.
     */
    private fun getPaymentJson(type: String?, refrenceID: String?, productID: String?, totalAmount: String?): String {
        val mainObject = JSONObject()
        try {
            val dataObj = JSONObject()


            dataObj.put("productId", GlobalUtils.getJsonData(productID))
            dataObj.put("totalAmount", GlobalUtils.getJsonData(totalAmount))
            dataObj.put("referenceId", GlobalUtils.getJsonData(refrenceID))
            // JSONObject.put with a null value removes the key, so a null type leaves "type" out
            // entirely.
            dataObj.put("type", type)

            mainObject.put("data", dataObj)


        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return mainObject.toString()
    }


}

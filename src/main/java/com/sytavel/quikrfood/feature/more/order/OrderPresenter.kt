/*
 * Loads one order for the order screen and passes it to the attached OrderView. When the network
 * is available the order comes from the remote interactor; otherwise it comes from the local
 * store, and both paths end in onSuccess or onFailure. appInfoCall fetches app info, saves its
 * warehouse flag to preferences and hands it to the view, falling back to offline app info for
 * most errors.
 */
package com.sytavel.quikrfood.feature.more.order

import android.content.Context
import android.text.TextUtils

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.shared.appInfo.AppInfoInteractor
import com.sytavel.quikrfood.feature.shared.listener.DialogListner
import com.sytavel.quikrfood.utils.CustomDialog
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.LoginManager
import com.sytavel.quikrfood.utils.constants.Constant

import io.reactivex.android.schedulers.AndroidSchedulers

class OrderPresenter(internal val context: Context) :
    MvpBasePresenter<OrderView>() {

    private val interactor = OrderHistoryInteractor()
    private var loginManager = LoginManager()
    internal val appInfoInteractor = AppInfoInteractor()

    fun getDataById(orderID: String, sessionId: String) {

        // Only the network branch calls showLoading; the offline branch goes straight to the local
        // query.
        if (GlobalUtils.isNetworkAvailable(context)) {
            if (view != null) {
                view!!.showLoading()
            }

            val observable = interactor.getOrderHistoryByID(context, orderID, sessionId)
            // Results are observed on the main thread because the callbacks touch the view, while
            // the offline chain below sets no observer scheduler here.
            observable?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ response ->
                    onSuccess(response.order, response.orderStatusList)
                }, { error ->
                    onFailure(error.localizedMessage ?: context.getString(R.string.error_in_server))
                })

        } else {
            interactor.getOrderByIdDb(orderID)
                .subscribe({ response ->
                    onSuccess(response.order, response.orderStatusList)
                }, { error ->
                    onFailure(error.localizedMessage ?: context.getString(R.string.error_in_server))
                })
        }

    }

    fun appInfoCall() {

        appInfoInteractor
            .appInfoCall()
            .subscribe({ appInfo ->

                if (isViewAttached) {
                    // The flag is saved here only while a view is attached, but the offline
                    // fallback below saves it unconditionally.
                    GlobalUtils.savePrefBoolean(Constant.API_WAREHOUSE,appInfo.warehouseSelection!!,context)

                }

                view?.setAppInfo(appInfo)

            }, { error ->

                if (error.localizedMessage?.contains("We are currently") == true) {

                } else {
                    appInfoInteractor.getOfflineAppInfo()
                        .subscribe({ appInfo ->
                            GlobalUtils.savePrefBoolean(Constant.API_WAREHOUSE,appInfo.warehouseSelection!!,context)
                            view?.setAppInfo(appInfo)
                        }, { error ->
                            GlobalUtils.showMessagePop(
                                context,
                                context.resources.getString(R.string.error_in_server)
                            )
                        })
                }

            })
    }

    /**
     * A null order shows the no-data empty view instead of data, and loading is hidden in both
     * cases.
     */
    private fun onSuccess(order: Order?, categories: List<OrderStatusInfos>) {
        if (view != null) {
            if (order == null) {
                view!!.showEmptyView(context.getString(R.string.info_no_data))
            } else {
                view!!.setData(order)
                view!!.hideEmptyView()
            }
            view!!.hideLoading()
        }

    }

    /**
     * Messages are handled in three ways: an empty or null message shows the no-search-result
     * view, exactly "no data" shows the no-data view, and anything else opens a dialog.
     */
    private fun onFailure(message: String) {
        if (TextUtils.isEmpty(message)) {
            view?.hideLoading()
            view?.showEmptyView(context.getString(R.string.info_no_search_result))
        } else if (message == "no data") {
            view?.hideLoading()
            view?.showEmptyView(context.getString(R.string.info_no_data))
        } else {
            CustomDialog.showMessagePop(context, message, object : DialogListner {

                override fun onOkClicked() {

                    // errorMessage is called only after the user presses OK, not when the dialog
                    // opens.
                    view?.errorMessage()
                }
            })
        }
    }

}

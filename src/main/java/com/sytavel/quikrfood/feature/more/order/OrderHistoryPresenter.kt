/*
 * Loads orders from the server through the interactor, or from the local database when offline,
 * and pushes the result to an attached OrderHistoryView. getData, search and getAllData all end in
 * onSuccess or onFailure. Those two methods check that a view is still attached, then decide
 * between the list, an empty message or error handling.
 */
package com.sytavel.quikrfood.feature.more.order

import android.content.Context
import android.text.TextUtils
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.LoginManager
import io.reactivex.android.schedulers.AndroidSchedulers

class OrderHistoryPresenter(private val context: Context) :
    MvpBasePresenter<OrderHistoryView>() {
    private val interactor: OrderHistoryInteractor = OrderHistoryInteractor()
    private var loginManager: LoginManager = LoginManager()
    fun getData(sessionId : String) {
        // Connectivity alone picks the source: a live server fetch with a token, or the stored
        // copy.
        if (GlobalUtils.isNetworkAvailable(context)) {
            view?.showLoading()
            interactor.getOrderHistory(context, sessionId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    onSuccess(result.orderList, result.orderStatusList, "")
                }, { t: Throwable? ->
                    onFailure(t!!.localizedMessage ?: context.getString(R.string.error_in_server))
                })
        } else {
            view?.showLoading()
            interactor.getOrderDb().subscribe({ result ->
                onSuccess(result.orderList, result.orderStatusList, "")
            }, { t: Throwable? ->
                onFailure(t!!.localizedMessage ?: context.getString(R.string.error_in_server))
            })
        }

    }

    /**
     * A status of "search" keeps the status infos already on the view. Any other value replaces
     * them with appInfosList before the list is shown.
     */
    private fun onSuccess(productRs: List<Order>?, appInfosList: List<OrderStatusInfos>, status: String) {
        if (getView() == null) {
            return
        }

        // Null and zero-size lists are both treated as empty, so either one shows the no-data
        // message.
        if (productRs == null || productRs.size == 0) {
            if (status != "search") {
                view?.setOrderStatusInfos(appInfosList)
                 }
            view?.showEmptyView(context.getString(R.string.info_no_data))
        } else {
            if (status != "search") {
                view?.setOrderStatusInfos(appInfosList)
            }
            view?.setAdapter(productRs,appInfosList)
            view?.hideEmptyView()
        }

        view?.hideLoading()
    }

    /**
     * Unlike getData and getAllData, this does not call showLoading before it queries.
     */
    fun search(
        product: String,
        searchProduct: Boolean,
        dateList: List<String>,
        searchDate: Boolean,
        status: String,
        searchStatus: Boolean,
        orderStatusInfosList: List<OrderStatusInfos>?
    ) {
        interactor.getSearch(product,searchProduct,dateList,searchDate,status,searchStatus,orderStatusInfosList)
            .subscribe({ result ->
                onSuccess(result.orderList, result.orderStatusList, "search")
            }, { t: Throwable? ->
                onFailure(t!!.localizedMessage ?: context.getString(R.string.error_in_server))
            })
    }

    /**
     * Always reads the database, whatever the connectivity.
     */
    fun getAllData() {
        view?.showLoading()
        interactor.getOrderDb().subscribe({ result ->
            onSuccess(result.orderList,result.orderStatusList, "")
        }, { t: Throwable? ->
            onFailure(t!!.localizedMessage ?: context.getString(R.string.error_in_server))
        })
    }

    /**
     * Picks a message by error text: an empty text shows the no-search-result message, exactly "no
     * data" shows the no-data message, and anything else goes to GlobalUtils.checkError.
     */
    private fun onFailure(error: String) {
        if (TextUtils.isEmpty(error)) {
            if (getView() == null) {
                return
            }
            view?.hideLoading()
            view?.showEmptyView(context.getString(R.string.info_no_search_result))
        } else if (error == "no data") {
            if (getView() == null) {
                return
            }
            view?.hideLoading()
            view?.showEmptyView(context.getString(R.string.info_no_data))
        } else {
            if (getView() == null) return
            // This branch does not call hideLoading itself.
            GlobalUtils.checkError(error, view!!, context)
        }
    }
}

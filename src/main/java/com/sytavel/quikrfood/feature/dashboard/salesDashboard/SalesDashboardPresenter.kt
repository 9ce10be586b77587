/*
 * Loads category data when the network is available and drives the shared loading and empty-view
 * states of the sales dashboard. The loading indicator is shown before the request. The result is
 * observed on the main thread, where the presenter hides loading and shows or hides the empty view
 * depending on how many items came back. Errors go to GlobalUtils.checkError together with the
 * current view.
 */
package com.sytavel.quikrfood.feature.dashboard.salesDashboard

import android.content.Context

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter
import com.sytavel.quikrfood.R
import com.sytavel.quikrfood.feature.cart.CartInteractor
import com.sytavel.quikrfood.feature.category.categoryMain.CategoryInteractor
import com.sytavel.quikrfood.utils.GlobalUtils
import com.sytavel.quikrfood.utils.LoginManager

import io.reactivex.android.schedulers.AndroidSchedulers

class SalesDashboardPresenter(private val context: Context) : MvpBasePresenter<SalesDashboardView>() {

    private val loginManaer = LoginManager()
    private val interactor = CategoryInteractor()
    private val cartInteractor = CartInteractor()
    private var requestGPS = true

    fun getData() {
        // With no network the method does nothing at all: no loading indicator and no message.
        if (GlobalUtils.isNetworkAvailable(context)) {
            if (view != null)
                view!!.showLoading()
            // Passes an empty string as the second argument and uses only the size of the returned
            // list.
            interactor.getCategoryData(context, "")
                    ?.observeOn(AndroidSchedulers.mainThread())?.subscribe({ data ->
                        if (view != null) {
                            view!!.hideLoading()
                            // For example, 4 categories hide the empty view, while 0 categories
                            // show the info_no_data text.
                            if (data!!.size > 0)
                                view!!.hideEmptyView()
                            else
                                view!!.showEmptyView(context.getString(R.string.info_no_data))
                        }
                    }, { e ->
                        view?.let { GlobalUtils.checkError(e.localizedMessage, it, context) }
                    })
        }
    }
}
